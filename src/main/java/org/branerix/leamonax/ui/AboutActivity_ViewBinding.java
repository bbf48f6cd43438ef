/*
 * Wires AboutActivity to its layout: the constructor looks up two views into the activity's fields
 * and attaches click listeners to four more, and unbind undoes all of it once. The four listener
 * views are kept in fields only so unbind can detach them.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View view2131296417;

  private View view2131296418;

  private View view2131296415;

  private View view2131296547;

  /**
   * Each findRequiredView call throws if the id is absent from source, naming the field or method
   * in the message, so a layout change fails here rather than later as a null field.
   */
  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionTv'", TextView.class);
    target.mDebugPanel = Utils.findRequiredView(source, R.id.ll_debug, "field 'mDebugPanel'");
    View view;
    view = Utils.findRequiredView(source, R.id.ll_generate_random_note, "method 'clickedVersion'");
    view2131296417 = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap reaches clickedVersion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_github, "method 'clickedGithub'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedGithub();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'clickedFeedback'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.thanks, "method 'clickedThanks'");
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedThanks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVersionTv = null;
    target.mDebugPanel = null;

    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;

    this.target = null;
  }
}
