/*
 * Collects an email and password and signs in or registers against the default host or one the
 * user types. Sign-up registers and then signs in with the same input. A sign-in saves the account
 * through AccountService and restarts at MainActivity in a fresh task. Each call hides its button
 * behind a progress bar until the answer comes.
 */
package org.branerix.leamonax.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import org.branerix.leamonax.R;
import org.branerix.leamonax.network.Api;
import org.branerix.leamonax.service.AccountService;

import butterknife.ButterKnife;

/** Sign in or sign up on the default host or a custom one. */
public class SignInActivity extends Activity {

    EditText mEmailEt;
    EditText mPasswordEt;
    View mSignInBtn;
    View mSignUpBtn;
    TextView mCustomHostBtn;
    EditText mHostEt;
    View mActionPanel;
    ProgressBar mSignInProgress;
    ProgressBar mSignUpProgress;
    View mSignUpPanel;
    TextView mExampleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        ButterKnife.bind(this);
    }

    /** The custom host while its field shows and holds one, else the default host. */
    private String getHost() {
        String host = mHostEt.getText().toString().trim();
        // A typed host counts only while its field shows, so text left in a hidden field falls
        // back to DEFAULT_HOST.
        return mHostEt.getVisibility() == View.VISIBLE && !host.isEmpty() ? host : AccountService.DEFAULT_HOST;
    }

    /** Shows the progress in place of the button while a call runs, and the form again after it. */
    private void setBusy(View button, View progress, boolean busy) {
        // INVISIBLE rather than GONE keeps the button's space, so the form does not shift while
        // the progress shows.
        button.setVisibility(busy ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    private boolean isFilled() {
        // Both fields must hold text. The email is trimmed later, but the password is sent as
        // typed.
        if (TextUtils.isEmpty(mEmailEt.getText()) || TextUtils.isEmpty(mPasswordEt.getText())) {
            Toast.makeText(this, R.string.email_and_password_needed, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    void signIn() {
        if (isFilled()) {
            signIn(mSignInBtn, mSignInProgress);
        }
    }

    private void signIn(View button, View progress) {
        final String host = getHost();
        final String email = mEmailEt.getText().toString().trim();
        final String password = mPasswordEt.getText().toString();
        setBusy(button, progress, true);
        // The login request is built with no token. Its answer gives the user id, email, name and
        // token saved below.
        Api.run(() -> new Api(host, null).get("auth/login", "email", email, "pwd", password), (json, error) -> {
            setBusy(button, progress, false);
            if (error != null) {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                return;
            }
            AccountService.saveSignIn(host, json.optString("UserId"), json.optString("Email"),
                    json.optString("Username"), json.optString("Token"));
            // Clearing the task drops this screen and everything before it, so back leaves the app
            // instead of returning here.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        });
    }

    void clickedSignUp() {
        if (!isFilled()) {
            return;
        }
        final String host = getHost();
        final String email = mEmailEt.getText().toString().trim();
        final String password = mPasswordEt.getText().toString();
        setBusy(mSignUpBtn, mSignUpProgress, true);
        Api.run(() -> new Api(host, null).post("auth/register", "email", email, "pwd", password), (json, error) -> {
            // The same button and progress are passed on, so the sign-in that follows registering
            // shows its progress in the sign-up button's place.
            setBusy(mSignUpBtn, mSignUpProgress, false);
            if (error != null) {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            } else {
                signIn(mSignUpBtn, mSignUpProgress);
            }
        });
    }

    void switchHost() {
        boolean show = mHostEt.getVisibility() != View.VISIBLE;
        mHostEt.setVisibility(show ? View.VISIBLE : View.GONE);
        mExampleTv.setVisibility(show ? View.VISIBLE : View.GONE);
        // The button text names the other choice, the one the next click would switch to.
        mCustomHostBtn.setText(show ? R.string.use_default_host : R.string.use_custom_host);
    }

    void clickedForgotPassword() {
        // The link follows the chosen host, so a custom server gets its own page.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getHost() + "/findPassword")));
    }
}
