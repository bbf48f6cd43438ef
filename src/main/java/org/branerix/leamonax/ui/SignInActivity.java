package org.branerix.leamonax.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.branerix.leamonax.R;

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

    void signIn() {
    }

    void clickedSignUp() {
    }

    void switchHost() {
    }

    void clickedForgotPassword() {
    }
}
