/*
 * Hosts a three-page home screen whose bottom radio buttons and ViewPager are kept in step in both
 * directions: selecting a page checks a button, and checking a button moves the pager. On creation
 * it registers itself for kick-out callbacks, starts MessageService and publishes a Handler in a
 * static field so other code can post HAVE_NEW_MSG messages. Those messages swap the message tab
 * icon between its normal and new-message drawables. Results from the main fragment's
 * subjective-judge screen are passed back into that fragment, and onDestroy undoes the listener
 * registration and the static handler.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.app.Activity;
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

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.adapter.FragmentViewPagerAdapter;
import com.lorrovex.radiation.hpsystem.fragment.MessageFragment;
import com.lorrovex.radiation.hpsystem.fragment.ReviewMainFragment;
import com.lorrovex.radiation.hpsystem.fragment.ReviewMineFragment;
import com.lorrovex.radiation.hpsystem.receiver.UploadServiceManager;
import com.lorrovex.radiation.hpsystem.services.MessageService;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import java.util.ArrayList;

public class ReviewMainActivity extends BaseActivity implements UploadServiceManager.OnKickOutListener {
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
     * Kept so onActivityResult can hand subjective-judge results to the same fragment instance
     * that sits at page 0.
     */
    private ReviewMainFragment mainFragment;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always count as a first press, because the current time is far more than 2000 ms past 0.
     */
    private long exitTime = 0;
    /**
     * Value of Message.what that the handler reacts to. msg.obj must then be a non-null Boolean,
     * because the handler unboxes it with a cast and anything else throws.
     */
    public final static int HAVE_NEW_MSG = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Paired with removeOnKickOutListener in onDestroy, so this instance is registered only
        // while it is alive.
        UploadServiceManager.get().addOnKickOutListener(this);
        startService(new Intent(ReviewMainActivity.this, MessageService.class));
        initView();
        // Assigned to both fields so onDestroy can tell whether the static handler still belongs
        // to this instance. The handler is created after initView, so a message can reach
        // newMessageShow only once the radio buttons are bound.
        mHandler = mOwnHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages with any other what value are ignored.
                if (msg.what == HAVE_NEW_MSG) {
                    newMessageShow((boolean)msg.obj);
                }
            }
        };
    }

    private void initView() {

        // Only three tabs are shown. The company button stays in the layout and its text colour is
        // still updated, but no page maps to it.
        companyRadio.setVisibility(View.GONE);
        // setCompoundDrawables draws each drawable with the bounds it already has, so every icon
        // is given a 20 dp square first. newMessageShow uses the same size so the icon does not
        // change size when swapped.
        Drawable drawable = getResources().getDrawable(R.drawable.radiobtn_main_selector);
        drawable.setBounds(0, 0, MyUtils.dip2px(this,20), MyUtils.dip2px(this,20));
        mainRadio.setCompoundDrawables(null, drawable, null, null);
        Drawable messageDrawable = getResources().getDrawable(R.drawable.radiobtn_message_selector);
        messageDrawable.setBounds(0, 0,MyUtils.dip2px(this,20), MyUtils.dip2px(this,20));
        messageRadio.setCompoundDrawables(null, messageDrawable, null, null);
        Drawable mineDrawable = getResources().getDrawable(R.drawable.radiobtn_mine_selector);
        mineDrawable.setBounds(0, 0,MyUtils.dip2px(this,20), MyUtils.dip2px(this,20));
        mineRadio.setCompoundDrawables(null, mineDrawable, null, null);
        // The list order fixes the page indices used below: 0 is main, 1 is message, 2 is mine.
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        mainFragment = new ReviewMainFragment();
        fragmentList.add(mainFragment);
        fragmentList.add(new MessageFragment());
        fragmentList.add(new ReviewMineFragment());
        FragmentViewPagerAdapter myFragAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        fgViewPager.setAdapter(myFragAdapter);
        // With three pages, a limit of 2 keeps every fragment alive from any page, so switching
        // tabs does not recreate them.
        fgViewPager.setOffscreenPageLimit(2);
        fgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Checking a button here fires the checked-change listener below, which asks the
                // pager for the page it already shows, so the round trip ends there.
                switch (position) {
                    case 0:
                        mRadioGroup.check(R.id.main_radioButton_main);
                        mainRadio.setTextColor(getResources().getColor(R.color.text_blue));
                        companyRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        messageRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        mineRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        break;
                    case 1:
                        mRadioGroup.check(R.id.message_radioButton_main);
                        mainRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        companyRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        messageRadio.setTextColor(getResources().getColor(R.color.text_blue));
                        mineRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        break;
                    case 2:
                        mRadioGroup.check(R.id.mine_radioButton_main);
                        mainRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        companyRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        messageRadio.setTextColor(getResources().getColor(R.color.gray_8f));
                        mineRadio.setTextColor(getResources().getColor(R.color.text_blue));
                        break;
                }
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id, including the hidden company button's, leaves the pager where it
                // is.
                switch (checkedId) {
                    case R.id.main_radioButton_main:
                        fgViewPager.setCurrentItem(0);
                        break;
                    case R.id.message_radioButton_main:
                        fgViewPager.setCurrentItem(1);
                        break;
                    case R.id.mine_radioButton_main:
                        fgViewPager.setCurrentItem(2);
                        break;
                }
            }
        });
    }


    //退出两次监听
    public void onBackPressed() {
        // Example: a press at time t shows the hint and stores t. A second press at t + 1500 ms
        // exits, while one at t + 2500 ms shows the hint again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // After the default back handling, the task is also moved to the background and the
            // activity is finished.
            super.onBackPressed();
            moveTaskToBack(true);
            finish();
        }
    }

    @Override
    protected boolean isEnableTransition() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request SUBJECTIVE_JUDGE with data: "info" is serialized to JSON and "check" is inserted unquoted as
        // the second argument of subjectiveJudge. "check" must therefore already be a valid script
        // expression. RESULT_OK with null data does nothing.
        if (requestCode == ReviewMainFragment.SUBJECTIVE_JUDGE && resultCode == Activity.RESULT_OK && data != null) {
            mainFragment.check("javascript:subjectiveJudge("+new Gson().toJson(data.getExtras().getSerializable("info"))+","+data.getExtras().getString("check")+")");
        } else if (requestCode == ReviewMainFragment.SUBJECTIVE_JUDGE && resultCode == Activity.RESULT_CANCELED) {
            //取消选择
            mainFragment.reset();
        }
    }

    //问题通知提醒
    private void newMessageShow(boolean isHaveNews) {
        // true shows the new-message selector and false restores the normal one; both get the same
        // 20 dp bounds as the icons set in initView.
        if (isHaveNews){
            Drawable drawable = getResources().getDrawable(R.drawable.radiobtn_message_new_selector);
            drawable.setBounds(0, 0, MyUtils.dip2px(this,20), MyUtils.dip2px(this,20));
            messageRadio.setCompoundDrawables(null, drawable, null, null);
        }
        else {
            Drawable messageDrawable = getResources().getDrawable(R.drawable.radiobtn_message_selector);
            messageDrawable.setBounds(0, 0,MyUtils.dip2px(this,20), MyUtils.dip2px(this,20));
            messageRadio.setCompoundDrawables(null, messageDrawable, null, null);
        }
    }

    /**
     * Public and static so messages can be posted from outside this class. It is null until the
     * first onCreate runs, and each onCreate replaces it. onDestroy sets it back to null while it
     * is still this instance's.
     */
    public static Handler mHandler;
    private Handler mOwnHandler;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches this activity from the kick-out callbacks added in onCreate, then disconnects
        // the manager returned by get().
        UploadServiceManager.get().removeOnKickOutListener(this);
        UploadServiceManager.get().disconnect();
        // A newer instance may already have replaced the static handler in its own onCreate. The
        // identity check stops this older instance's teardown from clearing that newer handler.
        if (mHandler == mOwnHandler) {
            mHandler = null;
        }
    }

    @Override
    public void onKickOut(String msg) {
        // Forwards the message to UserUtil.kickout unchanged; the activity does no other work
        // here.
        UserUtil.kickout(msg);
    }
}
