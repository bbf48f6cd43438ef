/*
 * Holds one notebook of a user as the server last sent it, along with local flags.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** A notebook of an account; id is the local key, notebookId the server's id. */
public class Notebook extends BaseModel {

    public long id;
    public String notebookId;
    public String parentNotebookId;
    public String userId;
    public String title;
    public int seq;
    /**
     * Kept as the server's time text, unlike Tag and Note, which store milliseconds.
     */
    public String createTime;
    public String updateTime;
    public boolean isDirty;
    public boolean isDeleted;
    public boolean isTrash;
    public int usn;
}
