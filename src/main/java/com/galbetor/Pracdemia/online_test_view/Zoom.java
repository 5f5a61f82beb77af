/*
 * Draws the loading drawable as a square centred in the view. The D-pad up and down keys enlarge
 * or shrink it by 10 pixels of half-width and redraw it.
 */
package com.galbetor.Pracdemia.online_test_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.galbetor.Pracdemia.R;

    public class Zoom extends View {
        ImageButton img,img1;
        private Drawable image;
        /**
         * Half the side of the drawn square in pixels, so the starting value 20 gives a 40×40
         * square.
         */
        private int zoomControler = 20;


        public Zoom(Context context) {
            super(context);

            image = context.getResources().getDrawable(R.drawable.loading);
            // The view must be focusable to receive the key events that change the size.
            setFocusable(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // For a 200×100 view with zoomControler 20, the bounds are (80, 30, 120, 70).
            image.setBounds(getWidth() / 2 - zoomControler, getHeight() / 2 - zoomControler,
                    getWidth() / 2 + zoomControler, getHeight() / 2 + zoomControler);
            image.draw(canvas);

        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            if ( keyCode == KeyEvent.KEYCODE_DPAD_UP ) {
                zoomControler += 10;
            }
            if ( keyCode == KeyEvent.KEYCODE_DPAD_DOWN ) {
                zoomControler -= 10;
            }
            // The floor of 10 keeps the square at least 20 pixels wide.
            if(zoomControler<10)
                zoomControler=10;
            invalidate();
            // Only up and down are consumed; other keys are passed on.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                return true;
            return super.onKeyDown(keyCode, event);
        }

    }
