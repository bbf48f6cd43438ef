/*
 * Holds one user's identity, server host, token and sync position, stored as one row of the
 * Account table.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A user signed in on this device, on the server at host. A signed-out account keeps its row with
 * an empty token.
 */
public class Account extends BaseModel {

    public static final int EDITOR_RICH_TEXT = 0;
    public static final int EDITOR_MARKDOWN = 1;

    /**
     * Assigned by SQLite on the first save; 0 marks an account that was never stored.
     */
    public long localUserId;
    public String userId;
    public String email;
    public String userName;
    public String accessToken;
    public String host;
    public String avatar;
    /**
     * The highest Usn stored by the last completed pull; the next pull asks only for changes after
     * it.
     */
    public int lastUsn;
    /**
     * One of EDITOR_RICH_TEXT or EDITOR_MARKDOWN. A row loaded with no value gives 0, which is
     * rich text.
     */
    public int defaultEditor;
}
