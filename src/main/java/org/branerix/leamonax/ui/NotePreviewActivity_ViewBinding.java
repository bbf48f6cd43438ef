/*
 * Binds NotePreviewActivity to its layout: rl_action is stored, tv_revert is stored and calls
 * revert on click, and tv_save calls push on click. Only the two clickable views keep listeners,
 * which unbind later removes.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class NotePreviewActivity_ViewBinding<T extends NotePreviewActivity> implements Unbinder {
  protected T target;

  private View view2131296585;

  private View view2131296586;

  @UiThread
  public NotePreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mActionContainer = Utils.findRequiredView(source, R.id.rl_action, "field 'mActionContainer'");
    View view;
    // mRevertBtn is assigned without a cast because the field takes a plain View; the same view
    // also gets the revert listener.
    view = Utils.findRequiredView(source, R.id.tv_revert, "field 'mRevertBtn' and method 'revert'");
    target.mRevertBtn = view;
    view2131296585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.revert();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'push'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.push();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mActionContainer = null;
    target.mRevertBtn = null;

    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;

    this.target = null;
  }
}
