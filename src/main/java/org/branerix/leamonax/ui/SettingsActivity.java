/*
 * Shows and edits the current account: the editor choice, avatar, user name, password, the local
 * image cache, the search index and logout. show fills the views from mAccount. Each change the
 * server must accept goes through call, which toasts an error and runs the next step only on
 * success, and ask and confirm are the dialogs in front of those calls. Fields of mAccount are
 * changed and saved only after the server's answer.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.branerix.leamonax.R;
import org.branerix.leamonax.database.AppDataBase;
import org.branerix.leamonax.model.Account;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.AccountService;
import org.branerix.leamonax.service.NoteService;
import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import butterknife.ButterKnife;

/** The current account's settings. */
public class SettingsActivity extends Activity {

    private static final int REQUEST_AVATAR = 1;

    TextView mEditorTv;
    TextView mImageSizeTv;
    ImageView mAvatarIv;
    TextView mUserNameTv;
    TextView mEmailTv;
    TextView mHostTv;
    View mClearDataView;
    View mFtsRebuildLayout;

    private Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        mAccount = AccountService.getCurrent();
        show();
        Api.showImage(mAvatarIv, mAccount, mAccount.avatar);
    }

    private void show() {
        mEditorTv.setText(mAccount.defaultEditor == Account.EDITOR_MARKDOWN ? R.string.markdown : R.string.rich_text);
        mUserNameTv.setText(mAccount.userName);
        mEmailTv.setText(mAccount.email);
        mHostTv.setText(mAccount.host);
        long size = 0;
        // The cache size is the sum of the lengths of the files directly in the image directory.
        for (File image : NoteService.getImageDir().listFiles()) {
            size += image.length();
        }
        mImageSizeTv.setText(Formatter.formatShortFileSize(this, size));
    }

    private void toast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Runs a call to the account's server, then the next step with its answer; a refusal shows its message. */
    private void call(Callable<JSONObject> call, Consumer<JSONObject> then) {
        Api.run(call, (json, error) -> {
            if (error != null) {
                toast(error);
            } else {
                then.accept(json);
            }
        });
    }

    /** Asks for one text per hint, then hands them on. */
    private void ask(int title, Consumer<String[]> then, int... hints) {
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        for (int hint : hints) {
            EditText field = new EditText(this);
            field.setHint(hint);
            fields.addView(field);
        }
        new AlertDialog.Builder(this).setTitle(title).setView(fields).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String[] texts = new String[hints.length];
                    for (int i = 0; i < texts.length; i++) {
                        texts[i] = ((EditText) fields.getChildAt(i)).getText().toString().trim();
                    }
                    then.accept(texts);
                }).show();
    }

    private void confirm(int title, Runnable then) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(R.string.are_you_sure)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> then.run()).show();
    }

    void selectEditor() {
        new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.rich_text), getString(R.string.markdown)},
                (dialog, which) -> {
                    // The index of the chosen item is stored: 0 for rich text and 1 for markdown,
                    // in the order of the items above.
                    mAccount.defaultEditor = which;
                    mAccount.save();
                    show();
                }).show();
    }

    void clickedAvatar() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_AVATAR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_AVATAR && resultCode == RESULT_OK && data != null) {
            // The picked content is first copied into the cache directory, and that file is
            // posted. The answer's Msg is kept as the new avatar address.
            call(() -> new Api(mAccount).post("user/updateLogo", "file", NoteService.copy(data.getData(), getCacheDir())), json -> {
                mAccount.avatar = json.optString("Msg");
                mAccount.save();
                Api.showImage(mAvatarIv, mAccount, mAccount.avatar);
            });
        }
    }

    void clickedUserName() {
        ask(R.string.user_name, texts -> {
            // An empty name is refused before any call to the server.
            if (texts[0].isEmpty()) {
                toast(getString(R.string.user_name_needed));
                return;
            }
            call(() -> new Api(mAccount).post("user/updateUsername", "username", texts[0]), json -> {
                mAccount.userName = texts[0];
                mAccount.save();
                show();
            });
        }, R.string.user_name);
    }

    void clickedPassword() {
        // texts[0] is the old password and texts[1] the new one, in the order of the hints.
        ask(R.string.change_password, texts -> call(() -> new Api(mAccount).post("user/updatePwd", "oldPwd", texts[0], "pwd", texts[1]),
                json -> toast(getString(R.string.password_changed))), R.string.old_password, R.string.new_password);
    }

    void clickedClearData() {
        confirm(R.string.clear_images, () -> {
            NoteService.clearImages(mAccount);
            // show runs again so the displayed cache size drops.
            show();
        });
    }

    void rebuildIndex() {
        AppDataBase.rebuildIndex();
        toast(getString(R.string.index_rebuilt));
    }

    /** Logs out on the server and forgets the token; another signed-in account becomes current, else sign-in opens. */
    void clickedLogout() {
        confirm(R.string.log_out, () -> {
            // The callback ignores the error, so the token is dropped locally whether or not the
            // server logout succeeded.
            Api.run(() -> new Api(mAccount).get("auth/logout"), (json, error) -> {
                mAccount.accessToken = null;
                mAccount.save();
                List<Account> others = AccountService.getSignedIn();
                if (!others.isEmpty()) {
                    // The first account that getSignedIn returns after the token is cleared
                    // becomes current.
                    AccountService.setCurrent(others.get(0));
                }
                // The task is cleared so back cannot return to screens of the signed-out account.
                startActivity(new Intent(this, others.isEmpty() ? SignInActivity.class : MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            });
        });
    }
}
