/*
 * Keeps one socket.io connection for the whole process to the server at Config.SERVER_IP and
 * Config.SOCKS_PORT2, and sends a "regist" login built from Config.loginResult once the connection
 * opens. Server "kickout" and "settask" pushes become calls on the registered listeners. Socket
 * callbacks post Messages to mHandler, so listeners run on that Handler's looper thread. Call
 * get() and then connect(). disconnect() removes every socket handler and clears the login flag,
 * so the next connect() adds the handlers again. A connect timeout runs reconnect(), which is
 * disconnect() followed by connect().
 */
package com.lorrovex.radiation.hpsystem.receiver;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.IsSuccess;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;
import com.lorrovex.radiation.hpsystem.util.LogUtils;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadServiceManager {

    private Socket mSocket;
    /**
     * Set true only when the registration ack reports success. Cleared by the disconnect event and
     * by disconnect(). login() returns early while it is true, so a repeated connect event does
     * not register again.
     */
    private boolean mIsLogin;
    private static final String ACTION_REGIST = "regist";
    private static final int WHAT_KICKOUT = 10;
    private static final int WHAT_SETTASK = 11;
    private static final int WHAT_ERR = 12;
    private static final String COMMAND_KICKOUT = "kickout";
    private static final String COMMAND_SETTASK = "settask";



    /**
     * Both lists are iterated with for-each in handleMessage. A listener must not add or remove
     * listeners from inside its own callback, or the loop throws ConcurrentModificationException.
     */
    private List<OnKickOutListener> mOnKickOutListeners;
    private List<OnSetTaskListener> mOnSetTaskListeners;

    public interface OnKickOutListener {
        void onKickOut(String ip);
    }

    public interface OnSetTaskListener {
         void onSetTask();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_KICKOUT:
                    for (OnKickOutListener listener : mOnKickOutListeners) {
                        listener.onKickOut((String) msg.obj);
                    }
                    break;
                case WHAT_SETTASK:
                    for (OnSetTaskListener listener:mOnSetTaskListeners){
                        listener.onSetTask();
                    }
                    break;
            }
        }
    };


    private volatile static UploadServiceManager instance = null;

    /**
     * Double-checked locking on a volatile field, so concurrent first calls still build exactly
     * one instance.
     */
    public static UploadServiceManager get() {
        if (null == instance) {
            synchronized (UploadServiceManager.class) {
                if (null == instance) {
                    instance = new UploadServiceManager();
                }
            }
        }
        return instance;
    }

    private UploadServiceManager() {
        try {
            // Transport is websocket only. Retries start at a 2000 ms delay, are capped at 20000
            // ms, and stop after 5 attempts. A malformed host or port becomes an unchecked
            // exception, so get() fails.
            IO.Options opts = new IO.Options();
            opts.transports = new String[]{
                    "websocket"};
            opts.reconnectionDelayMax = 1000 * 20L;
            opts.reconnectionDelay = 1000 * 2;
            opts.reconnectionAttempts = 5;
            mSocket = IO.socket(String.format("http://%s:%s/", Config.SERVER_IP, Config.SOCKS_PORT2), opts);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        mOnKickOutListeners = new ArrayList<>();
        mOnSetTaskListeners = new ArrayList<>();
    }

    /**
     * The early return keeps handlers from being added twice on a live connection.
     */
    public void connect() {
        if (mSocket.connected()) {
            return;
        }
        //连接成功  发送登录信息
        mSocket.on("connect", onConnect);
        //连接断开
        mSocket.on("disconnect", onDisconnect);
        //连接异常
        mSocket.on("connect_error", onConnectError);
        //连接超时
        mSocket.on("connect_timeout", onConnectTimeOut);

        mSocket.on(COMMAND_SETTASK,onSetTask);
        mSocket.on(COMMAND_KICKOUT,onKickOut);

        mSocket.connect();
    }

    /**
     * off() with no arguments removes every handler, including the command handlers, so nothing is
     * received until connect() runs again.
     */
    public void disconnect() {
        mSocket.disconnect();
        //删除所有的监听事件
        mSocket.off();
        mIsLogin = false;
    }

    /**
     * The order matters: disconnect() strips the old handlers before connect() adds fresh ones.
     * The reverse order would remove the new handlers.
     */
    private void reconnect() {
        //先关闭连接（关闭并删除所有的事件监听）
        disconnect();
        //重新执行连接动作
        connect();
    }

    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            login();
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            mIsLogin = false;
        }
    };

    /**
     * Every non-null argument is logged, but only the first one (index 0) is posted as WHAT_ERR.
     */
    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    LogUtils.e("lq", i + "连接异常 " + args[i].toString());
                    if (i == 0) {
                        Message message = Message.obtain();
                        message.what = WHAT_ERR;
                        message.obj = args[i].toString();
                        mHandler.sendMessage(message);
                    }
                }
            }
        }
    };

    private Emitter.Listener onConnectTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    LogUtils.e("lq", i + "连接超时 " + args[i].toString());
                }
            }
            reconnect();
        }
    };

    private Emitter.Listener onSetTask = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.e("onSetTask ");
            Message message = Message.obtain();
            message.what = WHAT_SETTASK;
            mHandler.sendMessage(message);
        }
    };

    /**
     * Config.loginResult must be set before the connection opens; a null value throws here,
     * outside the JSONException catch. If put fails, the stack trace is printed and the partly
     * filled object is still sent.
     */
    private void login() {
        if (mIsLogin) {
            return;
        }
        LogUtils.e("lq", "socket2 连接");
        JSONObject json = new JSONObject();
        try {
            LoginResult loginResult = Config.loginResult;
            json.put("sessid", loginResult.getSessid());
            json.put("userid", loginResult.getUserid());
            json.put("type", 0);
            json.put("userType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mSocket.emit(ACTION_REGIST, json, new Ack() {
            @Override
            public void call(Object... args) {
                // The ack must carry exactly one argument. Otherwise nothing changes: mIsLogin
                // stays false and the socket stays connected.
                if (args == null || args.length != 1) {
                    return;
                }
                if (args[0] != null) {
                    LogUtils.e("lq", "args 0 " + args[0].toString());
                    // The first argument's string is parsed as IsSuccess. A false result or a null
                    // argument calls disconnect(), which also removes all handlers, so nothing
                    // retries until connect() is called again.
                    if (GsonUtil.GSON.fromJson(args[0].toString(), IsSuccess.class).isSuccess()) {
                        LogUtils.e("lq", "socket2 登陆成功");
                        mIsLogin = true;
                    } else {
                        //发送登录信息 返回结果后 没有登录成功  关闭连接
                        disconnect();

                    }
                } else {
                    disconnect();
                }
            }
        });
    }

    /**
     * The first argument's string is parsed as JSON and its "ip" value is forwarded. Malformed
     * JSON or a missing "ip" only prints a stack trace, and no listener is called.
     */
    private Emitter.Listener onKickOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            LogUtils.e("登出");
            if (args == null || args.length == 0) {
                return;
            }
            JSONObject json = null;
            try {
                json = new JSONObject(args[0].toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (json == null) {
                return;
            }
            try {
                Message message = Message.obtain();
                message.what = WHAT_KICKOUT;
                message.obj = json.getString("ip");
                mHandler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Duplicates are not checked: a listener added twice is called twice, and one remove call
     * takes out only the first copy.
     */
    public void addOnKickOutListener(OnKickOutListener listener){
        mOnKickOutListeners.add(listener);
    }

    public void removeOnKickOutListener(OnKickOutListener listener){
        mOnKickOutListeners.remove(listener);
    }

    public void addOnSetTaskListener(OnSetTaskListener listener){
        mOnSetTaskListeners.add(listener);
    }

    public void removeOnSetTaskListener(OnSetTaskListener listener){
        mOnSetTaskListeners.remove(listener);
    }



}
