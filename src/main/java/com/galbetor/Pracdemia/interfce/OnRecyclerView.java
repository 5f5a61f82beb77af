package com.galbetor.Pracdemia.interfce;

import android.view.View;

// this interfce will tell on click
public interface OnRecyclerView {
    // which item will click
    // and which view it is
    // based on that it will return which item and on which view this use to handle on click
    void onClick(View v, int position);
}
