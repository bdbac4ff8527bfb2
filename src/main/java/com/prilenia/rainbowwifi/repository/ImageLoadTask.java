/*
 * Downloads an image off the UI thread via AsyncTask and shows it in the ImageView given at
 * construction, using only the first URL passed to execute.
 */
package com.prilenia.rainbowwifi.repository;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;

    public ImageLoadTask(ImageView imageView) {
        super();
        this.imageView = imageView;
    }

    protected Bitmap doInBackground(String... params) {
        try (InputStream stream = (new URL(params[0])).openStream()) {
            return BitmapFactory.decodeStream(stream);
        }
        catch (Exception e) {
            return null;
        }
    }

    protected void onPostExecute(Bitmap result) {
        this.imageView.setImageBitmap(result);
    }
}
