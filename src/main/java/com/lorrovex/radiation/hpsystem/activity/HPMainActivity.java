/*
 * Hosts the app's four-tab main screen: a ViewPager of four fragments kept in step with a
 * RadioGroup of four tab buttons, so swiping a page checks its button and checking a button moves
 * the pager. A static Handler lets other classes post HAVE_NEW_MSG to swap the message tab's icon,
 * or DO_LOGOUT to finish the screen. As a listener on UploadServiceManager, it hands kick-outs to
 * UserUtil. On a new task it badges the second tab's icon and posts refresh codes to other
 * screens' handlers. onCreate registers those listeners and starts MessageService; onDestroy
 * removes them and disconnects the manager.
 */
package com.lorrovex.radiation.hpsystem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.lorrovex.radiation.hpsystem.fragment.HPMainFragment;
import com.lorrovex.radiation.hpsystem.fragment.HPMineFragment;
import com.lorrovex.radiation.hpsystem.fragment.MessageFragment;
import com.lorrovex.radiation.hpsystem.fragment.YuShenFragment;
import com.lorrovex.radiation.hpsystem.receiver.UploadServiceManager;
import com.lorrovex.radiation.hpsystem.services.MessageService;
import com.lorrovex.radiation.hpsystem.util.MyUtils;
import com.lorrovex.radiation.hpsystem.util.UserUtil;

import java.util.ArrayList;

/**
 * 主页面容
 */
public class HPMainActivity extends BaseActivity implements UploadServiceManager.OnKickOutListener,UploadServiceManager.OnSetTaskListener {

    /**
     * Message code for mHandler. msg.obj must be a non-null Boolean: handleMessage unboxes it, so null
     * throws NullPointerException and any other type throws ClassCastException.
     */
    public static final int HAVE_NEW_MSG = 0;
    /**
     * Message code for mHandler; handling it finishes this activity, and msg.obj is not read.
     */
    public static final int DO_LOGOUT = 10;

    /**
     * Static, so other classes can post to it. It is null until the first onCreate creates it,
     * and each new instance replaces it. onDestroy sets it back to null while it is still
     * this instance's.
     */
    public static Handler mHandler;
    /**
     * This instance's own handler, kept so onDestroy can tell whether the static mHandler still
     * points at it.
     */
    private Handler mOwnHandler;

    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 makes
     * the first press always show it, since the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;//双击退出app
    private Context mContext;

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

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hp_main);
        ButterKnife.bind(this);

        UploadServiceManager.get().addOnKickOutListener(this);
        UploadServiceManager.get().addOnSetTaskListener(this);
        startService(new Intent(this, MessageService.class));

        initView();

        // Assigned last in onCreate, so until this line mHandler is null or still points at an
        // older instance's handler. Built on the main thread with no looper argument, it runs
        // handleMessage on the main thread whichever thread posts to it.
        mHandler=mOwnHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what){
                    case HAVE_NEW_MSG: //处理有无新消息的显示
                        boolean have= (boolean) msg.obj;
                        newMessageShow(have);
                        break;
                    case DO_LOGOUT:
                        HPMainActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Sets up the tab icons, the pager and the two-way link between pager and buttons; page
     * indexes 0 to 3 must match the main, company, message and mine button ids in the same order
     * in both listeners below.
     */
    private void initView(){
        mContext=this;

        Drawable d1 = getResources().getDrawable(R.drawable.radiobtn_main_selector);
        // setCompoundDrawables draws each drawable at its own bounds, which start at zero size, so
        // every icon gets explicit 20dp by 20dp bounds before it is set.
        d1.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
        mainRadio.setCompoundDrawables(null,d1,null,null);

        Drawable d2 = getResources().getDrawable(R.drawable.radiobtn_ys_selector);
        d2.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
        companyRadio.setCompoundDrawables(null,d2,null,null);

        Drawable d3 = getResources().getDrawable(R.drawable.radiobtn_message_selector);
        d3.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
        messageRadio.setCompoundDrawables(null,d3,null,null);

        Drawable d4 = getResources().getDrawable(R.drawable.radiobtn_mine_selector);
        d4.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
        mineRadio.setCompoundDrawables(null,d4,null,null);

        // The order of this list fixes each fragment's page index, which both switch statements
        // below rely on.
        ArrayList<Fragment> fragments=new ArrayList<>();
        fragments.add(new HPMainFragment());
        fragments.add(new YuShenFragment());
        fragments.add(new MessageFragment());
        fragments.add(new HPMineFragment());
        FragmentViewPagerAdapter viewPagerAdapter=new FragmentViewPagerAdapter(getSupportFragmentManager(),fragments);
        fgViewPager.setAdapter(viewPagerAdapter);
        // Keeps up to two pages on each side of the current one alive; with four pages, standing
        // on page 0 keeps pages 1 and 2, while page 3 is rebuilt when it comes back within range.
        fgViewPager.setOffscreenPageLimit(2);  //设置缓存显示，否则刷新可能会显示异常

        fgViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the matching button fires onCheckedChanged, which asks for the page
                // already shown. When a tap started the change, the pager moves first, and the
                // check made here hits the already checked id, which RadioGroup ignores, so the
                // two listeners do not loop. The chosen tab's text turns text_blue and the rest
                // gray_8f.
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
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        companyRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the second tab puts back its plain icon, clearing the new-task badge
                // that onSetTask sets.
                Drawable d2 = getResources().getDrawable(R.drawable.radiobtn_ys_selector);
                d2.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
                companyRadio.setCompoundDrawables(null,d2,null,null);
            }
        });

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the four tab buttons, including -1 when the group is cleared,
                // leave the current page as it is.
                switch (i){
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


    /**
     * 双击退出程序
     */
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at t shows the hint and stores t, and a press
        // at t+1500 takes the else branch, while a press at t+2500 shows the hint again and
        // restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            moveTaskToBack(true);
            finish();
        }
    }

    /**
     * 处理有无新消息的消息显示
     * @param have true 代表有，false 代表没有
     */
    private void newMessageShow(boolean have){
        // The flag only picks between the new-message selector and the normal one; both get the
        // same 20dp bounds as in initView.
        if (have){
            Drawable d1 = getResources().getDrawable(R.drawable.radiobtn_message_new_selector);
            d1.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
            messageRadio.setCompoundDrawables(null,d1,null,null);
        }else {
            Drawable d1 = getResources().getDrawable(R.drawable.radiobtn_message_selector);
            d1.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
            messageRadio.setCompoundDrawables(null,d1,null,null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate so the shared manager stops calling back into
        // this finished activity, then calls disconnect on it.
        UploadServiceManager.get().removeOnKickOutListener(this);
        UploadServiceManager.get().removeOnSetTaskListener(this);
        UploadServiceManager.get().disconnect();
        // If a newer instance has already replaced mHandler, this older instance leaves that
        // handler in place.
        if (mHandler==mOwnHandler){
            mHandler=null;
        }
    }

    /**
     * 被踢
     */
    @Override
    public void onKickOut(String reason) {
        // The reason string is passed on unchanged; what a kick-out does is left to UserUtil.
        UserUtil.kickout(reason);
    }

    /**
     * 有系统分配的新任务
     */
    @Override
    public void onSetTask() {
        // Swaps the second tab's icon for the new-task selector; it stays until that tab's button
        // is clicked.
        Drawable d2 = getResources().getDrawable(R.drawable.radiobtn_ys_new_selector);
        d2.setBounds(0, 0, MyUtils.dip2px(HPMainActivity.this, 20), MyUtils.dip2px(HPMainActivity.this, 20));
        companyRadio.setCompoundDrawables(null,d2,null,null);
        // The codes are read by the receivers' own handlers.
        // SearchResultProcessActivity's handler is checked for null because it is only set while
        // that activity exists.
        HPMainFragment.mHandler.sendEmptyMessage(HPMainFragment.SET_TASK);//刷新首页我的任务数据
        YuShenFragment.mHandler.sendEmptyMessage(YuShenFragment.SET_TASK);
        if (SearchResultProcessActivity.mHandler!=null){
            SearchResultProcessActivity.mHandler.sendEmptyMessage(SearchResultProcessActivity.GET_DICTIONARY_PROJECTTYPE);
        }
    }
}
