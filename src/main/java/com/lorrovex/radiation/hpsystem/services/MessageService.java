/*
 * Started service that listens for ServiceManager chat messages and posts a notification for each
 * sender. It skips the notification when the "notify" preference in Config.sp is off or the sender
 * is currentId. onCreate builds one shared NotificationCompat.Builder and the Glide options, then
 * registers the service; onDestroy unregisters it. Each message starts a thread that loads the
 * avatar synchronously. That thread then updates the shared builder under a lock and notifies with
 * the sender uid's hashCode as the id, so a newer message replaces the same sender's earlier
 * notification.
 */
package com.lorrovex.radiation.hpsystem.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ChatActivity;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.receiver.ChatMessage;
import com.lorrovex.radiation.hpsystem.receiver.ServiceManager;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.TimeUtil;

import java.util.concurrent.ExecutionException;

/**
 * @Description : 消息服务  收到聊天消息时发送通知
 */
public class MessageService extends Service implements ServiceManager.OnMessageListener {

    private NotificationManager mNotificationManager;
    private int NOTIFICATION_ID = 0;
    private NotificationCompat.Builder notificationBuilder;
    RequestOptions options;
    /**
     * Uid of the open chat; messages from it are not notified. While it is null, every sender's
     * message is notified, since equals(null) is false.
     */
    public static String currentId;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On API 26 and above, notifications need a channel, here "hpSystem" with high importance,
        // and the builder is tied to its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            //1.实例化通知渠道
            NotificationChannel channel = new NotificationChannel("hpSystem", "hpSystem", importance);
            //2.注册通知渠道
            mNotificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), channel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext());
        }
        notificationBuilder
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT) //设置通知的优先级
                .setAutoCancel(true) //设置点击通知会自动取消
                .setOngoing(false)  //true设置它为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与（如播放音乐）或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
                .setDefaults(Notification.DEFAULT_ALL)     //向通知添加声音、闪灯和振动效果
                .setSmallIcon(R.mipmap.ic_notify);
        // Applied to avatar loads: circle crop, with btn_icon_n shown while loading and on
        // failure.
        options = new RequestOptions()
                .placeholder(R.mipmap.btn_icon_n) //加载中背景图
                .circleCrop()
                .error(R.mipmap.btn_icon_n);       // 加载失败背景图
        // Once per service, as onDestroy removes it: each main screen starts the service again.
        ServiceManager.get().addOnMessageListener(this);
        LogUtils.e("MessageService  onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("MessageService  onStartCommand");
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.e("MessageService  onDestroy");
        ServiceManager.get().removeOnMessageListener(this);
    }


    @Override
    public void onMessage(final ChatMessage message) {
        LogUtils.e("MessageService  onMessage");
        //是否开启通知  当前聊天对象的消息不通知
        if (Config.sp == null || !Config.sp.getBoolean("notify", true) || message.getUid().equals(currentId)) {
            return;
        }
        /**
         * 点击时  传递数据
         */
        Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
        intent.putExtra("uid", message.getUid());
        intent.putExtra("name", message.getSname());
        intent.putExtra("headUrl", message.getLink());
        // The sender uid's hashCode is the request code, and FLAG_UPDATE_CURRENT is set, so each
        // sender has one PendingIntent whose extras come from its latest message.
        final PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), message.getUid().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //头像在子线程中同步加载
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bf = null;
                try {
                    if (message.getLink() != null && !message.getLink().equals("")) {
                        bf = Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(message.getLink())
                                .apply(options).into(500, 500).get();
                    } else {
                        bf = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.btn_icon_n);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                //头像加载失败时也通知，不带头像；各消息的线程轮流使用同一个 builder
                synchronized (notificationBuilder) {
                    notificationBuilder
                            .setContentTitle(message.getSname() + ":")   //标题
                            .setContentText(message.getMsg())    // 内容
                            .setTicker(message.getMsg()) //状态栏展示用的简单文本
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setLargeIcon(bf)
                            .setWhen(TimeUtil.string2Date(message.getTime()).getTime())
                            .setContentIntent(pendingIntent);
                    Notification notification = notificationBuilder.build();
                    // Uses the same uid hashCode as the PendingIntent, so one notification slot is
                    // kept per sender.
                    mNotificationManager.notify(message.getUid().hashCode(), notification);
                }

            }
        }).start();
    }

    @Override
    public void errResult(String msg) {
        // Errors are only logged; no notification is shown.
        LogUtils.e("MessageService err  :" + msg);
    }
}
