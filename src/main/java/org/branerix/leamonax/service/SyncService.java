/*
 * Pulls an account's server changes in three passes: notebooks, then tags, then notes. Each pass
 * pages through items whose Usn is above the account's lastUsn, matches each item to a local row,
 * and updates, creates or deletes that row. Notes need a second request for their full content and
 * have their tag links rebuilt. The highest Usn seen is stored in the account only when all three
 * passes succeed, so a failure leaves lastUsn unchanged. The next pull then asks for the same
 * changes again, and the matching makes the repeat harmless.
 */
package org.branerix.leamonax.service;

import android.text.TextUtils;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Notebook_Table;
import org.branerix.leamonax.model.Tag;
import org.branerix.leamonax.model.Tag_Table;
import org.branerix.leamonax.network.Api;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Pulls what changed on the account's server since its last usn into the device's database. */
public class SyncService {

    /**
     * The page size asked of the server; a shorter page marks the last one.
     */
    static final int MAX_ENTRY = 20;

    private interface Item {
        /**
         * Stores one item of a page; an exception here ends the whole pass.
         */
        void save(JSONObject json) throws IOException, JSONException;
    }

    /** Pulls the account's notebooks, tags and notes; blocking, so it runs off the main thread. */
    public static void pull(Account account) throws IOException {
        Api api = new Api(account);
        // All three passes start from the same old lastUsn, and the largest of their results is
        // kept.
        int usn = pull(api, "notebook/getSyncNotebooks", account.lastUsn, json -> saveNotebook(account, json));
        usn = Math.max(usn, pull(api, "tag/getSyncTags", account.lastUsn, json -> saveTag(account, json)));
        usn = Math.max(usn, pull(api, "note/getSyncNotes", account.lastUsn, json -> saveNote(api, account, json)));
        account.lastUsn = usn;
        // Reached only when no pass threw, so lastUsn never moves past changes that were not
        // stored.
        account.save();
    }

    /** Pulls the items changed after afterUsn, a page at a time; answers the highest usn seen. */
    private static int pull(Api api, String path, int afterUsn, Item item) throws IOException {
        int highest = afterUsn;
        try {
            while (true) {
                // Each request asks for items after the highest Usn stored so far, so the next
                // page follows on from the last item.
                JSONArray page = api.getArray(path, "afterUsn", highest, "maxEntry", MAX_ENTRY);
                for (int i = 0; i < page.length(); i++) {
                    item.save(page.getJSONObject(i));
                    // Raised only after the item is saved, so a failing item is never counted as
                    // done.
                    highest = Math.max(highest, page.getJSONObject(i).getInt("Usn"));
                }
                // For example, 45 changes come as pages of 20, 20 and 5, and the page of 5 ends
                // the loop. Exactly 40 changes take a third request, which returns an empty page.
                if (page.length() < MAX_ENTRY) {
                    return highest;
                }
            }
        } catch (JSONException e) {
            // Missing or mistyped fields surface as IOException, the same as network errors.
            throw new IOException(e);
        }
    }

    private static void saveNotebook(Account account, JSONObject json) throws JSONException {
        Notebook notebook = SQLite.select().from(Notebook.class)
                .where(Notebook_Table.notebookId.eq(json.getString("NotebookId")))
                .and(Notebook_Table.userId.eq(account.userId)).querySingle();
        // A deleted notebook removes the local row, if one exists, and stores nothing else.
        if (json.optBoolean("IsDeleted")) {
            if (notebook != null) {
                notebook.delete();
            }
            return;
        }
        if (notebook == null) {
            notebook = new Notebook();
            notebook.notebookId = json.getString("NotebookId");
            notebook.userId = account.userId;
        }
        // optString gives "" for missing fields, so absent values become empty text, not null.
        notebook.parentNotebookId = json.optString("ParentNotebookId");
        notebook.title = json.optString("Title");
        notebook.seq = json.optInt("Seq");
        notebook.createTime = json.optString("CreatedTime");
        notebook.updateTime = json.optString("UpdatedTime");
        notebook.usn = json.getInt("Usn");
        notebook.save();
    }

    private static void saveTag(Account account, JSONObject json) throws JSONException {
        // Tags are matched by text rather than by tagId, so a tag made on the device with no tagId
        // takes the server's id here.
        Tag tag = SQLite.select().from(Tag.class).where(Tag_Table.userId.eq(account.userId))
                .and(Tag_Table.text.eq(json.getString("Tag"))).querySingle();
        if (json.optBoolean("IsDeleted")) {
            if (tag != null) {
                // deleteTag also removes the tag's note links.
                NoteService.deleteTag(tag);
            }
            return;
        }
        if (tag == null) {
            tag = new Tag();
            tag.UserId = account.userId;
            tag.text = json.getString("Tag");
        }
        tag.tagId = json.getString("TagId");
        tag.usn = json.getInt("Usn");
        tag.createdTime = time(json.optString("CreatedTime"));
        tag.updatedTime = time(json.optString("UpdatedTime"));
        tag.save();
    }

    private static void saveNote(Api api, Account account, JSONObject json) throws IOException, JSONException {
        Note note = SQLite.select().from(Note.class).where(Note_Table.noteId.eq(json.getString("NoteId")))
                .and(Note_Table.userId.eq(account.userId)).querySingle();
        // A dirty note holds changes made on the device. The server's version of it, even a
        // deletion, is skipped rather than written over those changes.
        if (note != null && note.isDirty) {
            return;
        }
        if (json.optBoolean("IsDeleted")) {
            if (note != null) {
                NoteService.deleteNote(note);
            }
            return;
        }
        if (note == null) {
            note = new Note();
            note.userId = account.userId;
        }
        // The content is fetched by a further request for each changed note.
        fill(note, api.get("note/getNoteAndContent", "noteId", json.getString("NoteId")));
        note.save();
        // Needs the id given by the save above. linkTags also creates any tags this note names
        // that do not yet exist.
        NoteService.linkTags(note);
    }

    /** Takes the server's version of a note: its fields, content and tags; the note is clean after. */
    public static void fill(Note note, JSONObject json) throws JSONException {
        note.noteId = json.getString("NoteId");
        note.noteBookId = json.optString("NotebookId");
        note.title = json.optString("Title");
        note.content = json.optString("Content");
        note.desc = json.optString("Desc");
        note.noteAbstract = json.optString("Abstract");
        note.isMarkDown = json.optBoolean("IsMarkdown");
        note.isPublicBlog = json.optBoolean("IsBlog");
        note.isTrash = json.optBoolean("IsTrash");
        note.usn = json.getInt("Usn");
        note.createdTime = time(json.optString("CreatedTime"));
        note.updatedTime = time(json.optString("UpdatedTime"));
        note.publicTime = time(json.optString("PublicTime"));
        List<String> tags = new ArrayList<>();
        JSONArray array = json.optJSONArray("Tags");
        // A missing Tags array leaves the list empty, which is stored as "".
        for (int i = 0; array != null && i < array.length(); i++) {
            tags.add(array.getString(i));
        }
        note.tags = TextUtils.join(",", tags);
        // The note now matches the server, so it is no longer dirty.
        note.isDirty = false;
    }

    /** A server time such as 2016-11-05T10:41:21.123+08:00 in milliseconds; 0 when there is none. */
    static long time(String text) {
        try {
            // XXX reads offsets such as +08:00 or Z, so the example text gives 02:41:21.123 UTC. A
            // time without milliseconds, or the "" that optString gives for a missing field, fails
            // to parse and yields 0.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
