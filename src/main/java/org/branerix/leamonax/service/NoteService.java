/*
 * Reads and edits the device's copy of an account's notebooks, tags and notes, and keeps the side
 * tables in step: note–tag links, Tag rows named in a note's tags text, and file rows for a note's
 * images. Queries filter by the account's userId and skip rows marked deleted or trashed.
 * Deletions remove dependent links and file rows before the row itself. linkTags, deleteNote and
 * deleteTag are also called by the pull in SyncService.
 */
package org.branerix.leamonax.service;

import android.net.Uri;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.NoteFile_Table;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Notebook_Table;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.RelationshipOfNoteTag_Table;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.model.Tag_Table;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

/** The current account's notebooks and notes on the device. */
public class NoteService {

    /**
     * The word pool for addRandomNote; picks may repeat.
     */
    private static final String[] WORDS = {"apple", "river", "cloud", "stone", "lamp", "paper",
            "green", "quiet", "window", "garden", "winter", "music"};

    public static List<Notebook> getNotebooks(Account account) {
        // Sorted by local id ascending, so the oldest stored notebook comes first; addRandomNote
        // takes the first one as its target.
        return SQLite.select().from(Notebook.class)
                .where(Notebook_Table.userId.eq(account.userId))
                .and(Notebook_Table.isDeletedOnServer.eq(false))
                .orderBy(Notebook_Table.id, true)
                .queryList();
    }

    public static List<Tag> getTags(Account account) {
        return SQLite.select().from(Tag.class).where(Tag_Table.userId.eq(account.userId))
                .and(Tag_Table.isDeleted.eq(false)).orderBy(Tag_Table.text, true).queryList();
    }

    /** The account's notes, newest change first: those of a notebook, of a tag, or all when both are null. */
    public static List<Note> getNotes(Account account, String notebookId, Long tagId) {
        From<Note> notes = SQLite.select().from(Note.class).where(Note_Table.userId.eq(account.userId))
                .and(Note_Table.isDeleted.eq(false)).and(Note_Table.isTrash.eq(false));
        if (notebookId != null) {
            notes.and(Note_Table.notebookId.eq(notebookId));
        }
        if (tagId != null) {
            // The tag's links are loaded into memory, and their note ids become an IN list that
            // narrows the query to notes carrying that tag. When both filters are given, both
            // apply.
            notes.and(Note_Table.id.in(SQLite.select().from(RelationshipOfNoteTag.class)
                    .where(RelationshipOfNoteTag_Table.tagLocalId.eq(tagId)).queryList()
                    .stream().map(link -> link.noteLocalId).collect(Collectors.toList())));
        }
        // false means descending, so the latest updatedTime comes first.
        return notes.orderBy(Note_Table.updatedTime, false).queryList();
    }

    /** Adds a note of made-up words to the current account's first notebook, as a local change. */
    public static Note addRandomNote() {
        // Needs a signed-in current account; getCurrent answers null otherwise.
        Account account = AccountService.getCurrent();
        List<Notebook> notebooks = getNotebooks(account);
        Random random = new Random();
        Note note = new Note();
        note.userId = account.userId;
        // With no notebook, noteBookId stays null.
        note.noteBookId = notebooks.isEmpty() ? null : notebooks.get(0).notebookId;
        note.title = words(random, 3);
        note.content = "<p>" + words(random, 20) + "</p>";
        // The note is dirty and has no noteId yet, so a pull will not overwrite it.
        note.isDirty = true;
        note.createdTime = note.updatedTime = System.currentTimeMillis();
        note.save();
        return note;
    }

    /** The tag texts in comma-separated tags, each once. */
    public static List<String> tagsOf(String text) {
        List<String> tags = new ArrayList<>();
        // For example, " a, b,a,," gives [a, b]: pieces are trimmed, blanks are dropped, and
        // repeats after trimming are kept once, in first-seen order. null or "" gives an empty
        // list.
        for (String tag : (text == null ? "" : text).split(",")) {
            if (!tag.trim().isEmpty() && !tags.contains(tag.trim())) {
                tags.add(tag.trim());
            }
        }
        return tags;
    }

    /** Links a stored note to the Tag rows of its tags, adding the tags it names for the first time. */
    public static void linkTags(Note note) {
        // Old links are removed first, so calling this again after the tags change replaces the
        // set instead of adding to it. note.id must already be assigned by a save.
        SQLite.delete().from(RelationshipOfNoteTag.class)
                .where(RelationshipOfNoteTag_Table.noteLocalId.eq(note.id)).execute();
        for (String text : tagsOf(note.tags)) {
            // Looked up per user by exact text, so reuse is by name. A newly created tag has no
            // server tagId.
            Tag tag = SQLite.select().from(Tag.class).where(Tag_Table.userId.eq(note.userId))
                    .and(Tag_Table.text.eq(text)).querySingle();
            if (tag == null) {
                tag = new Tag();
                tag.UserId = note.userId;
                tag.text = text;
                tag.createdTime = tag.updatedTime = System.currentTimeMillis();
                tag.save();
            }
            RelationshipOfNoteTag link = new RelationshipOfNoteTag();
            link.noteLocalId = note.id;
            link.tagLocalId = tag.id;
            link.userId = note.userId;
            link.save();
        }
    }

    /** Where the images of notes are kept on the device. */
    public static File getImageDir() {
        File dir = new File(FlowManager.getContext().getFilesDir(), "images");
        // The result is ignored: when the directory already exists, mkdirs returns false and
        // nothing changes.
        dir.mkdirs();
        return dir;
    }

    /** Copies what a Uri holds, such as a picked image, into a new file of dir. */
    public static File copy(Uri uri, File dir) throws IOException {
        // A random name avoids clashes; Files.copy would throw if the target already existed.
        File file = new File(dir, UUID.randomUUID().toString());
        try (InputStream in = FlowManager.getContext().getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    /** Deletes the kept copies of the account's images that the server holds; those it lacks stay. */
    public static void clearImages(Account account) {
        // Local ids of every note of the account, including trashed or deleted ones.
        List<Long> notes = SQLite.select().from(Note.class).where(Note_Table.userId.eq(account.userId)).queryList()
                .stream().map(note -> note.id).collect(Collectors.toList());
        // Rows without a server id are skipped, so their files stay on disk.
        for (NoteFile file : SQLite.select().from(NoteFile.class).where(NoteFile_Table.serverId.notEq(null))
                .and(NoteFile_Table.noteLocalId.in(notes)).queryList()) {
            // Removes the copy on disk, then its row.
            new File(file.mLocalPath).delete();
            file.delete();
        }
    }

    public static void deleteNote(Note note) {
        // Links and file rows that refer to the note are removed before the note row itself.
        SQLite.delete().from(RelationshipOfNoteTag.class)
                .where(RelationshipOfNoteTag_Table.noteLocalId.eq(note.id)).execute();
        SQLite.delete().from(NoteFile.class).where(NoteFile_Table.noteLocalId.eq(note.id)).execute();
        note.delete();
    }

    public static void deleteTag(Tag tag) {
        // Every note's link to the tag is removed first, so no link is left pointing at a missing
        // tag.
        SQLite.delete().from(RelationshipOfNoteTag.class)
                .where(RelationshipOfNoteTag_Table.tagLocalId.eq(tag.id)).execute();
        tag.delete();
    }

    private static String words(Random random, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Words are separated by single spaces, with none before the first; a count of 3 gives
            // something like "river lamp river".
            text.append(i == 0 ? "" : " ").append(WORDS[random.nextInt(WORDS.length)]);
        }
        return text.toString();
    }
}
