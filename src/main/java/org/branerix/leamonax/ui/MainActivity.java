/*
 * Lists the current account's notes and follows the drawer's choices. onCreate sends a user with
 * no current account to sign-in, onStart pulls from the server, and onResume and show rebuild the
 * list through refresh. Navigation calls show with a notebook id, a tag id or neither, and refresh
 * passes these to NoteService.getNotes. Each row opens that note's preview by its local id.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.service.SyncService;
import org.branerix.leamonax.ui.edit.NoteEditActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/** The launcher screen: the current account's notes, all of them or a notebook's or a tag's. */
public class MainActivity extends Activity {

    View mNavigationView;

    Navigation mNavigation;

    private Account mAccount;

    private RecyclerView mNoteRv;

    /** What the list shows: a notebook's notes (by its server id), a tag's (by its local id), or all. */
    private String mNotebookId;

    private Long mTagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccount = AccountService.getCurrent();
        // Without a current account nothing below can run, so sign-in opens and this activity
        // finishes. onStart and onResume check for the null account for the same reason.
        if (mAccount == null) {
            startActivity(new Intent(this, SignInActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mNoteRv = findViewById(R.id.rv_note);
        mNavigation = new Navigation(this, mAccount);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAccount == null) {
            return;
        }
        Api.run(() -> {
            SyncService.pull(mAccount);
            return mAccount;
        }, (result, error) -> {
            if (error != null) {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            } else if (!isDestroyed()) {
                refresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAccount != null) {
            refresh();
        }
    }

    /** Shows the notes of a notebook, of a tag, or all of them when both are null. */
    void show(String title, String notebookId, Long tagId) {
        setTitle(title);
        mNotebookId = notebookId;
        mTagId = tagId;
        refresh();
    }

    void refresh() {
        final List<Note> notes = NoteService.getNotes(mAccount, mNotebookId, mTagId);
        List<String[]> rows = new ArrayList<>();
        for (Note note : notes) {
            // Tags become spaces and the first line is kept. For "<p>Hi</p>\n<p>There</p>" this
            // gives "Hi \n There" after trim, then "Hi ". Null content gives "", and split still
            // yields one element.
            String text = note.content == null ? "" : note.content.replaceAll("<[^>]*>", " ").trim();
            // Two texts per row make RowAdapter use the two-line layout.
            rows.add(new String[]{note.title, text.split("\n")[0]});
        }
        mNoteRv.setAdapter(new RowAdapter(rows, position -> startActivity(
                new Intent(this, NotePreviewActivity.class).putExtra(NoteEditActivity.EXTRA_NOTE_ID, notes.get(position).id))));
        mNavigation.refresh();
    }

    void clickedFab() {
        // mNotebookId is null while all notes or a tag's notes show, so the editor then gets no
        // notebook.
        startActivity(new Intent(this, NoteEditActivity.class).putExtra(NoteEditActivity.EXTRA_NOTEBOOK_ID, mNotebookId));
    }
}
