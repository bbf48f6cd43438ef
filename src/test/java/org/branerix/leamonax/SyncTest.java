/*
 * Checks pulling from the test server. A first pull brings notebooks, tags, notes and their tag
 * links. A second pull brings only what changed after the stored usn, and a locally edited note
 * keeps its edit. Server data is set up directly through Api, and local notes are found by their
 * server id through local.
 */
package org.branerix.leamonax;

import static org.junit.Assert.assertEquals;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.SyncService;
import org.json.JSONObject;
import org.junit.Test;

public class SyncTest extends AppTest {

    private static Note local(String noteId) {
        return SQLite.select().from(Note.class).where(Note_Table.noteId.eq(noteId)).querySingle();
    }

    @Test
    public void syncPullsEverythingThenOnlyWhatChanged() throws Exception {
        Account account = signUp();
        Api api = new Api(account);
        // After sign-up the server has one notebook; its id is taken from the first entry of the
        // sync list.
        String notebookId = api.getArray("notebook/getSyncNotebooks", "afterUsn", 0, "maxEntry", 9)
                .getJSONObject(0).getString("NotebookId");
        // Tags are sent as indexed form fields; the order red, blue is expected back in the note's
        // tag string.
        JSONObject first = api.post("note/addNote", "NotebookId", notebookId, "Title", "First",
                "Content", "<p>one</p>", "Tags[0]", "red", "Tags[1]", "blue");
        JSONObject second = api.post("note/addNote", "NotebookId", notebookId, "Title", "Second", "Content", "two");

        SyncService.pull(account);
        // Only the first note has tags, so two tags give two links.
        assertEquals(1, SQLite.select().from(Notebook.class).queryList().size());
        assertEquals(2, SQLite.select().from(Tag.class).queryList().size());
        assertEquals(2, SQLite.select().from(RelationshipOfNoteTag.class).queryList().size());
        Note note = local(first.getString("NoteId"));
        assertEquals("<p>one</p>", note.content);
        // Tags are joined by commas in the order the server gave them.
        assertEquals("red,blue", note.tags);
        assertEquals(notebookId, note.noteBookId);

        Note dirty = local(second.getString("NoteId"));
        dirty.title = "Changed here";
        dirty.isDirty = true;
        dirty.save();
        // Deleting the local notebooks shows that the second pull does not fetch the unchanged
        // notebook again.
        SQLite.delete().from(Notebook.class).execute();
        // The first note is updated without Tags, which removes its tag links on the next pull.
        api.post("note/updateNote", "NoteId", first.getString("NoteId"), "Usn", first.getInt("Usn"),
                "NotebookId", notebookId, "Title", "First, elsewhere", "Content", "new");
        // The second note changes on the server too, but its local copy is dirty.
        api.post("note/updateNote", "NoteId", second.getString("NoteId"), "Usn", second.getInt("Usn"),
                "NotebookId", notebookId, "Title", "Second, elsewhere", "Content", "new");

        SyncService.pull(account);
        assertEquals("First, elsewhere", local(first.getString("NoteId")).title);
        assertEquals(0, SQLite.select().from(RelationshipOfNoteTag.class).queryList().size());
        // During a pull the dirty local title wins over the server's.
        assertEquals("Changed here", local(second.getString("NoteId")).title);
        assertEquals(0, SQLite.select().from(Notebook.class).queryList().size());
        // The pull moves the passed account's lastUsn to the usn of the latest server change,
        // which is the second note's update.
        assertEquals(api.get("note/getNoteAndContent", "noteId", second.getString("NoteId")).getInt("Usn"), account.lastUsn);
    }
}
