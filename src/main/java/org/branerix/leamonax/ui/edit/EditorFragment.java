/*
 * Loads a local HTML editor page into a WebView, pushes the shared note into it once the page has
 * loaded, and then drives it with short JavaScript commands from the toolbar methods. Data comes
 * back the other way: the page calls Bridge.onChange, which writes title and content straight into
 * the note object owned by NoteEditActivity, and Bridge.onFormat, which sets the toolbar buttons'
 * checked states. The note is the activity's own object, so nothing is handed back; the activity
 * stores it when it finishes. Picked images are copied into the app's image folder, recorded in
 * the activity's file list and inserted into the page as file URIs.
 */
package org.branerix.leamonax.ui.edit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import org.branerix.leamonax.R;
import org.branerix.leamonax.model.Note;
import org.branerix.leamonax.model.NoteFile;
import org.branerix.leamonax.service.NoteService;
import org.branerix.leamonax.widget.ToggleImageButton;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import butterknife.ButterKnife;

/**
 * Edits a note's title and content in the page assets/editor.html, with a formatting toolbar. The
 * page hands its title and content back through the interface named Bridge.
 */
public class EditorFragment extends Fragment {

    /**
     * Request code that onActivityResult checks, so the image picker's result is told apart from
     * any other.
     */
    private static final int REQUEST_IMAGE = 1;

    View mToolContainer;
    ToggleImageButton mBoldBtn;
    ToggleImageButton mItalicBtn;
    ToggleImageButton mQuoteBtn;
    ToggleImageButton mHeadingBtn;
    ToggleImageButton mOrderListBtn;
    ToggleImageButton mUnorderListBtn;
    ToggleImageButton mLinkBtn;
    WebView mWebView;

    private Note mNote;

    /** What the page calls, on a thread of its own. */
    public class Bridge {

        @JavascriptInterface
        public void onChange(String title, String content) {
            // Writes into the activity's own note object, so the activity sees the new text
            // without any further hand-off; nothing here touches a view, which is why this method
            // needs no posting.
            mNote.title = title;
            mNote.content = content;
        }

        /** Whether the cursor is in bold, italic, quote, heading, numbered and bulleted list; the buttons follow. */
        @JavascriptInterface
        public void onFormat(String formats) {
            // The bridge call arrives off the main thread, so the button updates are posted to the
            // view's thread, where widgets may be changed.
            mWebView.post(() -> {
                try {
                    JSONArray on = new JSONArray(formats);
                    // The order must match the page's array: index 0 is bold and index 5 the
                    // bulleted list. optBoolean gives false for a missing index, so "[true]"
                    // checks bold and clears the other five.
                    ToggleImageButton[] buttons = {mBoldBtn, mItalicBtn, mQuoteBtn, mHeadingBtn, mOrderListBtn, mUnorderListBtn};
                    for (int i = 0; i < buttons.length; i++) {
                        // A button left unset is skipped, so the remaining buttons are still
                        // updated.
                        if (buttons[i] != null) {
                            buttons[i].setChecked(on.optBoolean(i));
                        }
                    }
                } catch (JSONException ignored) {
                    // The page sends only arrays.
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_editor, container, false);
        ButterKnife.bind(this, view);
        // Shares the activity's note rather than loading its own; NoteEditActivity sets mNote in
        // onCreate before setContentView, so it is ready here.
        mNote = ((NoteEditActivity) getActivity()).mNote;
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Lets the page read file URIs, such as the images copied into the app's image folder.
        mWebView.getSettings().setAllowFileAccess(true);
        // The page reaches this object under the name Bridge, and the tests look it up by that
        // name too.
        mWebView.addJavascriptInterface(new Bridge(), "Bridge");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Runs only after the page has loaded, because setNote is defined by the page
                // script. Both strings go through JSONObject.quote, so quotes, backslashes and
                // newlines arrive inside a valid string argument, and null becomes an empty
                // string: title Plan with null content in a non-markdown note gives
                // setNote("Plan","",false).
                run("setNote(" + JSONObject.quote(mNote.title == null ? "" : mNote.title) + ","
                        + JSONObject.quote(mNote.content == null ? "" : mNote.content) + "," + mNote.isMarkDown + ")");
            }
        });
        mWebView.loadUrl("file:///android_asset/editor.html");
        return view;
    }

    /**
     * Every command to the page goes through here; the null callback means any value the script
     * returns is dropped.
     */
    private void run(String script) {
        mWebView.evaluateJavascript(script, null);
    }

    /**
     * None of the toggle commands changes a button's checked state; that changes only when the
     * page reports its formats through onFormat.
     */
    void toggleBold() {
        run("toggleBold()");
    }

    void toggleItalic() {
        run("toggleItalic()");
    }

    void toggleQuote() {
        run("toggleQuote()");
    }

    void toggleHeading() {
        run("toggleHeading()");
    }

    void toggleOrderList() {
        run("toggleOrderList()");
    }

    void toggleUnorderList() {
        run("toggleUnorderList()");
    }

    /** Asks for an address and makes the selection a link to it; an empty address is refused. */
    void clickedLink() {
        // The text is read only when OK is pressed; trim makes an address of nothing but spaces
        // count as empty.
        final EditText address = new EditText(getActivity());
        new AlertDialog.Builder(getActivity()).setTitle(R.string.link).setView(address)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String url = address.getText().toString().trim();
                    if (url.isEmpty()) {
                        Toast.makeText(getActivity(), R.string.link_address_needed, Toast.LENGTH_SHORT).show();
                    } else {
                        // Quoted the same way as in setNote, so quotes and backslashes in the
                        // address stay inside the string argument.
                        run("link(" + JSONObject.quote(url) + ")");
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    void handleInsertImage() {
        // The result comes back to onActivityResult under REQUEST_IMAGE.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE);
    }

    /** Keeps the picked image in the app's files as a file of the note and inserts it at the cursor. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other requests, a cancelled pick and a result without data.
        if (requestCode != REQUEST_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        try {
            File image = NoteService.copy(data.getData(), NoteService.getImageDir());
            NoteFile file = new NoteFile();
            // The copy's file name serves as its local id and its path as its local path; noteId
            // stays unset until the activity saves, since a new note has no id yet.
            file.mLocalId = image.getName();
            file.mLocalPath = image.getPath();
            ((NoteEditActivity) getActivity()).mFiles.add(file);
            // The file was listed in the activity's mFiles just above, and a non-empty list alone
            // makes the activity save. The page gets a file URI for the copy, the same form the
            // tests compare against mLocalPath.
            run("insertImage(" + JSONObject.quote(Uri.fromFile(image).toString()) + ")");
        } catch (IOException e) {
            // A failed copy only shows the error; nothing is added to the list or to the page.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    void undo() {
        run("undo()");
    }

    void redo() {
        run("redo()");
    }
}
