/*
 * Builds the one note object that the editor and setting fragments both edit in place, takes a
 * text snapshot of it, and on finishing compares against that snapshot to decide whether to store
 * it. The fragments write into mNote and add to mFiles; save then stamps the times, marks the note
 * dirty, stores it, links its tags and attaches the new files to its id.
 */
package org.branerix.leamonax.ui.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.ui.NotePreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a new note, or a stored one given by its local id, with the editor and the note's settings.
 * Leaving saves what changed, as a local change to be pushed from the preview.
 */
public class NoteEditActivity extends Activity {

    /**
     * Extra holding a stored note's local row id as a long.
     */
    public static final String EXTRA_NOTE_ID = "note_id";

    /**
     * Extra naming the notebook for a new note; it is ignored when a stored note is found.
     */
    public static final String EXTRA_NOTEBOOK_ID = "notebook_id";

    Note mNote;

    /** The images inserted since the editor opened; they are stored with the note. */
    final List<NoteFile> mFiles = new ArrayList<>();

    /**
     * Taken after the tags are normalized, so a note whose tags differ only in spacing does not
     * count as changed.
     */
    private String mOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = AccountService.getCurrent();
        mNote = SQLite.select().from(Note.class)
                .where(Note_Table.id.eq(getIntent().getLongExtra(EXTRA_NOTE_ID, -1))).querySingle();
        if (mNote == null) {
            mNote = new Note();
            mNote.userId = account.userId;
            mNote.noteBookId = getIntent().getStringExtra(EXTRA_NOTEBOOK_ID);
            List<Notebook> notebooks = NoteService.getNotebooks(account);
            // Without a notebook extra the account's first notebook is taken; with no notebooks at
            // all it stays null.
            if (mNote.noteBookId == null && !notebooks.isEmpty()) {
                mNote.noteBookId = notebooks.get(0).notebookId;
            }
            mNote.isMarkDown = account.defaultEditor == Account.EDITOR_MARKDOWN;
        }
        // Normalizes the tag string the same way SettingFragment does on pause; EditorTest shows
        // "red, blue," ending up as "red,blue".
        mNote.tags = TextUtils.join(",", NoteService.tagsOf(mNote.tags));
        mOriginal = snapshot();
        setContentView(R.layout.activity_note_edit);
    }

    /**
     * Joins the fields the screens can change with newlines; a difference in any one of them
     * counts as a change. Null fields turn into "null" in both snapshots, so they compare equal.
     */
    private String snapshot() {
        return mNote.title + "\n" + mNote.content + "\n" + mNote.noteBookId + "\n" + mNote.tags + "\n" + mNote.isPublicBlog;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves only when the activity is really going away, not on every pause. SettingFragment's
        // own onPause has already copied the tags and public flag into mNote by then.
        if (isFinishing()) {
            save();
        }
    }

    /** Stores the note when anything changed; a new note left empty is not kept, a new one opens in the preview. */
    private void save() {
        boolean isNew = mNote.id == null;
        // By precedence this is (unchanged and no images) or (new and no title and no content); a
        // new empty note is dropped even when images were added.
        if (snapshot().equals(mOriginal) && mFiles.isEmpty()
                || isNew && TextUtils.isEmpty(mNote.title) && TextUtils.isEmpty(mNote.content)) {
            return;
        }
        // One clock reading serves both times, so a new note's created and updated times are
        // equal.
        mNote.updatedTime = System.currentTimeMillis();
        if (isNew) {
            mNote.createdTime = mNote.updatedTime;
        }
        mNote.isDirty = true;
        mNote.save();
        // Runs after save, once a new note has its id; the files below need that id as well.
        NoteService.linkTags(mNote);
        for (NoteFile file : mFiles) {
            file.noteId = mNote.id;
            file.save();
        }
        if (isNew) {
            // Only a new note opens in the preview, passed the id it was just given.
            startActivity(new Intent(this, NotePreviewActivity.class).putExtra(EXTRA_NOTE_ID, mNote.id));
        }
    }
}
