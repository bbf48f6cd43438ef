/*
 * Checks the settings screen end to end: the editor choice and its effect on a new note, user name
 * and password changes sent to the test server, clearing cached images, rebuilding the full-text
 * index, and logging out. Dialog rows are driven through answer, which clicks a row, types into
 * the dialog's fields in order and confirms. It runs idle on both sides so that queued main-thread
 * work has finished before the click and after the confirmation.
 */
package org.branerix.leamonax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.database.AppDataBase;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.ui.SettingsActivity;
import org.branerix.leamonax.ui.SignInActivity;
import org.branerix.leamonax.ui.edit.NoteEditActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTest {

    /** Clicks a row, fills the dialog it opens with the texts, and presses OK. */
    private void answer(SettingsActivity activity, int row, String... texts) {
        idle();
        activity.findViewById(row).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < texts.length; i++) {
            ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(i)).setText(texts[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void theEditorChoiceIsKeptAndUsedForTheNextNewNote() throws Exception {
        signUp();
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        activity.findViewById(R.id.ll_editor).performClick();
        // The item is clicked at the position given by EDITOR_MARKDOWN, so that constant doubles
        // as the row index in the editor list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Account.EDITOR_MARKDOWN);
        assertEquals(activity.getString(R.string.markdown), ((TextView) activity.findViewById(R.id.tv_editor)).getText());
        assertEquals(Account.EDITOR_MARKDOWN, AccountService.getCurrent().defaultEditor);
        // Opened without a note id, the editor starts a new note and must take the saved default.
        WebView page = Robolectric.setupActivity(NoteEditActivity.class).findViewById(R.id.web_editor);
        // Robolectric loads no page, so the finished callback is fired by hand to make the editor
        // run its setup script.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        // The setup call's last argument is expected to be true for the Markdown editor.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().endsWith(",true)"));
    }

    @Test
    public void userNameAndPasswordChangesReachTheServerOrShowWhyNot() throws Exception {
        Account account = signUp();
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // An empty name is refused with a toast.
        answer(activity, R.id.ll_user_name, "");
        assertEquals(activity.getString(R.string.user_name_needed), ShadowToast.getTextOfLatestToast());
        answer(activity, R.id.ll_user_name, "Neo");
        TextView name = activity.findViewById(R.id.tv_user_name);
        // The name change reaches the label asynchronously, so the test waits for it.
        waitFor(() -> name.getText().toString().equals("Neo"));
        // A fresh login with the sign-up password shows that the new name was stored on the
        // server.
        assertEquals("Neo", new Api(host(), null).get("auth/login", "email", account.email, "pwd", "pw").getString("Username"));
        // Two fields, old then new password; the wrong old one must be rejected with the server's
        // message.
        answer(activity, R.id.ll_change_password, "wrong", "new");
        waitFor(() -> "the old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The old password still logs in, so the refused change left the password as it was.
        new Api(host(), null).get("auth/login", "email", account.email, "pwd", "pw");
    }

    @Test
    public void clearingKeepsWhatTheServerLacksTheIndexFindsANoteAndLogOutForgetsTheToken() throws Exception {
        Account account = signUp();
        Note note = new Note();
        note.userId = account.userId;
        note.content = "<p>a remarkable word</p>";
        note.save();
        // One image already on the server (s1) and one never uploaded (null); the file names
        // become images1 and imagenull.
        for (String serverId : new String[]{"s1", null}) {
            File image = new File(NoteService.getImageDir(), "image" + serverId);
            Files.write(image.toPath(), new byte[10]);
            NoteFile file = new NoteFile();
            file.noteId = note.id;
            file.mServerId = serverId;
            file.mLocalId = image.getName();
            file.mLocalPath = image.getPath();
            file.save();
        }
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        // Clearing has no fields to fill, only the confirmation.
        answer(activity, R.id.ll_clear);
        // Only the row without a server id survives, together with its file, since that image
        // exists nowhere else.
        NoteFile kept = SQLite.select().from(NoteFile.class).querySingle();
        assertNull(kept.mServerId);
        assertEquals(1, NoteService.getImageDir().listFiles().length);
        // The size label is refreshed to the remaining ten bytes, formatted the way the platform
        // formats file sizes.
        assertEquals(android.text.format.Formatter.formatShortFileSize(activity, 10),
                ((TextView) activity.findViewById(R.id.tv_image_size)).getText());

        activity.findViewById(R.id.ll_fts_rebuild).performClick();
        // The index is queried directly; its docid must equal the note's local id.
        Cursor found = FlowManager.getDatabase(AppDataBase.class).getWritableDatabase()
                .rawQuery("SELECT docid FROM NoteFts WHERE NoteFts MATCH ?", new String[]{"remarkable"});
        assertTrue(found.moveToFirst());
        // The cast selects the long overload of assertEquals.
        assertEquals((long) note.id, found.getLong(0));

        answer(activity, R.id.ll_log_out);
        waitFor(activity::isFinishing);
        // Logging out keeps the account row but clears its token.
        assertNull(SQLite.select().from(Account.class).querySingle().accessToken);
        // The sign-in screen is started as the settings screen finishes.
        assertEquals(SignInActivity.class.getName(), started(activity));
    }
}
