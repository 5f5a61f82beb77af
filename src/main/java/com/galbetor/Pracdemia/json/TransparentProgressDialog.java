package com.galbetor.Pracdemia.json;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

// the progress dialog that Web_Json, Web_Json_Career and Web_Json_Resent_Get show while a request runs
public class TransparentProgressDialog extends Dialog {

    /**
     * A spinner alone on a transparent window with no title bar, so the screen behind stays
     * visible. setTitle, setCancelable, show and dismiss are Dialog's own.
     */
    public TransparentProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(new ProgressBar(context));
    }
}
