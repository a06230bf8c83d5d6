/*
 * Shows the main screen as four fragments in a ViewPager with a bottom RadioGroup as the tab bar,
 * each side driving the other so that swiping and tapping stay in step. onCreate binds views,
 * builds the pager and tabs, registers this activity for kick-out and set-task callbacks from
 * UploadServiceManager, starts MessageService, then publishes a static handler that switches the
 * message tab icon. onSetTask marks the company tab with its "new" icon and tells two fragments
 * through their static handlers, and tapping that tab restores the plain icon. onDestroy undoes
 * the registrations and drops the static handler.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.FragmentViewPagerAdapter;
import com.lorrovex.radiation.hpsystem.fragment.MessageFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownFirstTrialFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownMainFragment;
import com.lorrovex.radiation.hpsystem.fragment.TownMineFragment;
import com.lorrovex.radiation.hpsystem.receiver.UploadServiceManager;
import com.lorrovex.radiation.hpsystem.services.MessageService;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import java.util.ArrayList;

public class TownMainActivity extends BaseActivity implements UploadServiceManager.OnKickOutListener, UploadServiceManager.OnSetTaskListener {

	@BindView(R.id.main_radioButton_main)
	RadioButton mainRadio;
	@BindView(R.id.company_radioButton_main)
	RadioButton companyRadio;
	@BindView(R.id.message_radioButton_main)
	RadioButton messageRadio;
	@BindView(R.id.mine_radioButton_main)
	RadioButton mineRadio;

	@BindView(R.id.fragment_viewpager_main)
	ViewPager fgViewPager;
	@BindView(R.id.radio_layout_main)
	RadioGroup mRadioGroup;

	/**
	 * Time of the last back press that only showed the exit toast, in milliseconds; 0 means the
	 * first press always just warns.
	 */
	private long exitTime = 0;

	//新消息提示
	public static final int HAVE_NEW_MSG = 0;
	/**
	 * Static so services and other classes can post HAVE_NEW_MSG here; every onCreate replaces it
	 * with a handler bound to the newest instance, and onDestroy sets it back to null while it is
	 * still this instance's.
	 */
	public static Handler mHandler;
	private Handler mOwnHandler;

	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_town_main);
		// Must run before initView, which reads the bound radio buttons, pager and group.
		ButterKnife.bind(this);
		initView();
		UploadServiceManager.get().addOnSetTaskListener(this);
		UploadServiceManager.get().addOnKickOutListener(this);
		startService(new Intent(this, MessageService.class));
		// The no-argument Handler uses the looper of the thread running onCreate, the main thread,
		// so handleMessage may change views; it is published only after initView has built the
		// tabs.
		mHandler = mOwnHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case HAVE_NEW_MSG:
						// Senders must put a Boolean in obj; the cast unboxes it, so a missing or
						// non-Boolean obj throws here.
						newMessageShow((boolean) msg.obj);
						break;
				}
			}
		};
	}

	@Override
	protected boolean isEnableTransition() {
		return false;
	}

	private void initView() {
		Drawable drawableMainSelector = getResources().getDrawable(R.drawable.radiobtn_main_selector);
		// setCompoundDrawables draws with the drawable's own bounds, so each icon is sized to a
		// 20dp square first or it would not show at the right size.
		drawableMainSelector.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
		mainRadio.setCompoundDrawables(null, drawableMainSelector, null, null);

		Drawable drawableCompanySelector = getResources().getDrawable(R.drawable.radiobtn_ys_selector);
		drawableCompanySelector.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
		companyRadio.setCompoundDrawables(null, drawableCompanySelector, null, null);

		Drawable drawableMessageSelector = getResources().getDrawable(R.drawable.radiobtn_message_selector);
		drawableMessageSelector.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
		messageRadio.setCompoundDrawables(null, drawableMessageSelector, null, null);

		Drawable drawableMineSelector = getResources().getDrawable(R.drawable.radiobtn_mine_selector);
		drawableMineSelector.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
		mineRadio.setCompoundDrawables(null, drawableMineSelector, null, null);

		ArrayList<Fragment> list = new ArrayList<>();
		list.add(new TownMainFragment());
		list.add(new TownFirstTrialFragment());
		list.add(new MessageFragment());
		list.add(new TownMineFragment());

		FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), list);
		fgViewPager.setAdapter(adapter);
		// Keeps two pages on each side of the current one alive; with four pages, from page 0 the
		// fragments for pages 1 and 2 are retained and page 3 may be destroyed.
		fgViewPager.setOffscreenPageLimit(2);
		fgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Page index maps to tab: 0 main, 1 company, 2 message, 3 mine; this must match
				// the fragment order above and the switch in onCheckedChanged.
				switch (position) {
					case 0:
						// Checking a button that is already checked does not fire onCheckedChanged
						// again, so the tab-to-page and page-to-tab listeners do not loop.
						mRadioGroup.check(R.id.main_radioButton_main);
						mainRadio.setTextColor(getResources().getColor(R.color.text_blue));
						companyRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						messageRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						mineRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						break;
					case 1:
						mRadioGroup.check(R.id.company_radioButton_main);
						mainRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						companyRadio.setTextColor(getResources().getColor(R.color.text_blue));
						messageRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						mineRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						break;
					case 2:
						mRadioGroup.check(R.id.message_radioButton_main);
						mainRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						companyRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						messageRadio.setTextColor(getResources().getColor(R.color.text_blue));
						mineRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						break;
					case 3:
						mRadioGroup.check(R.id.mine_radioButton_main);
						mainRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						companyRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						messageRadio.setTextColor(getResources().getColor(R.color.gray_8f));
						mineRadio.setTextColor(getResources().getColor(R.color.text_blue));
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		companyRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the company tab swaps the "new" icon set by onSetTask back to the plain
				// one.
				Drawable drawableCompanySelector = getResources().getDrawable(R.drawable.radiobtn_ys_selector);
				drawableCompanySelector.setBounds(0, 0, MyUtils.dip2px(TownMainActivity.this, 20), MyUtils.dip2px(TownMainActivity.this, 20));
				companyRadio.setCompoundDrawables(null, drawableCompanySelector, null, null);
			}
		});

		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.main_radioButton_main:
						fgViewPager.setCurrentItem(0);
						break;
					case R.id.company_radioButton_main:
						fgViewPager.setCurrentItem(1);
						break;
					case R.id.message_radioButton_main:
						fgViewPager.setCurrentItem(2);
						break;
					case R.id.mine_radioButton_main:
						fgViewPager.setCurrentItem(3);
						break;
				}
			}
		});
	}

	//收到新消息，更新页面的消息标志
	private void newMessageShow(boolean haveNewMessage) {
		// true shows the message tab icon with the new-message marker, false restores the plain
		// icon.
		if (haveNewMessage) {
			Drawable drawableNewMessageSelector = getResources().getDrawable(R.drawable.radiobtn_message_new_selector);
			drawableNewMessageSelector.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
			messageRadio.setCompoundDrawables(null, drawableNewMessageSelector, null, null);
		} else {
			Drawable drawableMessageSelector = getResources().getDrawable(R.drawable.radiobtn_message_selector);
			drawableMessageSelector.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
			messageRadio.setCompoundDrawables(null, drawableMessageSelector, null, null);
		}
	}

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit: a press at 10000 ms with exitTime 0 shows the toast and
		// stores 10000, a press at 11500 ms (1500 ms later) exits, and one at 12500 ms would only
		// warn again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
			// After the default back handling the task is moved to the background and this
			// activity is finished.
			moveTaskToBack(true);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listeners registered in onCreate so the manager no longer calls back into a
		// destroyed activity, then disconnects it.
		UploadServiceManager.get().removeOnKickOutListener(this);
		UploadServiceManager.get().removeOnSetTaskListener(this);
		UploadServiceManager.get().disconnect();
		if (mHandler == mOwnHandler) {
			mHandler = null;
		}
	}

	@Override
	public void onKickOut(String reason) {
		UserUtil.kickout(reason);
	}

	@Override
	public void onSetTask() {
		// Marks the company tab with the "new" icon variant, which stays until the company tab is
		// tapped.
		Drawable drawableCompanySelector = getResources().getDrawable(R.drawable.radiobtn_ys_new_selector);
		drawableCompanySelector.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
		companyRadio.setCompoundDrawables(null, drawableCompanySelector, null, null);
		// Forwards the task notice to the main and first-trial fragments through their static
		// handlers.
		TownMainFragment.mHandler.sendEmptyMessage(TownMainFragment.SET_TASK);
		TownFirstTrialFragment.mHandler.sendEmptyMessage(TownFirstTrialFragment.SET_TASK);
	}
}
