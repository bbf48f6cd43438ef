package org.branerix.leamonax.service;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Notebook_Table;

import java.util.List;
import java.util.Random;

/** The current account's notebooks and notes on the device. */
public class NoteService {

    private static final String[] WORDS = {"apple", "river", "cloud", "stone", "lamp", "paper",
            "green", "quiet", "window", "garden", "winter", "music"};

    public static List<Notebook> getNotebooks(Account account) {
        return SQLite.select().from(Notebook.class)
                .where(Notebook_Table.userId.eq(account.userId))
                .and(Notebook_Table.isDeletedOnServer.eq(false))
                .orderBy(Notebook_Table.id, true)
                .queryList();
    }

    /** Adds a note of made-up words to the current account's first notebook, as a local change. */
    public static Note addRandomNote() {
        Account account = AccountService.getCurrent();
        List<Notebook> notebooks = getNotebooks(account);
        Random random = new Random();
        Note note = new Note();
        note.userId = account.userId;
        note.noteBookId = notebooks.isEmpty() ? null : notebooks.get(0).notebookId;
        note.title = words(random, 3);
        note.content = "<p>" + words(random, 20) + "</p>";
        note.isDirty = true;
        note.createdTime = note.updatedTime = System.currentTimeMillis();
        note.save();
        return note;
    }

    private static String words(Random random, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            text.append(i == 0 ? "" : " ").append(WORDS[random.nextInt(WORDS.length)]);
        }
        return text.toString();
    }
}
