/*
 * Renders one note in a WebView and lets the user push its local changes or revert them. onResume
 * reloads the note and its NoteFile rows by the local id in the intent. show turns the content
 * into HTML, rewrites image addresses and sets which actions appear. push sends the note with its
 * unsent images, then sends it again if the content had to be rewritten to the images' server
 * addresses. revert refetches the note from the server. Both use mNote and mFiles from the last
 * onResume, and both end by calling show.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.NoteFile_Table;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.service.SyncService;
import org.branerix.leamonax.ui.edit.NoteEditActivity;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.ButterKnife;

/** Shows a note; pushes its local changes to the server or reverts them to the server's version. */
public class NotePreviewActivity extends Activity {

    View mActionContainer;
    View mRevertBtn;

    private Account mAccount;

    private Note mNote;

    private List<NoteFile> mFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_preview);
        ButterKnife.bind(this);
        mAccount = AccountService.getCurrent();
        WebView webView = findViewById(R.id.web_preview);
        // JavaScript runs the click script added in show, and file access lets the page load
        // images kept on the device.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // The script added in show calls this as Preview.openImage with the clicked image's src.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openImage(String src) {
                startActivity(new Intent(NotePreviewActivity.this, PictureViewerActivity.class).setData(Uri.parse(src)));
            }
        }, "Preview");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so edits saved in NoteEditActivity show on return; a missing
        // extra gives -1.
        mNote = SQLite.select().from(Note.class)
                .where(Note_Table.id.eq(getIntent().getLongExtra(NoteEditActivity.EXTRA_NOTE_ID, -1))).querySingle();
        mFiles = SQLite.select().from(NoteFile.class).where(NoteFile_Table.noteLocalId.eq(mNote.id)).queryList();
        show();
    }

    /** Shows the note, its images from the device where it keeps them, else from the server. */
    private void show() {
        ((TextView) findViewById(R.id.tv_title)).setText(mNote.title);
        String html = mNote.content == null ? "" : mNote.content;
        if (mNote.isMarkDown) {
            html = HtmlRenderer.builder().build().render(Parser.builder().build().parse(html));
        }
        for (NoteFile file : mFiles) {
            if (file.mServerId != null) {
                // Where the device holds an image, its server address is replaced by the local
                // file Uri, the reverse of push.
                html = html.replace(serverAddress(file), Uri.fromFile(new File(file.mLocalPath)).toString());
            }
        }
        // Remaining image addresses get the account's token so the WebView can load them from the
        // server.
        html = html.replace("/api/file/getImage?fileId=", "/api/file/getImage?token=" + mAccount.accessToken + "&fileId=");
        ((WebView) findViewById(R.id.web_preview)).loadDataWithBaseURL("file:///", html
                + "<script>document.onclick = function (e) { if (e.target.tagName == 'IMG') Preview.openImage(e.target.src); };</script>",
                "text/html", "utf-8", null);
        // The actions show only while the note has local changes. Revert also needs a noteId,
        // meaning the server has the note.
        mActionContainer.setVisibility(mNote.isDirty ? View.VISIBLE : View.GONE);
        mRevertBtn.setVisibility(mNote.noteId != null ? View.VISIBLE : View.GONE);
    }

    private String serverAddress(NoteFile file) {
        return mAccount.host + "/api/file/getImage?fileId=" + file.mServerId;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.edit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, NoteEditActivity.class).putExtra(NoteEditActivity.EXTRA_NOTE_ID, mNote.id));
        return true;
    }

    void revert() {
        final Note note = mNote;
        final Api api = new Api(mAccount);
        Api.run(() -> {
            // Saving and linking tags run only when the fetch brought no error.
            SyncService.fill(note, api.get("note/getNoteAndContent", "noteId", note.noteId));
            return note;
        }, (result, error) -> {
            if (error != null) {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                return;
            }
            note.save();
            NoteService.linkTags(note);
            show();
        });
    }

    /**
     * Adds the note on the server, or updates it with its usn; its images that the server lacks go
     * along, and then the content refers to them by their server addresses.
     */
    void push() {
        final Note note = mNote;
        final Api api = new Api(mAccount);
        Api.run(() -> {
            // The answer's Files list pairs each LocalFileId that was sent with the FileId the
            // server gave it.
            JSONObject json = send(api, note, true);
            JSONArray files = json.optJSONArray("Files");
            String content = note.content;
            for (int i = 0; files != null && i < files.length(); i++) {
                for (NoteFile file : mFiles) {
                    if (file.mLocalId.equals(files.getJSONObject(i).getString("LocalFileId"))) {
                        file.mServerId = files.getJSONObject(i).getString("FileId");
                        file.save();
                        // Local file Uris in the content become server addresses, as serverAddress
                        // builds them.
                        note.content = note.content.replace(Uri.fromFile(new File(file.mLocalPath)).toString(), serverAddress(file));
                    }
                }
            }
            // If links were rewritten, the content is sent again as an update, using the first
            // answer's NoteId and Usn and no files.
            if (!note.content.equals(content)) {
                note.noteId = json.getString("NoteId");
                note.usn = json.getInt("Usn");
                json = send(api, note, false);
            }
            return json;
        }, (json, error) -> {
            if (error != null) {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                return;
            }
            // The last answer's NoteId and Usn are kept so the next push updates this version.
            note.noteId = json.optString("NoteId");
            note.usn = json.optInt("Usn");
            note.isDirty = false;
            note.save();
            show();
        });
    }

    private JSONObject send(Api api, Note note, boolean withFiles) throws IOException {
        List<Object> form = new ArrayList<>(Arrays.asList("NoteId", note.noteId, "Usn", note.usn,
                "NotebookId", note.noteBookId, "Title", note.title, "Content", note.content,
                "IsMarkdown", note.isMarkDown, "IsBlog", note.isPublicBlog));
        List<String> tags = NoteService.tagsOf(note.tags);
        for (int i = 0; i < tags.size(); i++) {
            // Two tags give the fields Tags[0] and Tags[1].
            form.addAll(Arrays.asList("Tags[" + i + "]", tags.get(i)));
        }
        int i = 0;
        for (NoteFile file : mFiles) {
            if (withFiles && file.mServerId == null) {
                // i grows only after the second key, so both keys of one file share an index. The
                // first unsent file gives Files[0][LocalFileId] and Files[0][HasBody].
                form.addAll(Arrays.asList("Files[" + i + "][LocalFileId]", file.mLocalId, "Files[" + i++ + "][HasBody]", true,
                        "FileDatas[" + file.mLocalId + "]", new File(file.mLocalPath)));
            }
        }
        // A new note goes to addNote without its NoteId and Usn. Dropping the first four entries,
        // those two name-value pairs, starts the form at NotebookId.
        return api.post(note.noteId == null ? "note/addNote" : "note/updateNote", form.subList(note.noteId == null ? 4 : 0, form.size()).toArray());
    }
}
