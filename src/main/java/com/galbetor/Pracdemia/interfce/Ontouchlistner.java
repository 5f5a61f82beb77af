package com.galbetor.Pracdemia.interfce;

import android.view.View;

// this interfce is  perfrom on touch
// which item is toched and which view is use over it is combine with swipe class usually
public interface Ontouchlistner {
    /**
     * Called with the touched view and the adapter position it belongs to.
     */
    void OnSwipeTouchListener(
            View view, int position);
}
