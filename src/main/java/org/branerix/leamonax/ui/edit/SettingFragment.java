package org.branerix.leamonax.ui.edit;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import org.branerix.leamonax.R;

import butterknife.ButterKnife;

/** A note's notebook, tags and public switch. */
public class SettingFragment extends Fragment {

    Switch mPublicSw;
    MultiAutoCompleteTextView mTagEt;
    TextView mNotebookTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void selectNotebook() {
    }
}
