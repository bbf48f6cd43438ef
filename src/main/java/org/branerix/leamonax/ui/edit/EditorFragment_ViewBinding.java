/*
 * Binds an EditorFragment to its layout, connecting the formatting toolbar buttons and the WebView
 * to the fragment's fields and routing toolbar clicks to its toggle, link, image, undo and redo
 * methods. The bold, italic and quote buttons are looked up optionally, so a layout without them
 * still binds and leaves those fields null; every other view is required. Each clickable view is
 * kept in a private field, and unbind uses these to detach listeners, checking the optional ones
 * for null, before nulling the fragment's fields and the target.
 */
package org.branerix.leamonax.ui.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.branerix.leamonax.R;
import org.branerix.leamonax.widget.ToggleImageButton;

public class EditorFragment_ViewBinding<T extends EditorFragment> implements Unbinder {
  /**
   * Bound fragment; null after unbind, which marks the binding as spent.
   */
  protected T target;

  /**
   * Private references to the clickable views; the three for bold, italic and quote stay null when
   * the layout lacks those buttons.
   */
  private View view2131624164;

  private View view2131624155;

  private View view2131624154;

  private View view2131624152;

  private View view2131624153;

  private View view2131624172;

  private View view2131624173;

  private View view2131624157;

  private View view2131624161;

  private View view2131624163;

  @UiThread
  public EditorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolContainer = Utils.findRequiredView(source, R.id.fl_container, "field 'mToolContainer'");
    // findViewById returns null instead of throwing when the id is absent, which makes this button
    // optional for the layout.
    view = source.findViewById(R.id.btn_bold);
    // castView passes a null view through, so mBoldBtn is null when the button is absent, while a
    // present view of the wrong type still fails.
    target.mBoldBtn = Utils.castView(view, R.id.btn_bold, "field 'mBoldBtn'", ToggleImageButton.class);
    // Only a found button gets a listener and a stored reference, and unbind relies on that null
    // to skip it.
    if (view != null) {
      view2131624154 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleBold();
        }
      });
    }
    view = source.findViewById(R.id.btn_italic);
    target.mItalicBtn = Utils.castView(view, R.id.btn_italic, "field 'mItalicBtn'", ToggleImageButton.class);
    if (view != null) {
      view2131624155 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleItalic();
        }
      });
    }
    view = source.findViewById(R.id.btn_quote);
    target.mQuoteBtn = Utils.castView(view, R.id.btn_quote, "field 'mQuoteBtn'", ToggleImageButton.class);
    if (view != null) {
      view2131624157 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.toggleQuote();
        }
      });
    }
    // From here the buttons are required: a missing one makes findRequiredView throw, so unbind
    // needs no null checks for them.
    view = Utils.findRequiredView(source, R.id.btn_heading, "field 'mHeadingBtn'");
    target.mHeadingBtn = Utils.castView(view, R.id.btn_heading, "field 'mHeadingBtn'", ToggleImageButton.class);
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleHeading();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_list, "field 'mOrderListBtn' and method 'toggleOrderList'");
    target.mOrderListBtn = Utils.castView(view, R.id.btn_order_list, "field 'mOrderListBtn'", ToggleImageButton.class);
    view2131624152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unorder_list, "field 'mUnorderListBtn' and method 'toggleUnorderList'");
    target.mUnorderListBtn = Utils.castView(view, R.id.btn_unorder_list, "field 'mUnorderListBtn'", ToggleImageButton.class);
    view2131624161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleUnorderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_link, "field 'mLinkBtn' and method 'clickedLink'");
    target.mLinkBtn = Utils.castView(view, R.id.btn_link, "field 'mLinkBtn'", ToggleImageButton.class);
    view2131624172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedLink();
      }
    });
    // The WebView is only stored; it gets no click handling here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_editor, "field 'mWebView'", WebView.class);
    // The image, undo and redo buttons only route clicks; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.btn_img, "method 'handleInsertImage'");
    view2131624173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleInsertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_undo, "method 'undo'");
    view2131624163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redo, "method 'redo'");
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.redo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a repeat call because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolContainer = null;
    target.mBoldBtn = null;
    target.mItalicBtn = null;
    target.mQuoteBtn = null;
    target.mHeadingBtn = null;
    target.mOrderListBtn = null;
    target.mUnorderListBtn = null;
    target.mLinkBtn = null;
    target.mWebView = null;

    // These three may never have been bound, so each is checked first; calling setOnClickListener
    // on a null reference would throw.
    if (view2131624154 != null) {
      view2131624154.setOnClickListener(null);
      view2131624154 = null;
    }
    if (view2131624155 != null) {
      view2131624155.setOnClickListener(null);
      view2131624155 = null;
    }
    if (view2131624157 != null) {
      view2131624157.setOnClickListener(null);
      view2131624157 = null;
    }
    // The required buttons were always assigned once the constructor returned, so they are cleared
    // without checks.
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624152.setOnClickListener(null);
    view2131624152 = null;
    view2131624161.setOnClickListener(null);
    view2131624161 = null;
    view2131624172.setOnClickListener(null);
    view2131624172 = null;
    view2131624173.setOnClickListener(null);
    view2131624173 = null;
    view2131624163.setOnClickListener(null);
    view2131624163 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;

    this.target = null;
  }
}
