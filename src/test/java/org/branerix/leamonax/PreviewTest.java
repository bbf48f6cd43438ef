/*
 * Drives the note preview through a full round trip against the test server. A dirty note with a
 * local image is pushed from the save button. A server edit made behind its back then makes the
 * next save conflict, and revert takes the server's copy. Finally the page's JavaScript bridge
 * opens the picture viewer. Every database check goes through stored, which rereads the row,
 * because push and revert are awaited through the database and the note variable is never
 * refreshed.
 */
package org.branerix.leamonax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.SyncService;
import org.branerix.leamonax.ui.NotePreviewActivity;
import org.branerix.leamonax.ui.PictureViewerActivity;
import org.branerix.leamonax.ui.edit.NoteEditActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

public class PreviewTest extends AppTest {

    /**
     * Looks the note up by its local id; a missing row gives null, and the caller's next field
     * access then throws.
     */
    private static Note stored(long id) {
        return SQLite.select().from(Note.class).where(org.branerix.leamonax.model.Note_Table.id.eq(id)).querySingle();
    }

    @Test
    public void pushRevertConflictAndTheImageViewer() throws Exception {
        // The pull makes at least one notebook exist locally; without it the notebook query below
        // would return null and throw.
        Account account = signUp();
        SyncService.pull(account);
        File image = File.createTempFile("image", ".png");
        // Three arbitrary bytes, not a valid PNG; the upload is checked byte for byte, so the
        // image never has to decode.
        Files.write(image.toPath(), new byte[]{7, 8, 9});
        Note note = new Note();
        note.userId = account.userId;
        note.noteBookId = SQLite.select().from(org.branerix.leamonax.model.Notebook.class).querySingle().notebookId;
        note.title = "With image";
        // The body points at the local file; after the push the server copy must point at the
        // getImage URL of the uploaded file instead.
        note.content = "<p><img src=\"" + Uri.fromFile(image) + "\"></p>";
        note.isDirty = true;
        note.save();
        // The file row ties the image to the note by local id; with mServerId left unset, the push
        // has to upload it.
        NoteFile file = new NoteFile();
        file.noteId = note.id;
        file.mLocalId = "local1";
        file.mLocalPath = image.getPath();
        file.save();
        NotePreviewActivity activity = Robolectric.buildActivity(NotePreviewActivity.class,
                new Intent().putExtra(NoteEditActivity.EXTRA_NOTE_ID, note.id)).setup().get();
        // For this never-pushed dirty note the action row is shown while revert stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_action).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_revert).getVisibility());

        activity.findViewById(R.id.tv_save).performClick();
        // The save runs asynchronously, so the test polls until the stored note is no longer
        // dirty.
        waitFor(() -> !stored(note.id).isDirty);
        Api api = new Api(account);
        Note pushed = stored(note.id);
        JSONObject server = api.get("note/getNoteAndContent", "noteId", pushed.noteId);
        // Push must record the server's usn locally; the conflict step below builds on that value.
        assertEquals(server.getInt("Usn"), pushed.usn);
        // Only one file row exists, so querySingle finds the uploaded one with its new server id.
        String fileId = SQLite.select().from(NoteFile.class).querySingle().mServerId;
        assertArrayEquals(new byte[]{7, 8, 9}, api.getBytes("file/getImage", "fileId", fileId));
        assertTrue(server.getString("Content").contains(host() + "/api/file/getImage?fileId=" + fileId));
        assertEquals(server.getString("Content"), pushed.content);
        // Once the note is clean, the same activity hides its action row without being recreated.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_action).getVisibility());

        // Updating the server with the current usn moves it ahead, so the local edit saved next is
        // based on an older version.
        api.post("note/updateNote", "NoteId", pushed.noteId, "Usn", pushed.usn, "Title", "Elsewhere");
        pushed.title = "Here";
        pushed.isDirty = true;
        pushed.save();
        // A fresh activity is built because the first one hid its action row after the push.
        activity = Robolectric.buildActivity(NotePreviewActivity.class,
                new Intent().putExtra(NoteEditActivity.EXTRA_NOTE_ID, note.id)).setup().get();
        activity.findViewById(R.id.tv_save).performClick();
        // The failure is reported only by a toast, so the test waits for one to appear.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("conflict", ShadowToast.getTextOfLatestToast());
        // A conflict keeps the local edit dirty rather than dropping it.
        assertTrue(stored(note.id).isDirty);
        idle();
        activity.findViewById(R.id.tv_revert).performClick();
        waitFor(() -> !stored(note.id).isDirty);
        // Revert replaces the local title with the server's and clears the dirty flag.
        assertEquals("Elsewhere", stored(note.id).title);

        // The page exposes an object under the name Preview. openImage is found by reflection
        // because the test cannot name that object's class. It is made accessible because invoking
        // a public method of an inaccessible class would otherwise fail.
        Object page = shadowOf((WebView) activity.findViewById(R.id.web_preview)).getJavascriptInterface("Preview");
        Method openImage = page.getClass().getMethod("openImage", String.class);
        openImage.setAccessible(true);
        openImage.invoke(page, Uri.fromFile(image).toString());
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(Uri.fromFile(image), viewer.getData());
        // The viewer must accept the file Uri and stay open after setup.
        assertFalse(Robolectric.buildActivity(PictureViewerActivity.class, viewer).setup().get().isFinishing());
    }
}
