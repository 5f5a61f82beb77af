/*
 * Draws the loading image as a square centred in the view, with the square's half-side held in
 * zoomControler. D-pad up and down key presses grow or shrink that half-side by 10 and redraw the
 * view.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.galbetor.Pracdemia.R;

public class Zoom extends View {

    /**
     * Half of the square's side length, in pixels, so the first draw is 40 by 40.
     */
    private int zoomControler = 20;
    private Drawable image;
    ImageButton img,img1;

    public Zoom(Context context) {
        super(context);
        image = context.getResources().getDrawable(R.drawable.loading);
        // Without focus the view would not receive the D-pad key events that onKeyDown handles.
        this.setFocusable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For a 400 by 300 view with zoomControler 20, the bounds are 180, 130, 220, 170.
        image.setBounds((getWidth() / 2) - zoomControler,
                (getHeight() / 2) - zoomControler,
                (getWidth() / 2 + zoomControler),
                (getHeight() / 2 + zoomControler));

        image.draw(canvas);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            zoomControler += 10;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            zoomControler -= 10;
        }

        // A floor of 10 keeps the square at least 20 pixels wide. There is no upper cap.
        if (zoomControler < 10) {
            zoomControler = 10;
        }
        invalidate();
        // Only D-pad up and down reach here; they are consumed and cause a redraw.
        return true;
    }

}
