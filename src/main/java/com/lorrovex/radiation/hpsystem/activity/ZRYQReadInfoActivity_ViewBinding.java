/*
 * Connects the views of a ZRYQReadInfoActivity layout to its fields and routes clicks on the back
 * layout and the commit button to onViewClicked. The one-argument constructor searches under the
 * window's decor view, so it needs the content view to be set. The two-argument constructor finds
 * and casts each view by id, failing with an exception if one is missing or has the wrong type.
 * The activity's setClickable(false) on the commit button holds only because it runs after this
 * constructor, since attaching a listener makes the button clickable. unbind clears all five
 * fields and both listeners, and it may run only once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ZRYQReadInfoActivity_ViewBinding implements Unbinder {
  private ZRYQReadInfoActivity target;

  /**
   * Kept so that unbind can detach the back layout's click listener.
   */
  private View view2131296372;

  /**
   * Kept so that unbind can detach the commit button's click listener.
   */
  private View view2131296432;

  @UiThread
  public ZRYQReadInfoActivity_ViewBinding(ZRYQReadInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZRYQReadInfoActivity_ViewBinding(final ZRYQReadInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_layout_zryq_info, "field 'backLayout' and method 'onViewClicked'");
    target.backLayout = Utils.castView(view, R.id.back_layout_zryq_info, "field 'backLayout'", LinearLayout.class);
    view2131296372 = view;
    // Debounced, so a fast second tap cannot finish the activity or set its result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout_zryq_info, "field 'infoLayout'", LinearLayout.class);
    // The two checkboxes are bound only as fields; their change listeners are set by the activity
    // itself.
    target.yesCheck = Utils.findRequiredViewAsType(source, R.id.yes_check_zryq_info, "field 'yesCheck'", CheckBox.class);
    target.noCheck = Utils.findRequiredViewAsType(source, R.id.no_check_zryq_info, "field 'noCheck'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.commit_btn_zryq_info, "field 'commitBtn' and method 'onViewClicked'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn_zryq_info, "field 'commitBtn'", Button.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZRYQReadInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backLayout = null;
    target.infoLayout = null;
    target.yesCheck = null;
    target.noCheck = null;
    target.commitBtn = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
  }
}
