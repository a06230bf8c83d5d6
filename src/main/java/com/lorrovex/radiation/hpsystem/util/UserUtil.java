/*
 * Ties the login session to the app's two server connections and to its role-specific main
 * screens. login and logout open and close the same pair of connections, ServiceManager and
 * UploadServiceManager. sendMessageToMain reads the role code from Config.loginResult and posts
 * the current mode to whichever main screen's static handler serves that role. kickout shows a
 * notice on the top activity. Closing that notice in any way ends the session: it clears the
 * "isAuto" preference, cancels notifications, finishes every activity, opens the login screen and
 * disconnects.
 */
package com.lorrovex.radiation.hpsystem.util;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.LoginActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.ReviewMainActivity;
import com.lorrovex.radiation.hpsystem.activity.TownMainActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.receiver.ServiceManager;
import com.lorrovex.radiation.hpsystem.receiver.TagManager;
import com.lorrovex.radiation.hpsystem.receiver.UploadServiceManager;
import com.lorrovex.radiation.hpsystem.tool.ActivityCollector;

/**
 * 用户登录、登出及被强制下线时的操作
 */
public class UserUtil{

    /**
     * Connects both services and then calls TagManager.get(), discarding the returned instance, so
     * the call is made only for whatever obtaining it sets up.
     */
    public static void login(){
        ServiceManager.get().connect();//连接服务器
        UploadServiceManager.get().connect();//连接上传服务
        TagManager.get();
    }

    /**
     * Disconnects only the two services that login connects; TagManager is not touched here.
     */
    public static void logout() {
        ServiceManager.get().disconnect();
        UploadServiceManager.get().disconnect();
    }

    /**
     * Sends nowMode to the main screen that matches the role code in Config.loginResult, as
     * HAVE_NEW_MSG with obj boxed as a Boolean. Roles 0, 3 and 7 only show a toast, and any role not listed
     * does nothing.
     */
    public static void sendMessageToMain(Context context, boolean nowMode){
        // Config.loginResult must be set before this is called, and a null role makes the String
        // switch throw NullPointerException.
        switch (Config.loginResult.getRole()){
            case "0":
                // 管理员
                Toast.makeText(context,"管理员", Toast.LENGTH_SHORT).show();
                break;
            case "1":
                // When the target screen's handler is null, the mode is simply dropped, not queued
                // for later.
                if(MainActivity.mHandler != null) {
                    // 通知主界面当前模式
                    Message message = new Message();
                    message.obj = nowMode;
                    message.what = MainActivity.HAVE_NEW_MSG;
                    MainActivity.mHandler.sendMessage(message);
                }
                break;
            case "2":
            // Roles "2" and "6" fall through to the same review screen.
            case "6":
                if(ReviewMainActivity.mHandler != null) {
                    Message message = new Message();
                    message.obj = nowMode;
                    message.what = ReviewMainActivity.HAVE_NEW_MSG;
                    ReviewMainActivity.mHandler.sendMessage(message);
                }
                break;
            case "3":
                // 高级审批人
                Toast.makeText(context,"高级审批人员", Toast.LENGTH_SHORT).show();
                break;
            case "4":
                if(TownMainActivity.mHandler != null) {
                    Message message = new Message();
                    message.obj = nowMode;
                    message.what = TownMainActivity.HAVE_NEW_MSG;
                    TownMainActivity.mHandler.sendMessage(message);
                }
                break;
            case "5":
                if(HPMainActivity.mHandler != null) {
                    Message message = new Message();
                    message.obj = nowMode;
                    message.what = HPMainActivity.HAVE_NEW_MSG;
                    HPMainActivity.mHandler.sendMessage(message);
                }
                break;
            case "7":
                // 业务员
                Toast.makeText(context,"业务员", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * If ActivityCollector has no last activity, nothing is shown and the session stays connected,
     * because all logout work hangs off the dialog.
     */
    public static void kickout(String ip){
        if(ActivityCollector.get().getLastActivity()!=null){
            final Dialog dialog = new Dialog(ActivityCollector.get().getLastActivity(), R.style.DialogStyle);
            dialog.setContentView(R.layout.dialog_hint);
            // Outside taps cannot close it, but the back key still can, and that also goes through
            // the dismiss listener below.
            dialog.setCanceledOnTouchOutside(false);
            //获取组件信息并作显示
            TextView info =  dialog.findViewById(R.id.info_hint_dialg);
            info.setText("您的账号在其他地方登录，登录IP["+ip+"]，您已经被强制下线!");
            ImageView close =  dialog.findViewById(R.id.close_hint_dialog);
            // The close icon and the OK button both only dismiss; the real logout runs in the
            // dismiss listener, so every way of closing leads to the same result.
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Button yes = dialog.findViewById(R.id.ok_hint_dialog);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            if(!dialog.isShowing()){
                dialog.show();
            }

            // The listener is attached after show(), which is fine because it is looked up at
            // dismiss time.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Turning "isAuto" off is written with apply(), so it is saved asynchronously
                    // before the screens are torn down.
                    SharedPreferences.Editor editor = Config.sp.edit();
                    editor.putBoolean("isAuto", false);
                    editor.apply();
                    if (ActivityCollector.get().getLastActivity().getSystemService(Context.NOTIFICATION_SERVICE) != null) {
                        NotificationManager notificationManager = (NotificationManager) ActivityCollector.get().getLastActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }
                    }
                    // The open activities are finished first and the login screen is started
                    // after, so the login screen is left as the only one; the services are
                    // disconnected only after that.
                    ActivityCollector.get().finishAll();
                    ActivityCollector.get().getLastActivity().startActivity(new Intent(ActivityCollector.get().getLastActivity(), LoginActivity.class));
                    UserUtil.logout();
                    Toast.makeText(ActivityCollector.get().getLastActivity(), "请重新登录", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
