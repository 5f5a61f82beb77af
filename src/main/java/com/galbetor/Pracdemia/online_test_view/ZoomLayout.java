package com.galbetor.Pracdemia.online_test_view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

/**
 * A layout that zooms its child with two fingers: each pinch multiplies the child's scale by the
 * pinch's factor, never below its normal size.
 */
public class ZoomLayout extends FrameLayout {
    ScaleGestureDetector scaleGestureDetector;
    float scale = 1.0f;

    public ZoomLayout(Context context) {
        super(context);
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1.0f, scale * detector.getScaleFactor());
                if (getChildCount() > 0) {
                    getChildAt(0).setScaleX(scale);
                    getChildAt(0).setScaleY(scale);
                }
                return true;
            }
        });
    }

    // every touch on the layout goes to the pinch detector
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        return true;
    }
}
