package org.branerix.leamonax.ui.edit;

import android.app.Activity;

/** Edits a new note, or a stored one given by its local id. */
public class NoteEditActivity extends Activity {

    public static final String EXTRA_NOTE_ID = "note_id";

    public static final String EXTRA_NOTEBOOK_ID = "notebook_id";
}
