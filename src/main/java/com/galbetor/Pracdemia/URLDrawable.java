package com.galbetor.Pracdemia;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The placeholder URLImageParser hands to Html.fromHtml for an image that is still downloading.
 * It draws nothing until the parser puts the downloaded (or error) image into drawable.
 */
public class URLDrawable extends BitmapDrawable {
    // the image to draw; set from URLImageParser when the download ends
    public Drawable drawable;

    @SuppressWarnings("deprecation")
    public URLDrawable() {
        super();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
