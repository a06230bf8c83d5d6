/*
 * Binds the home-screen header's widgets to a HPMainFragment.HeaderViewHolder and routes their
 * clicks to the holder's single onViewClicked. The constructor does all the work: it finds each
 * view by id under the given source view, stores typed references in the holder's fields, and
 * attaches a click listener where the holder declares one. unbind undoes this in reverse. It nulls
 * the holder's fields, detaches every listener through the raw View references kept here, and
 * marks the binding spent. A second call to unbind throws.
 */
package com.lorrovex.radiation.hpsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class HPMainFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that receives the typed views. unbind sets it to null, and a null value here is how
   * a second unbind is detected.
   */
  private HPMainFragment.HeaderViewHolder target;

  /**
   * Untyped references to each clickable view, 18 fields in all, one per clickable id. They are
   * kept only so unbind can detach the listeners attached in the constructor.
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

  private View jgphImgView;

  private View jgphTextView;

  private View jgphLayoutView;

  private View moreLayoutView;

  /**
   * The five ll_ views get a listener but no holder field, so these raw references are the only
   * ones that point at them.
   */
  private View llOneView;

  private View llFiveView;

  private View llEightView;

  private View llNineView;

  private View llTenView;

  /**
   * Binds every view eagerly, on the UI thread. Each lookup is by id under source, so source must
   * be the inflated header layout. If any id is absent, findRequiredView throws
   * IllegalStateException naming the field or method from the quoted description, and the bindings
   * after it are never made.
   */
  @UiThread
  public HPMainFragment$HeaderViewHolder_ViewBinding(HPMainFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One View object serves three roles here: it is cast and stored in the holder, kept in the
    // raw field for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.bslc_img_main, "field 'bslcImg' and method 'onViewClicked'");
    // castView checks the found view against the declared widget class. It fails with the quoted
    // field name if the layout uses a different type for this id.
    target.bslcImg = Utils.castView(view, R.id.bslc_img_main, "field 'bslcImg'", ImageView.class);
    bslcImgView = view;
    // Every listener forwards to the one onViewClicked, which tells the views apart by getId().
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click's
    // re-enable has run on the main thread, so a fast double tap starts one screen rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.jgph_img_main, "field 'jgphImg' and method 'onViewClicked'");
    target.jgphImg = Utils.castView(view, R.id.jgph_img_main, "field 'jgphImg'", ImageView.class);
    jgphImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jgph_text_main, "field 'jgphText' and method 'onViewClicked'");
    target.jgphText = Utils.castView(view, R.id.jgph_text_main, "field 'jgphText'", TextView.class);
    jgphTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jgph_layout_main, "field 'jgphLayout' and method 'onViewClicked'");
    target.jgphLayout = Utils.castView(view, R.id.jgph_layout_main, "field 'jgphLayout'", LinearLayout.class);
    jgphLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six counter text views are bound without listeners, because the fragment only writes
    // counts into them. Since there is nothing for unbind to detach, no raw reference is kept for
    // them.
    target.tv_un_preliminary = Utils.findRequiredViewAsType(source, R.id.tv_un_preliminary, "field 'tv_un_preliminary'", TextView.class);
    target.tv_un_review = Utils.findRequiredViewAsType(source, R.id.tv_un_review, "field 'tv_un_review'", TextView.class);
    target.tv_un_deal = Utils.findRequiredViewAsType(source, R.id.tv_un_deal, "field 'tv_un_deal'", TextView.class);
    target.tv_un_public = Utils.findRequiredViewAsType(source, R.id.tv_un_public, "field 'tv_un_public'", TextView.class);
    target.tv_un_official = Utils.findRequiredViewAsType(source, R.id.tv_un_official, "field 'tv_un_official'", TextView.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_layout_main, "field 'moreLayout' and method 'onViewClicked'");
    target.moreLayout = Utils.castView(view, R.id.more_layout_main, "field 'moreLayout'", LinearLayout.class);
    moreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding is listener only: the description names just the method, because the holder has
    // no field for ll_1. The same holds for ll_5, ll_8, ll_9 and ll_10.
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onViewClicked'");
    llOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_5, "method 'onViewClicked'");
    llFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_8, "method 'onViewClicked'");
    llEightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_9, "method 'onViewClicked'");
    llNineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_10, "method 'onViewClicked'");
    llTenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor in two passes: first the holder's fields, then listener removal on
   * the raw views. It may be called at most once per binding object.
   */
  @Override
  @CallSuper
  public void unbind() {
    HPMainFragment.HeaderViewHolder target = this.target;
    // target also serves as the bound flag. A second call finds it null and throws here, before it
    // could reach the already-nulled raw views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared up front, so the binding counts as spent. The rest of the method works
    // on the local copy.
    this.target = null;

    // Only the 19 holder fields are reset here. The ll_ views have no holder field and are handled
    // only in the listener pass below.
    target.bslcImg = null;
    target.bslcText = null;
    target.bslcLayout = null;
    target.qdxzImg = null;
    target.qdxzLayout = null;
    target.qdxzText = null;
    target.zryqImg = null;
    target.zryqLayout = null;
    target.zryqText = null;
    target.jgphImg = null;
    target.jgphText = null;
    target.jgphLayout = null;
    target.tv_un_preliminary = null;
    target.tv_un_review = null;
    target.tv_un_deal = null;
    target.tv_un_public = null;
    target.tv_un_official = null;
    target.tv_finish = null;
    target.moreLayout = null;

    // Detaching each listener drops that anonymous listener's reference to target. The holder then
    // stays reachable only through its own owners, not through the views.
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
    jgphImgView.setOnClickListener(null);
    jgphImgView = null;
    jgphTextView.setOnClickListener(null);
    jgphTextView = null;
    jgphLayoutView.setOnClickListener(null);
    jgphLayoutView = null;
    moreLayoutView.setOnClickListener(null);
    moreLayoutView = null;
    llOneView.setOnClickListener(null);
    llOneView = null;
    llFiveView.setOnClickListener(null);
    llFiveView = null;
    llEightView.setOnClickListener(null);
    llEightView = null;
    llNineView.setOnClickListener(null);
    llNineView = null;
    llTenView.setOnClickListener(null);
    llTenView = null;
  }
}
