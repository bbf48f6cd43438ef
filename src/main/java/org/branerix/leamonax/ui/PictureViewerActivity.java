/*
 * Opens one image from the intent's data Uri in a BigImageView; as NotePreviewActivity passes it,
 * the Uri is a device file or a server address.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.github.piasy.biv.view.BigImageView;

import org.branerix.leamonax.R;

import butterknife.ButterKnife;

/** Shows one image, given as a Uri in the intent's data: a local file or the server's address. */
public class PictureViewerActivity extends Activity {

    BigImageView mBigImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_viewer);
        ButterKnife.bind(this);
        Uri image = getIntent().getData();
        // With no data Uri the viewer stays empty.
        if (image != null) {
            mBigImageView.showImage(image);
        }
    }
}
