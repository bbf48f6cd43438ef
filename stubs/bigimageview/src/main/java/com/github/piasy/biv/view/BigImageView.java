// Stand-in for BigImageView (not served): a view that shows the image at a Uri, decoding it itself.
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BigImageView extends FrameLayout {

    private final ImageView mImageView;

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the image at a file, content or http(s) Uri; an http image is fetched off the main thread. */
    public void showImage(final Uri uri) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            // In this stub the whole image is decoded into one plain ImageView without zoom,
            // unlike BigImageView, which loads through its configured image loader and supports
            // zoom.
            try (InputStream in = uri.getScheme() != null && uri.getScheme().startsWith("http")
                    ? new URL(uri.toString()).openStream()
                    : getContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException ignored) {
                // Nothing is shown for an image that can't be read.
            }
            final Bitmap decoded = bitmap;
            main.post(() -> mImageView.setImageBitmap(decoded));
        }).start();
    }
}
