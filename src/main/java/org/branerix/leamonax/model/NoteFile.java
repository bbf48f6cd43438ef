/*
 * Records a note's file on the device together with its ids, so images can be found, or removed
 * along with their note.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** A file of a note (an image in its content), kept on the device at mLocalPath. */
public class NoteFile extends BaseModel {

    /** The local id of the note. */
    public long noteId;
    public String mServerId;
    public String mLocalId;
    public String mLocalPath;
    public boolean mIsAttach;
}
