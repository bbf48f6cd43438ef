/*
 * Binds a SettingFragment to its layout: three required views (a public switch, a tag input and a
 * notebook label) go into the fragment's fields, and a click on the notebook row calls
 * selectNotebook. unbind, which is allowed once, nulls those fields, detaches the row's listener
 * and drops the target.
 */
package org.branerix.leamonax.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View view2131624269;

  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mPublicSw = Utils.findRequiredViewAsType(source, R.id.sw_public, "field 'mPublicSw'", Switch.class);
    target.mTagEt = Utils.findRequiredViewAsType(source, R.id.et_tags, "field 'mTagEt'", MultiAutoCompleteTextView.class);
    target.mNotebookTv = Utils.findRequiredViewAsType(source, R.id.tv_notebook, "field 'mNotebookTv'", TextView.class);
    // The notebook row has no fragment field; view2131624269 is its only reference and lets unbind
    // remove the listener.
    View view = Utils.findRequiredView(source, R.id.ll_notebook, "method 'selectNotebook'");
    view2131624269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectNotebook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPublicSw = null;
    target.mTagEt = null;
    target.mNotebookTv = null;

    view2131624269.setOnClickListener(null);
    view2131624269 = null;

    this.target = null;
  }
}
