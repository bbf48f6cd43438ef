/*
 * Exercises each DBFlow model through one generic round trip: save, load and compare, update and
 * reload, delete, and then insert again through the adapter's compiled insert statement. The field
 * function reads one column per model and must give an equal value after each step, so a wrong
 * mapping for that column shows up as a mismatch.
 */
package org.branerix.leamonax;

import static org.junit.Assert.*;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /** Saves, loads, updates, deletes and re-inserts one model; field reads a column whose name differs from the field's. */
    private static <T extends BaseModel> void roundTrip(Class<T> type, T model, Function<T, Object> field, Consumer<T> change) {
        model.save();
        assertTrue(model.exists());
        List<T> rows = SQLite.select().from(type).queryList();
        // Exactly one row shows the save inserted this model and nothing else.
        assertEquals(1, rows.size());
        T loaded = rows.get(0);
        // Compares the value in memory with the value read back from the row.
        assertEquals(field.apply(model), field.apply(loaded));
        change.accept(loaded);
        loaded.save();
        // Still one row after the second save, so saving a loaded model updated it rather than
        // inserting a copy.
        rows = SQLite.select().from(type).queryList();
        assertEquals(1, rows.size());
        assertEquals(field.apply(loaded), field.apply(rows.get(0)));
        assertTrue(loaded.delete());
        // Re-inserts the deleted model with the insert statement the adapter compiles, not with
        // save, so binding the model's values into that statement is checked too.
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(type);
        DatabaseStatement statement = adapter.getDatabase().compileStatement(adapter.getCompiledStatementQuery());
        adapter.bindToStatement(statement, loaded);
        statement.executeInsert();
        // querySingle is enough here because the table held only this model before the delete.
        assertEquals(field.apply(loaded), field.apply(SQLite.select().from(type).querySingle()));
    }

    @Test
    public void eachModelIsSavedLoadedUpdatedAndDeleted() {
        Note note = new Note();
        note.noteBookId = "nb1";
        // A new model is not in the table before its first save.
        assertFalse(note.exists());
        roundTrip(Note.class, note, n -> n.noteBookId, n -> n.noteBookId = "nb2");
        Notebook notebook = new Notebook();
        // A time kept as text with milliseconds and an offset; it must read back unchanged.
        notebook.createTime = "2016-11-05T10:41:21.123+08:00";
        roundTrip(Notebook.class, notebook, n -> n.createTime, n -> n.createTime = "2017-01-01T00:00:00.000+08:00");
        Tag tag = new Tag();
        tag.UserId = "u1";
        roundTrip(Tag.class, tag, t -> t.UserId, t -> t.UserId = "u2");
        NoteFile file = new NoteFile();
        file.mLocalId = "f1";
        // The numeric columns check that int values survive the round trip as well.
        file.noteId = 3;
        roundTrip(NoteFile.class, file, f -> f.noteId, f -> f.noteId = 4);
        RelationshipOfNoteTag link = new RelationshipOfNoteTag();
        link.tagLocalId = 5;
        roundTrip(RelationshipOfNoteTag.class, link, l -> l.tagLocalId, l -> l.tagLocalId = 6);
        Account account = new Account();
        account.accessToken = "t1";
        roundTrip(Account.class, account, a -> a.accessToken, a -> a.accessToken = "t2");
    }
}
