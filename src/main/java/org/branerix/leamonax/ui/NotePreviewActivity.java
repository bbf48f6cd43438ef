package org.branerix.leamonax.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.branerix.leamonax.R;

import butterknife.ButterKnife;

/** Shows a note; pushes its local changes to the server or reverts them. */
public class NotePreviewActivity extends Activity {

    View mActionContainer;
    View mRevertBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_preview);
        ButterKnife.bind(this);
    }

    void revert() {
    }

    void push() {
    }
}
