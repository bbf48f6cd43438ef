/*
 * Opens NoteEditActivity on a new note in notebook nbA, with two notebooks stored for the
 * signed-in account, and drives it through the page bridge, the toolbar and the settings views. No
 * page script runs here, so the tests call the Bridge methods themselves in the page's place and
 * read the last evaluated script to see what was sent. leave finishes the activity through pause
 * so that save runs, then returns the stored note, or null when none was kept.
 */
package org.branerix.leamonax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.ui.NotePreviewActivity;
import org.branerix.leamonax.ui.edit.EditorFragment;
import org.branerix.leamonax.ui.edit.NoteEditActivity;
import org.branerix.leamonax.widget.ToggleImageButton;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class EditorTest extends AppTest {

    private ActivityController<NoteEditActivity> controller;

    private Activity activity;

    private WebView page;

    @Before
    public void openEditor() {
        AccountService.saveSignIn("http://h", "u1", "a@example.com", "a", "token");
        // Two notebooks, so the picker test can choose the second one, nbB.
        for (String id : new String[]{"nbA", "nbB"}) {
            Notebook notebook = new Notebook();
            notebook.userId = "u1";
            notebook.notebookId = id;
            notebook.title = "Book " + id;
            notebook.save();
        }
        // setup runs create, start and resume, so both fragments exist and the page interface is
        // registered.
        controller = Robolectric.buildActivity(NoteEditActivity.class,
                new Intent().putExtra(NoteEditActivity.EXTRA_NOTEBOOK_ID, "nbA")).setup();
        activity = controller.get();
        page = activity.findViewById(R.id.web_editor);
    }

    private EditorFragment.Bridge bridge() {
        // The object that EditorFragment registered on the WebView under the name Bridge.
        return (EditorFragment.Bridge) shadowOf(page).getJavascriptInterface("Bridge");
    }

    private Note leave() {
        // finish comes first, so isFinishing is true when pause triggers save.
        activity.finish();
        controller.pause().stop().destroy();
        // The only note stored, or null when save kept nothing.
        return SQLite.select().from(Note.class).querySingle();
    }

    @Test
    public void editingAndLeavingStoresTheNoteWithItsSettings() {
        // Reports text as the page would after an edit.
        bridge().onChange("Plan", "<p><b>bold</b></p><ul><li>one</li></ul><a href=\"https://example.com\">link</a>");
        ((EditText) activity.findViewById(R.id.et_tags)).setText("red, blue,");
        // The tags typed just above, with spaces and a trailing comma, should be stored as
        // red,blue; this click turns the public switch on.
        activity.findViewById(R.id.sw_public).performClick();
        idle();
        // The dialog lists notebooks in stored order, so item 1 is nbB.
        activity.findViewById(R.id.ll_notebook).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Note note = leave();
        assertEquals("Plan", note.title);
        assertTrue(note.content.contains("<b>bold</b>"));
        assertEquals("red,blue", note.tags);
        assertEquals("nbB", note.noteBookId);
        assertTrue(note.isPublicBlog && note.isDirty);
        // Two tags, and a link from the note to each, come from linkTags on save.
        assertEquals(2, SQLite.select().from(Tag.class).queryList().size());
        assertEquals(2, SQLite.select().from(RelationshipOfNoteTag.class).queryList().size());
        // A new note opens its preview after it is saved.
        assertEquals(NotePreviewActivity.class.getName(), started(activity));
    }

    @Test
    public void toolbarClicksSendTheirCommandsAndFollowTheFormat() {
        activity.findViewById(R.id.btn_bold).performClick();
        // The click only sends the command; the button is not checked until the page reports its
        // formats.
        assertEquals("toggleBold()", shadowOf(page).getLastEvaluatedJavascript());
        // A one-element array checks bold alone; the update is posted, so the looper runs before
        // the check.
        bridge().onFormat("[true]");
        idle();
        assertTrue(((ToggleImageButton) activity.findViewById(R.id.btn_bold)).isChecked());
        activity.findViewById(R.id.btn_undo).performClick();
        assertEquals("undo()", shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void anInsertedImageBecomesAFileOfTheNoteAndAnImageInTheContent() throws Exception {
        File picked = File.createTempFile("picked", ".png");
        // Three bytes, so the stored file's length shows that the content was copied.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        activity.findViewById(R.id.btn_img).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Delivers the temp file's URI as the picker's answer.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        String script = shadowOf(page).getLastEvaluatedJavascript();
        // Cuts off insertImage(" at the front and ") at the end, then undoes any \/ escaping of
        // slashes from JSONObject.quote, leaving the plain file URI.
        String src = script.substring("insertImage(\"".length(), script.length() - 2).replace("\\/", "/");
        bridge().onChange("Picture", "<img src=\"" + src + "\">");
        Note note = leave();
        NoteFile file = SQLite.select().from(NoteFile.class).querySingle();
        // The file is tied to the note's id only when the note is saved.
        assertEquals((long) note.id, file.noteId);
        // The URI handed to the page points at the stored copy.
        assertEquals(Uri.fromFile(new File(file.mLocalPath)).toString(), src);
        assertEquals(3, new File(file.mLocalPath).length());
    }

    @Test
    public void anEmptyLinkAddressChangesNothingAndAnEmptyNewNoteIsNotKept() {
        activity.findViewById(R.id.btn_link).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Presses OK with the address left empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.link_address_needed), ShadowToast.getTextOfLatestToast());
        // Null means no command at all reached the page.
        assertNull(shadowOf(page).getLastEvaluatedJavascript());
        // A new note with no title and no content is not stored.
        assertNull(leave());
    }
}
