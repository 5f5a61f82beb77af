package com.galbetor.Pracdemia.writtenExamination.uploadimage;

import android.os.Bundle;

import com.galbetor.Pracdemia.writtenExamination.uploadpdf.AddPdf;

/**
 * Answer upload for the written test, as an image of the answer sheet. Written_Online_test_main_activity
 * opens it from its upload chooser with "timertype" (String) and "houre" (ArrayList, sent null). It is
 * the PDF upload screen with an image picker: the picked image is posted as AddPdf posts a PDF, and
 * with nothing picked, nothing is sent.
 */
public class MainActivity extends AddPdf {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fileType = "image/*";
        super.onCreate(savedInstanceState);
        choose_pdf_bn.setText("Choose image");
    }
}
