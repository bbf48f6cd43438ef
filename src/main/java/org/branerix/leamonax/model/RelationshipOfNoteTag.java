/*
 * A join row between a note and a tag. linkTags rebuilds a note's rows, and deleteTag removes a
 * tag's rows.
 */
package org.branerix.leamonax.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/** Links a note to one of its tags, by their local ids. */
public class RelationshipOfNoteTag extends BaseModel {

    public long id;
    public long noteLocalId;
    public long tagLocalId;
    public String userId;
}
