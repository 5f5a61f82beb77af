package com.galbetor.Pracdemia.online_test_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;

import com.galbetor.Pracdemia.R;
import com.galbetor.Pracdemia.Sizes;
import com.galbetor.Pracdemia.URLDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

    /**
     * Data-URI images are decoded at once. Any other source gets a URLDrawable placeholder that a
     * background task fills in later.
     */
    public class URLImageParser implements Html.ImageGetter {
        Context context;
        int imageWidth, imageHeight;

        TextView container;
        Sizes sizes;
        TextView oTextView;
        /***
         * Construct the URLImageParser which will execute AsyncTask and refresh the container
         */
        public URLImageParser(TextView t, Context c) {
            this.context = c;
            this.container = t;
        }
        @Override
        public Drawable getDrawable(String source) {
            // matches() must cover the whole string, so the "data:image" prefix must come first.
            if (source.matches("data:image.*base64.*")) {
                Log.e("dataIimage", "data_image");
                // The greedy pattern removes everything up to and including the last "base64" in
                // the string.
                byte[] encodeByte = Base64.decode(source.replaceAll("data:image.*base64", ""), Base64.DEFAULT);
                Bitmap max = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                BitmapDrawable bitmap = new BitmapDrawable(context.getResources(), max);
                bitmap.setBounds(0, 0, 0 + bitmap.getIntrinsicWidth(), 0 + bitmap.getIntrinsicHeight());
                return bitmap;
            } else {
                URLDrawable urlDrawable = new URLDrawable();
                Log.e("dataIimage2", "data_image2");
                ImageGetterAsyncTask asyncTask =
                        new ImageGetterAsyncTask(urlDrawable);
                asyncTask.execute(source);
                // return reference to URLDrawable which will asynchronously load the image specified in the source
                return urlDrawable;
            }
        }

        /**
         * Background task to download image from URL and show inside text view
         */
        public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
            URLDrawable urlDrawable;

            public ImageGetterAsyncTask(URLDrawable d) {
                this.urlDrawable = d;
            }

            @Override
            protected Drawable doInBackground(String... params) {
                String source = params[0];
                return fetchDrawable(source);
            }

            @Override
            protected void onPostExecute(Drawable result) {

                if (result == null) {

                    // On a failed fetch the error image is shown at its intrinsic size and the
                    // text is laid out again.
                    Drawable error = context.getResources().getDrawable(R.drawable.error_loading);
                    error.setBounds(0, 0, error.getIntrinsicWidth(), error.getIntrinsicHeight());
                    urlDrawable.setBounds(error.getBounds());
                    urlDrawable.drawable = error;

                    container.invalidate();
                    container.setText(container.getText());

                    return;
                } else {

                    sizes = new Sizes(context.getResources().getDisplayMetrics());

                    Log.e("height", "" + result.getIntrinsicHeight());
                    Log.e("width", "" + result.getIntrinsicWidth());

                    // Uses the bounds that fetchDrawable set on this image's own drawable.
                    // A 300×100 bitmap gives getSize(500) by getSize(220).
                    urlDrawable.setBounds(result.getBounds());

                    // change the reference of the current drawable to the result from the HTTP call
                    urlDrawable.drawable = result;
                    // redraw the image by invalidating the container
                    container.invalidate();

                    // re-set the text so the image is laid out inside the TextView
                    container.setEllipsize(null);
                    container.setText(container.getText());
                }
            }

            /***
             * Get the Drawable from URL
             */
            public Drawable fetchDrawable(String urlString) {
                InputStream is = null;
                InputStream is1 = null;
                try {
                    sizes = new Sizes(context.getResources().getDisplayMetrics());
                    // The URL is fetched twice: once for the drawable, once to decode a Bitmap and
                    // read its pixel size.
                    is = (InputStream) new URL(urlString).getContent();
                    Drawable drawable = Drawable.createFromStream(is, "src");
                    Log.e("drawable_widht=", String.valueOf(drawable.getIntrinsicWidth()));
                    Log.e("drawable_height=", String.valueOf(drawable.getIntrinsicHeight()));
                    Log.e("drawable_width_", String.valueOf(sizes.getSize(500)));
                    Log.e("drawable_height_", String.valueOf(sizes.getSize(300)));

                    is1 = (InputStream) new URL(urlString).getContent();
                    Bitmap bitmap = BitmapFactory.decodeStream(is1);
                    imageHeight = bitmap.getHeight();
                    imageWidth = bitmap.getWidth();
                    Log.e("imageHeight=", String.valueOf(imageHeight));
                    Log.e("imageWidth=", String.valueOf(imageWidth));

                    drawable.setBounds(0, 0, 0 + sizes.getSize(imageWidth + 200),
                            0 + sizes.getSize(imageHeight + 120));
                    return drawable;
                } catch (Exception e) {
                    // Any failure, including a stream that decodes to no bitmap, ends here and
                    // leads to the error image.
                    return null;
                } finally {
                    closeQuietly(is);
                    closeQuietly(is1);
                }
            }

            private void closeQuietly(InputStream in) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
