package com.galbetor.Pracdemia.writtenExamination;

import android.os.Environment;

public class CheckForSDCard {
    //Check If SD Card is present or not method
    public static boolean isSDCardPresent() {
        // True only when storage is mounted read-write; a read-only mount counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
