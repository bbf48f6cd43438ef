/*
 * Binds a SignInActivity to its layout: the constructor fills the activity's text inputs, buttons,
 * progress bars and panels from source, and routes clicks on four views (sign in, sign up, custom
 * host, forgot password) to the activity's handlers. Views that get a listener are also held in
 * private fields so unbind can detach them. unbind nulls the activity's fields, removes the
 * listeners and then drops the target, and may run only once.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  /**
   * Bound activity; null once unbind has completed.
   */
  protected T target;

  private View view2131624132;

  private View view2131624133;

  private View view2131624134;

  private View view2131624137;

  @UiThread
  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordEt'", EditText.class);
    // mSignInBtn and mSignUpBtn are plain View fields, so no cast is made; their clicks call
    // signIn and clickedSignUp.
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mSignInBtn' and method 'signIn'");
    target.mSignInBtn = view;
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'mSignUpBtn' and method 'clickedSignUp'");
    target.mSignUpBtn = view;
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_host, "field 'mCustomHostBtn' and method 'switchHost'");
    // mCustomHostBtn is a TextView, so the found view is cast with castView, which fails with the
    // quoted field name if the layout's view is another type; the uncast View is what is kept for
    // unbind.
    target.mCustomHostBtn = Utils.castView(view, R.id.tv_custom_host, "field 'mCustomHostBtn'", TextView.class);
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchHost();
      }
    });
    // mActionPanel and mSignUpPanel stay plain View, while the inputs and progress bars are
    // checked against their classes.
    target.mHostEt = Utils.findRequiredViewAsType(source, R.id.et_custom_host, "field 'mHostEt'", EditText.class);
    target.mActionPanel = Utils.findRequiredView(source, R.id.ll_action, "field 'mActionPanel'");
    target.mSignInProgress = Utils.findRequiredViewAsType(source, R.id.progress_sign_in, "field 'mSignInProgress'", ProgressBar.class);
    target.mSignUpProgress = Utils.findRequiredViewAsType(source, R.id.progress_sign_up, "field 'mSignUpProgress'", ProgressBar.class);
    target.mSignUpPanel = Utils.findRequiredView(source, R.id.rl_sign_up, "field 'mSignUpPanel'");
    target.mExampleTv = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'mExampleTv'", TextView.class);
    // The forgot-password view has no activity field; view2131624137 is its only reference.
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "method 'clickedForgotPassword'");
    view2131624137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedForgotPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEmailEt = null;
    target.mPasswordEt = null;
    target.mSignInBtn = null;
    target.mSignUpBtn = null;
    target.mCustomHostBtn = null;
    target.mHostEt = null;
    target.mActionPanel = null;
    target.mSignInProgress = null;
    target.mSignUpProgress = null;
    target.mSignUpPanel = null;
    target.mExampleTv = null;

    // Each listener captured the constructor's target argument rather than this.target, so nulling
    // fields alone would not stop it calling the activity; the listeners are removed explicitly.
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624137.setOnClickListener(null);
    view2131624137 = null;

    this.target = null;
  }
}
