/*
 * Shows the shared note's notebook, tags and public flag and writes changes straight into the
 * activity's note object. A picked notebook is written at once in the dialog, while tags and the
 * public switch are copied over only in onPause, before the activity saves. The notebook list is
 * loaded once in onCreateView and reused for the title lookup and the picker, so dialog positions
 * match list positions.
 */
package org.branerix.leamonax.ui.edit;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.Notebook;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;

import java.util.List;
import java.util.stream.Collectors;

import butterknife.ButterKnife;

/** A note's notebook, tags (comma-separated, completed from the account's) and public switch. */
public class SettingFragment extends Fragment {

    Switch mPublicSw;
    MultiAutoCompleteTextView mTagEt;
    TextView mNotebookTv;

    private Note mNote;

    private List<Notebook> mNotebooks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        mNote = ((NoteEditActivity) getActivity()).mNote;
        Account account = AccountService.getCurrent();
        mNotebooks = NoteService.getNotebooks(account);
        for (Notebook notebook : mNotebooks) {
            // A note whose notebook id matches none in the list keeps the label as the layout set
            // it.
            if (notebook.notebookId.equals(mNote.noteBookId)) {
                mNotebookTv.setText(notebook.title);
            }
        }
        // The suggestions are the text of each of the account's tags; the comma tokenizer
        // completes each part after a comma separately.
        mTagEt.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line,
                NoteService.getTags(account).stream().map(tag -> tag.text).collect(Collectors.toList())));
        mTagEt.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        // Already normalized by the activity, so the field shows e.g. red,blue with no spaces.
        mTagEt.setText(mNote.tags);
        mPublicSw.setChecked(mNote.isPublicBlog);
        return view;
    }

    /** Hands the tags and the public flag to the note; the activity saves it after this. */
    @Override
    public void onPause() {
        super.onPause();
        // The same normalization as in NoteEditActivity.onCreate, so the snapshot comparison sees
        // only real changes.
        mNote.tags = TextUtils.join(",", NoteService.tagsOf(mTagEt.getText().toString()));
        mNote.isPublicBlog = mPublicSw.isChecked();
    }

    void selectNotebook() {
        String[] titles = new String[mNotebooks.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = mNotebooks.get(i).title;
        }
        new AlertDialog.Builder(getActivity()).setTitle(R.string.notebook).setItems(titles, (dialog, which) -> {
            // which indexes the same mNotebooks list that the titles were built from.
            mNote.noteBookId = mNotebooks.get(which).notebookId;
            mNotebookTv.setText(titles[which]);
        }).show();
    }
}
