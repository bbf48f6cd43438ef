/*
 * Wires a SettingsActivity to the views of its inflated layout. The constructor looks up each
 * required view inside source, stores the display views in the activity's fields and attaches
 * click listeners that call the activity's handler methods. Each clickable view is also kept in a
 * private field so that unbind can later detach its listener. unbind reverses the constructor by
 * nulling the activity's view fields, removing every listener and dropping the target, and it can
 * succeed only once per binding.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each private View field holds one clickable view from the constructor so unbind can clear its
   * listener after the target's own field is nulled; two of them also back target fields, and the
   * rest exist only here.
   */
  private View view2131624207;

  private View view2131624203;

  private View view2131624200;

  private View view2131624197;

  private View view2131624194;

  private View view2131624190;

  private View view2131624188;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class; the quoted text names the field in that error.
    target.mEditorTv = Utils.findRequiredViewAsType(source, R.id.tv_editor, "field 'mEditorTv'", TextView.class);
    target.mImageSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_image_size, "field 'mImageSizeTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTv'", TextView.class);
    target.mHostTv = Utils.findRequiredViewAsType(source, R.id.tv_host, "field 'mHostTv'", TextView.class);
    // For a view that is both a field and a click target, the same View goes into the target field
    // and into a private field, and unbind clears each separately.
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'mClearDataView' and method 'clickedClearData'");
    target.mClearDataView = view;
    view2131624203 = view;
    // DebouncingOnClickListener drops a click that follows an accepted one before the UI thread
    // runs its posted reset, so a quick double tap does not run clickedClearData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedClearData();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fts_rebuild, "field 'mFtsRebuildLayout' and method 'rebuildIndex'");
    target.mFtsRebuildLayout = view;
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rebuildIndex();
      }
    });
    // The remaining views only route clicks; the activity has no field for them, so the private
    // field is the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.ll_editor, "method 'selectEditor'");
    view2131624190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEditor();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_log_out, "method 'clickedLogout'");
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'clickedAvatar'");
    view2131624188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedAvatar();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'clickedUserName'");
    view2131624194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "method 'clickedPassword'");
    view2131624197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedPassword();
      }
    });
  }

  /**
   * A subclass overriding this must call this version, as required by CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second call finds it null and fails here instead of
    // calling setOnClickListener on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditorTv = null;
    target.mImageSizeTv = null;
    target.mAvatarIv = null;
    target.mUserNameTv = null;
    target.mEmailTv = null;
    target.mHostTv = null;
    target.mClearDataView = null;
    target.mFtsRebuildLayout = null;

    // Each anonymous listener captured the constructor's target argument, not this.target, so
    // removing it is what stops clicks reaching the activity after unbind.
    view2131624203.setOnClickListener(null);
    view2131624203 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624190.setOnClickListener(null);
    view2131624190 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;
    view2131624188.setOnClickListener(null);
    view2131624188 = null;
    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624197.setOnClickListener(null);
    view2131624197 = null;

    // Cleared last, after every use of the local copy, so the check above rejects any later call.
    this.target = null;
  }
}
