/*
 * Binds MainActivity to its layout: it stores the drawer view in mNavigationView and routes clicks
 * on the fab view to clickedFab through a debouncing listener.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View view2131296366;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mNavigationView = Utils.findRequiredView(source, R.id.drawer, "field 'mNavigationView'");
    View view;
    view = Utils.findRequiredView(source, R.id.fab, "method 'clickedFab'");
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedFab();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigationView = null;

    view2131296366.setOnClickListener(null);
    view2131296366 = null;

    this.target = null;
  }
}
