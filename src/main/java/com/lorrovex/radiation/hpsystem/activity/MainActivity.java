/*
 * Hosts a four-tab home screen in which a ViewPager of four fragments and a RadioGroup of four
 * buttons are kept in step: swiping checks the matching button, and tapping a button moves the
 * pager. onCreate registers for kick-out events with UploadServiceManager, starts MessageService
 * and builds the tabs. It then publishes a Handler through the static mHandler so that other
 * screens can switch the message tab icon between its normal and new-message look. onDestroy
 * undoes the registration, disconnects the manager and clears mHandler if it still points at this
 * instance. Pressing back twice within two seconds leaves the screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.FragmentViewPagerAdapter;
import com.lorrovex.radiation.hpsystem.fragment.CompanyFragment;
import com.lorrovex.radiation.hpsystem.fragment.MainFragment;
import com.lorrovex.radiation.hpsystem.fragment.MessageFragment;
import com.lorrovex.radiation.hpsystem.fragment.MineFragment;
import com.lorrovex.radiation.hpsystem.receiver.UploadServiceManager;
import com.lorrovex.radiation.hpsystem.services.MessageService;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements UploadServiceManager.OnKickOutListener {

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
     * Static so other screens can post HAVE_NEW_MSG here. It is reassigned on every onCreate, so
     * it points at the newest instance, and onDestroy sets it back to null while it is still this
     * instance's.
     */
    public static Handler mHandler;
    /**
     * The handler this instance created; onDestroy compares it with the static field so that it
     * never clears a newer instance's handler.
     */
    private Handler mOwnHandler;
    /**
     * The only message code the handler acts on; a sender must put a non-null Boolean in msg.obj,
     * because handleMessage casts it and unboxes it.
     */
    public static final int HAVE_NEW_MSG = 0;

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always gets the toast, since the current time minus 0 is far over 2000.
     */
    private long exitTime = 0l;

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Binding must come before initView, which uses the bound radio buttons, pager and group.
        ButterKnife.bind(this);

        // Paired with the removal in onDestroy, so the manager stops calling onKickOut once this
        // screen is gone.
        UploadServiceManager.get().addOnKickOutListener(this);

        //启动与服务器无线更新数据的服务
        Intent mIntent = new Intent(MainActivity.this,
                MessageService.class);
        startService(mIntent);
        initView();

        // The handler is created on the main thread, so handleMessage runs there and may change
        // the message tab's views.
        mHandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages with any other code are ignored.
                if (msg.what == HAVE_NEW_MSG) {
                    //其他界面更新有新消息
                    newMessageShow((Boolean) msg.obj);
                }
            }
        };
    }

    /**
     * Sizes each tab icon, creates the four pages and adds the two listeners that keep the pager
     * and the radio group pointing at the same tab.
     */
    private void initView() {
        Drawable drawable1 = getResources().getDrawable(R.drawable.radiobtn_main_selector);
        // setCompoundDrawables draws a drawable using the bounds it already has, so each icon gets
        // a 20dp square converted to pixels by MyUtils.dip2px before it is attached.
        drawable1.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
        mainRadio.setCompoundDrawables(null, drawable1, null, null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.radiobtn_company_selector);
        drawable2.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
        companyRadio.setCompoundDrawables(null, drawable2, null, null);

        Drawable drawable3 = getResources().getDrawable(R.drawable.radiobtn_message_selector);
        drawable3.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
        messageRadio.setCompoundDrawables(null, drawable3, null, null);

        Drawable drawable4 = getResources().getDrawable(R.drawable.radiobtn_mine_selector);
        drawable4.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
        mineRadio.setCompoundDrawables(null, drawable4, null, null);

        // The order of this list fixes the page index of each tab: 0 main, 1 company, 2 message, 3
        // mine. Both switch statements below rely on it.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new MainFragment());
        list.add(new CompanyFragment());
        list.add(new MessageFragment());
        list.add(new MineFragment());
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), list);
        fgViewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive. From page 0, pages 1 and 2
        // are kept, while page 3 may be destroyed and recreated.
        fgViewPager.setOffscreenPageLimit(2);
        fgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checks the button for the new page, colours its label blue and greys the other
                // three. The check fires onCheckedChanged, which asks the pager for the page it
                // already shows.
                switch (position) {
                    case 0:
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

        // A tap moves the pager, and the resulting onPageSelected checks the same button again.
        // RadioGroup.check does nothing for an id that is already checked, so the two listeners do
        // not loop.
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Swaps the message tab icon between the new-message selector and the normal one, keeping the
     * same 20dp bounds. It is reached only through mHandler.
     */
    private void newMessageShow(boolean isNew) {
        if (isNew) {
            Drawable drawable3 = getResources().getDrawable(R.drawable.radiobtn_message_new_selector);
            drawable3.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
            messageRadio.setCompoundDrawables(null, drawable3, null, null);
        } else {
            Drawable drawable3 = getResources().getDrawable(R.drawable.radiobtn_message_selector);
            drawable3.setBounds(0, 0, MyUtils.dip2px(this, 20), MyUtils.dip2px(this, 20));
            messageRadio.setCompoundDrawables(null, drawable3, null, null);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a first press at t=10000 shows the toast and stores 10000. A second press at
        // 11500 is 1500 ms later, not over 2000, so the screen leaves. A press at 12500 instead
        // would show the toast again and restart the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            moveTaskToBack(true);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UploadServiceManager.get().removeOnKickOutListener(this);
        UploadServiceManager.get().disconnect();
        // If a newer MainActivity has already replaced the static handler in its own onCreate,
        // that handler must stay reachable, so it is cleared only when it is still this
        // instance's.
        if (mHandler == mOwnHandler) {
            mHandler = null;
        }
    }

    @Override
    public void onKickOut(String message) {
        // The kick-out message is passed unchanged to UserUtil.kickout.
        UserUtil.kickout(message);
    }
}
