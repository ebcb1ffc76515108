/*
 * The view is tagged with the URL on the caller's thread before the download starts. The tag
 * comparison runs in the runnable posted to the view on the main thread. So the last loadImage
 * call for a view wins, for example when a list recycles its rows.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from its URL off the main thread and shows it in the image view, unless the
 * view has been handed another URL meanwhile.
 */
public class ImageLoader {
    /**
     * Static, so every loader shares these three threads; further requests wait in the pool's
     * queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    public void loadImage(final String url, final ImageView imageView) {
        imageView.setTag(url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(url).openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (url.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed download is only logged, and the view keeps whatever it showed.
                    Log.w("ImageLoader", "cannot load " + url, e);
                }
            }
        });
    }
}
