/*
 * Holds one note's server fields, its content and its local sync flags. The note's tags are kept
 * as text here and linked to Tag rows separately.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A note of an account. id is the local key (null until the note is stored); noteId is the
 * server's id, null until the note has been pushed.
 */
public class Note extends BaseModel {

    public Long id;
    public String noteId;
    public String noteBookId;
    public String userId;
    public String title;
    public String content;
    public boolean isMarkDown;
    public boolean isTrash;
    public boolean isDeleted;
    public boolean isPublicBlog;
    public int usn;
    public String desc;
    public String noteAbstract;
    /**
     * Set when the device changes the note. A pull leaves a dirty note untouched, and fill clears
     * the flag.
     */
    public boolean isDirty;
    public boolean isUploading;
    /**
     * Milliseconds since the epoch, parsed from the server's time text, or 0 when the server gave
     * none.
     */
    public long createdTime;
    public long updatedTime;
    public long publicTime;
    /** The note's tag texts, comma-separated. */
    public String tags;
}
