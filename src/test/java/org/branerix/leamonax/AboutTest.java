/*
 * Checks the about screen for a signed-in account that has one notebook: it shows the app's
 * version, its debug row is visible, and each row does its job, namely generating a random note
 * into that notebook, opening the project page, starting a feedback mail whose subject holds the
 * version, and showing the thanks dialog.
 */
package org.branerix.leamonax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.ui.AboutActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class AboutTest extends AppTest {

    @Test
    public void aboutShowsTheVersionAndEachRowDoesItsJob() throws Exception {
        // The random note needs a current account and a notebook; with nb1 as the only notebook,
        // the note must land there.
        AccountService.saveSignIn("http://h", "u1", "a@example.com", "a", "token");
        Notebook notebook = new Notebook();
        notebook.userId = "u1";
        notebook.notebookId = "nb1";
        notebook.save();
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        // Pins the version the build gives, then checks that the screen shows that same string.
        assertEquals("1.0", version);
        assertEquals(version, ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_debug).getVisibility());

        activity.findViewById(R.id.ll_generate_random_note).performClick();
        Note note = SQLite.select().from(Note.class).querySingle();
        // The generated note is stored as a local change.
        assertTrue(note.isDirty);
        assertEquals("nb1", note.noteBookId);
        // Runs pending main-thread work before the next click, so each click's started activity is
        // read in turn.
        idle();
        activity.findViewById(R.id.ll_github).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.project_url), page.getDataString());
        idle();
        activity.findViewById(R.id.ll_feedback).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains(version));
        idle();
        activity.findViewById(R.id.thanks).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
