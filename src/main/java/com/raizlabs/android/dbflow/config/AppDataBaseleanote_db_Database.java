package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.sql.migration.Migration;

import java.util.ArrayList;
import java.util.List;

import org.branerix.leamonax.database.AppDataBase;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Account_Table;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.model.NoteFile_Table;
import org.branerix.leamonax.model.Note_Table;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.model.Notebook_Table;
import org.branerix.leamonax.model.RelationshipOfNoteTag;
import org.branerix.leamonax.model.RelationshipOfNoteTag_Table;
import org.branerix.leamonax.model.Tag;
import org.holder.Placeholder;
