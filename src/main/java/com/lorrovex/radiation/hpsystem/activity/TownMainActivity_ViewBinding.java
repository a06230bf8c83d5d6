/*
 * Looks up the activity's six views by id under a root view and stores them in its package-visible
 * fields, and unbind clears them. The one-argument constructor uses the window's decor view as
 * that root. Each lookup is a required one, and the quoted field name is used in the error raised
 * when the view is missing or of the wrong type.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.radiation.hpsystem.R;

public class TownMainActivity_ViewBinding implements Unbinder {
	private TownMainActivity target;

	@UiThread
	public TownMainActivity_ViewBinding(TownMainActivity target) {
		// Searches the whole window, so it must run after setContentView has inflated the layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TownMainActivity_ViewBinding(TownMainActivity target, View source) {
		this.target = target;

		target.mainRadio = Utils.findRequiredViewAsType(source, R.id.main_radioButton_main, "field 'mainRadio'", RadioButton.class);
		target.companyRadio = Utils.findRequiredViewAsType(source, R.id.company_radioButton_main, "field 'companyRadio'", RadioButton.class);
		target.messageRadio = Utils.findRequiredViewAsType(source, R.id.message_radioButton_main, "field 'messageRadio'", RadioButton.class);
		target.mineRadio = Utils.findRequiredViewAsType(source, R.id.mine_radioButton_main, "field 'mineRadio'", RadioButton.class);
		target.fgViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_viewpager_main, "field 'fgViewPager'", ViewPager.class);
		target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_layout_main, "field 'mRadioGroup'", RadioGroup.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TownMainActivity target = this.target;
		// Unbinding is one-shot: target is cleared first, so a second call always throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mainRadio = null;
		target.companyRadio = null;
		target.messageRadio = null;
		target.mineRadio = null;
		target.fgViewPager = null;
		target.mRadioGroup = null;
	}
}
