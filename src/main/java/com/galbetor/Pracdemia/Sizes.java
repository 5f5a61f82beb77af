package com.galbetor.Pracdemia;

import android.util.DisplayMetrics;

// this class turns a size given in density independent pixels into pixels of this screen
public class Sizes {
    DisplayMetrics displayMetrics;

    public Sizes(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    /**
     * Scales size by the screen density and rounds it, so 100 gives 100 px on a 160 dpi screen
     * and 300 px on a 480 dpi one. URLImageParser sizes question images with it.
     */
    public int getSize(int size) {
        return Math.round(size * displayMetrics.density);
    }
}
