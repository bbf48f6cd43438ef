/*
 * Stores the big_image view, checked to be a BigImageView, in the activity's mBigImageView field,
 * and unbind clears it again. With no click listeners, that single field is all the binding holds.
 */
package org.branerix.leamonax.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.piasy.biv.view.BigImageView;

import org.branerix.leamonax.R;

public class PictureViewerActivity_ViewBinding<T extends PictureViewerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PictureViewerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBigImageView = Utils.findRequiredViewAsType(source, R.id.big_image, "field 'mBigImageView'", BigImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBigImageView = null;

    this.target = null;
  }
}
