/*
 * Binds ChatActivity's view fields and click handling to the inflated layout. Eleven fields are
 * looked up by id; sendBtn and otherView also get a click listener. The back and audio views get
 * listeners only, and their references are kept just in this class. Every listener forwards the
 * clicked view to the activity's onClick. unbind nulls the eleven fields, detaches all four
 * listeners and clears the target, so a second call throws.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * These references exist only so that unbind can detach each listener.
   */
  private View sendBtnView;
  private View otherViewView;
  private View backView;
  private View audioView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageText'", TextView.class);
    // Looked up with findRequiredView and no type check, so emptyLayout, and likewise
    // bottomLayout, can be any kind of View.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout_main, "field 'emptyLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.info_recycler_main, "field 'recyclerView'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editText'", EditText.class);
    // The view is fetched untyped first because the same reference is needed both for the cast
    // into the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.send, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = Utils.castView(view, R.id.send, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    // onClick receives the clicked view, so ChatActivity can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "field 'otherView' and method 'onClick'");
    target.otherView = Utils.castView(view, R.id.other, "field 'otherView'", TextView.class);
    otherViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe_main, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.newMessageHintLayout = Utils.findRequiredViewAsType(source, R.id.new_message_hint_layout, "field 'newMessageHintLayout'", LinearLayout.class);
    target.newMessageHintText = Utils.findRequiredViewAsType(source, R.id.new_message_hint_text, "field 'newMessageHintText'", TextView.class);
    // No field receives this view; the description names only the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // As with back, the audio view is wired for clicks only and stored solely for unbind.
    view = Utils.findRequiredView(source, R.id.audio, "method 'onClick'");
    audioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Stops a second unbind call by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.emptyLayout = null;
    target.recyclerView = null;
    target.titleView = null;
    target.bottomLayout = null;
    target.editText = null;
    target.sendBtn = null;
    target.otherView = null;
    target.refreshLayout = null;
    target.newMessageHintLayout = null;
    target.newMessageHintText = null;

    // The listeners are removed through the references kept in this class, so nulling the
    // activity's fields above does not affect these calls.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    otherViewView.setOnClickListener(null);
    otherViewView = null;
    backView.setOnClickListener(null);
    backView = null;
    audioView.setOnClickListener(null);
    audioView = null;
  }
}
