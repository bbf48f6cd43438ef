package org.branerix.leamonax.ui.edit;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.branerix.leamonax.R;
import org.branerix.leamonax.widget.ToggleImageButton;

import butterknife.ButterKnife;

/** Edits a note's title and content in a web page, with a formatting toolbar. */
public class EditorFragment extends Fragment {

    View mToolContainer;
    ToggleImageButton mBoldBtn;
    ToggleImageButton mItalicBtn;
    ToggleImageButton mQuoteBtn;
    ToggleImageButton mHeadingBtn;
    ToggleImageButton mOrderListBtn;
    ToggleImageButton mUnorderListBtn;
    ToggleImageButton mLinkBtn;
    WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    void toggleBold() {
    }

    void toggleItalic() {
    }

    void toggleQuote() {
    }

    void toggleHeading() {
    }

    void toggleOrderList() {
    }

    void toggleUnorderList() {
    }

    void clickedLink() {
    }

    void handleInsertImage() {
    }

    void undo() {
    }

    void redo() {
    }
}
