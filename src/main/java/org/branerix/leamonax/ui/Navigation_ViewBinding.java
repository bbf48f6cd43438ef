/*
 * Binds Navigation to the views under source: eleven views are stored in its fields and eight
 * views get debounced click listeners that call its clicked methods, the avatar view playing both
 * roles. Every lookup is required, so one missing or mistyped id stops the constructor with an
 * exception. unbind reverses the work and can run once only.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;
import org.branerix.leamonax.widget.TriangleView;

public class Navigation_ViewBinding<T extends Navigation> implements Unbinder {
  protected T target;

  /**
   * Views carrying listeners, one field per clickable view, kept only so unbind can detach them.
   */
  private View view2131296397;

  private View view2131296478;

  private View view2131296483;

  private View view2131296480;

  private View view2131296471;

  private View view2131296479;

  private View view2131296474;

  private View view2131296475;

  @UiThread
  public Navigation_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and casts, throwing if the view is missing or is not a
    // DrawerLayout.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mInfoPanel = Utils.findRequiredView(source, R.id.rl_info, "field 'mInfoPanel'");
    target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmailTv'", TextView.class);
    View view;
    // The avatar is fetched once as a plain View because it is both a field and a click source;
    // castView checks it is an ImageView before assigning mAvatarIv, while the same reference gets
    // the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv' and method 'clickedAvatar'");
    target.mAvatarIv = Utils.castView(view, R.id.iv_avatar, "field 'mAvatarIv'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedAvatar();
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    // The TriangleView and RecyclerView fields for account, notebook and tag are only stored; none
    // of them gets a listener here.
    target.mAccountTr = Utils.findRequiredViewAsType(source, R.id.tr_account, "field 'mAccountTr'", TriangleView.class);
    target.mAccountRv = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'mAccountRv'", RecyclerView.class);
    target.mNotebookRv = Utils.findRequiredViewAsType(source, R.id.rv_notebook, "field 'mNotebookRv'", RecyclerView.class);
    target.mNotebookTr = Utils.findRequiredViewAsType(source, R.id.tr_notebook, "field 'mNotebookTr'", TriangleView.class);
    target.mTagRv = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'mTagRv'", RecyclerView.class);
    target.mTagTr = Utils.findRequiredViewAsType(source, R.id.tr_tag, "field 'mTagTr'", TriangleView.class);
    // Clicks on rl_notebook and rl_tag go to clickedNotebook and clickedTag; the RecyclerViews
    // stored above are separate views with no listener.
    view = Utils.findRequiredView(source, R.id.rl_notebook, "method 'clickedNotebook'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedNotebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tag, "method 'clickedTag'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedTag();
      }
    });
    // The remaining listeners follow the same pattern, each view saved in its own field before the
    // local variable is reused.
    view = Utils.findRequiredView(source, R.id.rl_settings, "method 'clickedSettings'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'clickedAbout'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recent_notes, "method 'clickedRecent'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedRecent();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blog, "method 'clickedMyBlog'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedMyBlog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_explore, "method 'clickedExplore'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedExplore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.mInfoPanel = null;
    target.mEmailTv = null;
    target.mAvatarIv = null;
    target.mUserNameTv = null;
    target.mAccountTr = null;
    target.mAccountRv = null;
    target.mNotebookRv = null;
    target.mNotebookTr = null;
    target.mTagRv = null;
    target.mTagTr = null;

    // Removing the listeners drops the reference each anonymous listener holds to target, so the
    // views no longer keep the Navigation object reachable.
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;

    this.target = null;
  }
}
