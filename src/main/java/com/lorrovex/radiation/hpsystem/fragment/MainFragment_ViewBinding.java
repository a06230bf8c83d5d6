/*
 * Binds the views of a MainFragment layout to the fragment's fields and routes their clicks to one
 * handler. The constructor looks up each required view by id under source, checks its type, and
 * stores it in the matching field of target. For every view that gets a listener, it also keeps
 * its own reference and attaches a debounced listener that calls target.onViewClicked. unbind
 * undoes all of this and can succeed only once. The constructor must run on the UI thread, after
 * the layout has been inflated with every id present.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.view.MyRecycleView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; a null value means the bindings are already
   * cleared.
   */
  private MainFragment target;

  /**
   * Each of these refers to the same object stored in the fragment, typed as plain View, so unbind
   * can still detach its click listener after the fragment's fields are nulled.
   */
  private View bslcImgView;
  private View bslcTextView;
  private View bslcLayoutView;
  private View qdxzImgView;
  private View qdxzLayoutView;
  private View qdxzTextView;
  private View zryqImgView;
  private View zryqLayoutView;
  private View zryqTextView;
  private View txsbImgView;
  private View txsbTextView;
  private View txsbLayoutView;
  private View moreLayoutView;
  private View emptyLayoutView;

  /**
   * Runs on the UI thread because it reads views and sets listeners on them.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the quoted text only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.bslc_img_main, "field 'bslcImg' and method 'onViewClicked'");
    // Throws if the view found is not an ImageView, so a type change in the layout fails here at
    // bind time instead of at first use.
    target.bslcImg = Utils.castView(view, R.id.bslc_img_main, "field 'bslcImg'", ImageView.class);
    bslcImgView = view;
    // ButterKnife's debouncer ignores a click that arrives while another debounced click is still
    // pending in the same frame, so a fast double tap across two of these views reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked has to tell sources apart by id;
        // the image, text and layout of one entry all call this same method.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bslc_text_main, "field 'bslcText' and method 'onViewClicked'");
    target.bslcText = Utils.castView(view, R.id.bslc_text_main, "field 'bslcText'", TextView.class);
    bslcTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bslc_layout_main, "field 'bslcLayout' and method 'onViewClicked'");
    target.bslcLayout = Utils.castView(view, R.id.bslc_layout_main, "field 'bslcLayout'", LinearLayout.class);
    bslcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qdxz_img_main, "field 'qdxzImg' and method 'onViewClicked'");
    target.qdxzImg = Utils.castView(view, R.id.qdxz_img_main, "field 'qdxzImg'", ImageView.class);
    qdxzImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qdxz_layout_main, "field 'qdxzLayout' and method 'onViewClicked'");
    target.qdxzLayout = Utils.castView(view, R.id.qdxz_layout_main, "field 'qdxzLayout'", LinearLayout.class);
    qdxzLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qdxz_text_main, "field 'qdxzText' and method 'onViewClicked'");
    target.qdxzText = Utils.castView(view, R.id.qdxz_text_main, "field 'qdxzText'", TextView.class);
    qdxzTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zryq_img_main, "field 'zryqImg' and method 'onViewClicked'");
    target.zryqImg = Utils.castView(view, R.id.zryq_img_main, "field 'zryqImg'", ImageView.class);
    zryqImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zryq_layout_main, "field 'zryqLayout' and method 'onViewClicked'");
    target.zryqLayout = Utils.castView(view, R.id.zryq_layout_main, "field 'zryqLayout'", LinearLayout.class);
    zryqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zryq_text_main, "field 'zryqText' and method 'onViewClicked'");
    target.zryqText = Utils.castView(view, R.id.zryq_text_main, "field 'zryqText'", TextView.class);
    zryqTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txsb_img_main, "field 'txsbImg' and method 'onViewClicked'");
    target.txsbImg = Utils.castView(view, R.id.txsb_img_main, "field 'txsbImg'", ImageView.class);
    txsbImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txsb_text_main, "field 'txsbText' and method 'onViewClicked'");
    target.txsbText = Utils.castView(view, R.id.txsb_text_main, "field 'txsbText'", TextView.class);
    txsbTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txsb_layout_main, "field 'txsbLayout' and method 'onViewClicked'");
    target.txsbLayout = Utils.castView(view, R.id.txsb_layout_main, "field 'txsbLayout'", LinearLayout.class);
    txsbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moreLayout is wired the same way as the four image, text and layout groups above.
    view = Utils.findRequiredView(source, R.id.more_layout_main, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = Utils.castView(view, R.id.more_layout_main, "field 'moreLayout'", LinearLayout.class);
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two get no listener and no private View field, so unbind only nulls their fragment
    // fields; findRequiredViewAsType does the lookup and the type check in one call.
    target.infoRecycler = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'infoRecycler'", MyRecycleView.class);
    target.refreshSwipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshSwipe'", SwipeRefreshLayout.class);
    // emptyLayout is also clickable, so the empty placeholder forwards taps to onViewClicked like
    // the other entries.
    view = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout_main, "field 'emptyLayout'", RelativeLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copy to a local, then clear the field first, so that a second call reaches the throw instead
    // of touching views again.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view tree; any use of these fields after unbind
    // throws NullPointerException.
    target.bslcImg = null;
    target.bslcText = null;
    target.bslcLayout = null;
    target.qdxzImg = null;
    target.qdxzLayout = null;
    target.qdxzText = null;
    target.zryqImg = null;
    target.zryqLayout = null;
    target.zryqText = null;
    target.txsbImg = null;
    target.txsbText = null;
    target.txsbLayout = null;
    target.moreLayout = null;
    target.infoRecycler = null;
    target.refreshSwipe = null;
    target.emptyLayout = null;

    // Listeners are removed so the views no longer call back into the fragment; these fields are
    // all set in the constructor, so they are non-null here whenever the constructor completed.
    bslcImgView.setOnClickListener(null);
    bslcImgView = null;
    bslcTextView.setOnClickListener(null);
    bslcTextView = null;
    bslcLayoutView.setOnClickListener(null);
    bslcLayoutView = null;
    qdxzImgView.setOnClickListener(null);
    qdxzImgView = null;
    qdxzLayoutView.setOnClickListener(null);
    qdxzLayoutView = null;
    qdxzTextView.setOnClickListener(null);
    qdxzTextView = null;
    zryqImgView.setOnClickListener(null);
    zryqImgView = null;
    zryqLayoutView.setOnClickListener(null);
    zryqLayoutView = null;
    zryqTextView.setOnClickListener(null);
    zryqTextView = null;
    txsbImgView.setOnClickListener(null);
    txsbImgView = null;
    txsbTextView.setOnClickListener(null);
    txsbTextView = null;
    txsbLayoutView.setOnClickListener(null);
    txsbLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
