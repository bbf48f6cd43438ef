package org.branerix.leamonax.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.branerix.leamonax.R;

import butterknife.ButterKnife;

/** The current account's settings. */
public class SettingsActivity extends Activity {

    TextView mEditorTv;
    TextView mImageSizeTv;
    ImageView mAvatarIv;
    TextView mUserNameTv;
    TextView mEmailTv;
    TextView mHostTv;
    View mClearDataView;
    View mFtsRebuildLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
    }

    void selectEditor() {
    }

    void clickedLogout() {
    }

    void clickedAvatar() {
    }

    void clickedUserName() {
    }

    void clickedPassword() {
    }

    void clickedClearData() {
    }

    void rebuildIndex() {
    }
}
