package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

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

import java.io.InputStream;
import java.net.URL;

/**
 * Html.fromHtml calls getDrawable once per img tag. Data URIs are decoded on the spot, and any
 * other source gets a placeholder that is filled in after a background download.
 */
public class URLImageParser implements Html.ImageGetter {
	  Context context;

	  TextView container;
	  Sizes sizes;
	  TextView oTextView;
	  int imageHeight;
	  int imageWidth;

	  public URLImageParser(TextView t, Context c) {
	    this.context = c;
	    this.container = t;

	  }

	  @Override
	  public Drawable getDrawable(final String source) {
		  // inline base64 images are decoded directly
		  if (source.matches("data:image.*base64.*")) {
			  Log.e("dataIimage","data_image");
		      // The greedy pattern removes everything from "data:image" through the last "base64"
		      // in the string. For "data:image/png;base64,AAAA" the decoder receives ",AAAA".
		      final byte[] decodedString = Base64.decode(source.replaceAll("data:image.*base64",""),Base64.DEFAULT);
		      final Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
		      final Drawable d=new BitmapDrawable(context.getResources(),bitmap);
		      // A Drawable starts with empty bounds, so it would take no space in the text until
		      // bounds are set to its intrinsic size.
		      d.setBounds(0+0, 0+0, d.getIntrinsicWidth()+0, d.getIntrinsicHeight()+0);
			   return d;
		   }
		    // This is returned at once, before the download, so the first layout uses the
		    // placeholder's current bounds.
		    URLDrawable urlDrawable = new URLDrawable();
		  Log.e("dataIimage2","data_image2");

		    // get the actual source
		    ImageGetterAsyncTask asyncTask = 
		        new ImageGetterAsyncTask( urlDrawable);
		    // onPostExecute runs on the UI thread, which is why it can touch the container
		    // TextView directly.
		    asyncTask.execute(source);

		    // return reference to URLDrawable which will asynchronously load the image specified in the src tag
		    return urlDrawable;
	  }

	  /**
	   * Background task to download/parse image from html src=url
	   *
	   */
	  public class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable>  {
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
	      // set the correct bound according to the result from the download
	      if(result==null)
	      {
	        // A null result, from any failure in fetchDrawable, swaps in the error image at its
	        // intrinsic size and lays the text out again.
	        Drawable error = context.getResources().getDrawable(R.drawable.error_loading);
	        error.setBounds(0, 0, error.getIntrinsicWidth(), error.getIntrinsicHeight());
	        urlDrawable.setBounds(error.getBounds());
	        urlDrawable.drawable = error;
	        container.invalidate();
	        container.setText(container.getText());
	      }
	      else {
	    	  sizes = new Sizes(context.getResources().getDisplayMetrics());
	    	Log.e("height",result.getIntrinsicHeight()+"");
	    	Log.e("width",result.getIntrinsicWidth()+"");
          // These are the same bounds fetchDrawable gave the image. A 300x200 bitmap yields
          // getSize(500) by getSize(320).
          urlDrawable.setBounds(result.getBounds());

	        // change the reference of the current drawable to the result from the download
	        urlDrawable.drawable = result;

	        // redraw the image by invalidating the container
	        container.invalidate();

	        container.setEllipsize(null);

	        // re-set the text so the new image bounds are laid out
	        container.setText(container.getText());
	      }
	    }

	    /***
	     * Get the Drawable from URL
	     */
	    public Drawable fetchDrawable(String urlString) {
	      try {
	    	  sizes = new Sizes(context.getResources().getDisplayMetrics());
	    	InputStream drawableStream = (InputStream) new URL(urlString).getContent();
	    	Drawable drawable;
	    	try {
	    		drawable = Drawable.createFromStream(drawableStream, "src");
	    	} finally {
	    		drawableStream.close();
	    	}
			Log.e("drawable_widht=",String.valueOf(drawable.getIntrinsicWidth()));
			Log.e("drawable_height=",String.valueOf(drawable.getIntrinsicHeight()));
			Log.e("drawable_width_",String.valueOf(sizes.getSize(500)));
			Log.e("drawable_height_",String.valueOf(sizes.getSize(300)));

	    	// The URL is fetched a second time here just to read the pixel size, which means two
	    	// network requests per image.
	    	InputStream bitmapStream = (InputStream) new URL(urlString).getContent();
	    	Bitmap bitmap;
	    	try {
	    		bitmap = BitmapFactory.decodeStream(bitmapStream);
	    	} finally {
	    		bitmapStream.close();
	    	}
	       imageHeight = bitmap.getHeight();
			 imageWidth = bitmap.getWidth();
			Log.e("imageHeight=",String.valueOf(imageHeight));
			Log.e("imageWidth=",String.valueOf(imageWidth));

	        drawable.setBounds(0+0, 0+0, sizes.getSize(bitmap.getWidth() + 200)+0, sizes.getSize(bitmap.getHeight() + 120)+0);


	        return drawable;
	      } catch (Exception e) {
	        // Any exception returns null, including a null bitmap from an undecodable stream, and
	        // onPostExecute turns null into the error image.
	        return null;
	      }
	    }
	  }
	}
