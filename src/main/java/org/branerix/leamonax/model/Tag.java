/*
 * Holds one tag of a user. tagId stays null for a tag made on the device until a pull matches that
 * tag by its text.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** A tag of an account; text is what the user sees. */
public class Tag extends BaseModel {

    public long id;
    public String tagId;
    public String UserId;
    public String text;
    public boolean isDeleted;
    public int usn;
    public long createdTime;
    public long updatedTime;
}
