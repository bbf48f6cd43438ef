/*
 * Checks the main screen with notes stored locally for signed-up accounts: the list order,
 * filtering by notebook or tag, the new-note button carrying the chosen notebook, and switching
 * accounts. Lists are read from the text1 view of each RecyclerView child after the looper runs,
 * and rows are clicked by finding their text. open pulls the account from the server before
 * starting MainActivity.
 */
package org.branerix.leamonax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.ui.MainActivity;
import org.branerix.leamonax.ui.SignInActivity;
import org.branerix.leamonax.ui.edit.NoteEditActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainTest extends AppTest {

    /**
     * Stores a note and links its tags the way NoteEditActivity.save does, so the tag list and tag
     * filter see them; time sets updatedTime, which decides the list order, newest first.
     */
    private static void note(Account account, String title, String notebookId, String tags, long time) {
        Note note = new Note();
        note.userId = account.userId;
        note.title = title;
        note.noteBookId = notebookId;
        note.tags = tags;
        note.updatedTime = time;
        note.save();
        NoteService.linkTags(note);
    }

    private List<String> rows(Activity activity, int list) {
        // Only laid-out children are read, so this sees the rows now on screen; running the looper
        // first lets pending updates reach the list.
        idle();
        RecyclerView view = activity.findViewById(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            rows.add(((TextView) view.getChildAt(i).findViewById(android.R.id.text1)).getText().toString());
        }
        return rows;
    }

    /** Clicks the row of a list that shows text. */
    private void click(Activity activity, int list, String text) {
        RecyclerView view = activity.findViewById(list);
        // A row's position among the children matches its position in rows, since both walk the
        // children in the same order.
        view.getChildAt(rows(activity, list).indexOf(text)).performClick();
        idle();
    }

    private MainActivity open(Account account) throws Exception {
        // Brings the account's server data down before the screen opens.
        org.branerix.leamonax.service.SyncService.pull(account);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    @Test
    public void theListShowsNotesNewestFirstAndPickingANotebookOrTagFiltersIt() throws Exception {
        Account account = signUp();
        // Times 1 and 2 set the order, with New above Old.
        note(account, "Old", "nbA", "red", 1);
        note(account, "New", "nbB", "", 2);
        // Notebook nbA titled Work, so picking Work should leave only Old.
        Notebook work = new Notebook();
        work.userId = account.userId;
        work.notebookId = "nbA";
        work.title = "Work";
        work.save();
        MainActivity activity = open(account);
        assertEquals(Arrays.asList("New", "Old"), rows(activity, R.id.rv_note));

        activity.findViewById(R.id.rl_notebook).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_notebook).getVisibility());
        click(activity, R.id.rv_notebook, "Work");
        assertEquals(Arrays.asList("Old"), rows(activity, R.id.rv_note));
        assertEquals("Work", activity.getTitle());
        activity.findViewById(R.id.fab).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoteEditActivity.class.getName(), edit.getComponent().getClassName());
        // The new-note button passes the filtering notebook on as the new note's notebook.
        assertEquals("nbA", edit.getStringExtra(NoteEditActivity.EXTRA_NOTEBOOK_ID));
        idle();
        // A second click on the notebook header hides the list again.
        activity.findViewById(R.id.rl_notebook).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rv_notebook).getVisibility());

        idle();
        // Going back to recent notes clears the notebook filter, so the tag check starts from both
        // notes.
        activity.findViewById(R.id.rl_recent_notes).performClick();
        idle();
        activity.findViewById(R.id.rl_tag).performClick();
        assertEquals(Arrays.asList("New", "Old"), rows(activity, R.id.rv_note));
        click(activity, R.id.rv_tag, "red");
        assertEquals(Arrays.asList("Old"), rows(activity, R.id.rv_note));
    }

    @Test
    public void switchingAccountsShowsTheOtherAccountsNotesAndNoAccountOpensSignIn() throws Exception {
        // With no account yet, the main screen finishes and starts sign-in.
        MainActivity none = Robolectric.setupActivity(MainActivity.class);
        assertTrue(none.isFinishing());
        assertEquals(SignInActivity.class.getName(), started(none));

        Account first = signUp();
        note(first, "First's", null, null, 1);
        Account second = signUp();
        note(second, "Second's", null, null, 1);
        // The second signUp made that account current, so the screen opens on its notes even
        // though this pull is for the first.
        org.branerix.leamonax.service.SyncService.pull(first);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertEquals(Arrays.asList("Second's"), rows(controller.get(), R.id.rv_note));
        controller.get().findViewById(R.id.iv_avatar).performClick();
        // The account list shows the other account plus the add-account row.
        assertEquals(Arrays.asList(first.email, controller.get().getString(R.string.add_account)),
                rows(controller.get(), R.id.rv_account));
        // Picking the first account switches the note list to its notes.
        click(controller.get(), R.id.rv_account, first.email);
        idle();
        assertEquals(Arrays.asList("First's"), rows(controller.get(), R.id.rv_note));
    }
}
