/*
 * Links the company detail screen's views to fields of the activity and routes clicks on three of
 * them (back layout, delegate button, chat button) to its onViewClicked. The constructor looks
 * every view up by id under a root view, fills the activity's fields and keeps the clickable
 * views. unbind reverses this: it clears the fields and removes the listeners, and may only be
 * called once.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
	private CompanyDetailActivity target;

	/**
	 * Each of these holds a view that got a click listener, so unbind can remove that listener
	 * later.
	 */
	private View view2131296358;
	private View view2131296486;
	private View view2131296404;

	@UiThread
	public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
		// Uses the window's decor view as the search root, so every id is looked up across the
		// whole activity layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target,
											 View source) {
		this.target = target;

		View view;
		// The back layout is both a field and a click source, so it is first found as a plain View
		// and then cast; a missing id or wrong type fails with a message naming the field.
		view = Utils
				.findRequiredView(source, R.id.back_layout_company_detail,
						"field 'backLayout' and method 'onViewClicked'");
		target.backLayout = (LinearLayout) Utils.castView(view,
				R.id.back_layout_company_detail, "field 'backLayout'",
				LinearLayout.class);
		view2131296358 = view;
		// All three click listeners forward to the same onViewClicked, passing the clicked view so
		// the activity can tell them apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views that are only displayed are looked up and typed in one step, with no listener.
		target.titleText = Utils
				.findRequiredViewAsType(source, R.id.title_text_company_detail,
						"field 'titleText'", TextView.class);
		target.levelText = Utils
				.findRequiredViewAsType(source, R.id.level_text_company_detail,
						"field 'levelText'", TextView.class);
		target.companyText = Utils
				.findRequiredViewAsType(source, R.id.company_text_company_detail,
						"field 'companyText'", TextView.class);
		target.gradeText = Utils
				.findRequiredViewAsType(source, R.id.grade_text_company_detail,
						"field 'gradeText'", TextView.class);
		target.addressText = Utils
				.findRequiredViewAsType(source, R.id.address_text_company_detail,
						"field 'addressText'", TextView.class);
		target.contentText = Utils
				.findRequiredViewAsType(source, R.id.content_text_company_detail,
						"field 'contentText'", TextView.class);
		target.contentLayout = Utils
				.findRequiredViewAsType(source, R.id.content_layout_company_detail,
						"field 'contentLayout'", LinearLayout.class);
		view = Utils
				.findRequiredView(source, R.id.delegate_btn_company_detail,
						"field 'delegateBtn' and method 'onViewClicked'");
		target.delegateBtn = (Button) Utils.castView(view,
				R.id.delegate_btn_company_detail, "field 'delegateBtn'",
				Button.class);
		view2131296486 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.chat_btn_company_detail,
				"field 'chatBtn' and method 'onViewClicked'");
		target.chatBtn = (Button) Utils.castView(view, R.id.chat_btn_company_detail,
				"field 'chatBtn'", Button.class);
		view2131296404 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.linkmanText = Utils
				.findRequiredViewAsType(source, R.id.linkman_text_company_detail,
						"field 'linkmanText'", TextView.class);
		target.mobileText = Utils
				.findRequiredViewAsType(source, R.id.mobile_text_company_detail,
						"field 'mobileText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CompanyDetailActivity target = this.target;
		// The target is cleared just below, so a second unbind reaches this check and throws
		// instead of clearing again.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backLayout = null;
		target.titleText = null;
		target.levelText = null;
		target.companyText = null;
		target.gradeText = null;
		target.addressText = null;
		target.contentText = null;
		target.contentLayout = null;
		target.delegateBtn = null;
		target.chatBtn = null;
		target.linkmanText = null;
		target.mobileText = null;

		// Removing the listeners drops the anonymous listeners, which capture the activity, from
		// the views.
		view2131296358.setOnClickListener(null);
		view2131296358 = null;
		view2131296486.setOnClickListener(null);
		view2131296486 = null;
		view2131296404.setOnClickListener(null);
		view2131296404 = null;
	}
}
