/*
 * Keeps one socket.io connection to the chat server and turns its events into calls on registered
 * listeners. connect() registers the event handlers and opens the socket, and the connect event
 * triggers login(). The login acknowledgement sets mIsLogin, and readChatMsg, getChatRecords and
 * sendMessage do nothing unless that flag is set. Incoming chat messages, chat records, read
 * notices and connection errors are parsed on the socket's callback thread, wrapped in a Message
 * with one of the WHAT codes, and handed to mHandler, which calls the listeners on its Looper
 * thread. Disconnect, time-out and a rejected login clear the flag, so the next connection logs in
 * again.
 */
package com.lorrovex.radiation.hpsystem.receiver;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lorrovex.radiation.hpsystem.bean.ChatListResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.MsgReadResult;
import com.lorrovex.radiation.hpsystem.bean.ReadChatMsgInfo;
import com.lorrovex.radiation.hpsystem.tool.App;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;
import com.lorrovex.radiation.hpsystem.util.LogUtils;
import com.lorrovex.radiation.hpsystem.util.ToastUtils;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 消息接收与消息发送
 * </pre>
 */
public class ServiceManager {
    /**
     * Created lazily by get(); volatile so the double-checked locking there never hands another
     * thread a partly built instance.
     */
    private static volatile ServiceManager instance;
    /**
     * Built once in the constructor and reused across disconnect and reconnect; only its event
     * handlers are removed and added again.
     */
    private Socket mSocket;

    //服务器返回的消息
    public interface OnMessageListener {
        void onMessage(ChatMessage message);

        void errResult(String message);
    }

    public interface GetChatRecordsListener {
        void getChatRecords(ChatListResult chatListResult);

        void readChat(MsgReadResult msgReadResult);
    }

    /**
     * Plain ArrayLists: adding the same listener twice makes it called twice per event, and remove
     * drops one occurrence.
     */
    private List<OnMessageListener> mOnMessageListeners;
    private List<GetChatRecordsListener> getChatRecordsListeners;
    /**
     * True only between a login acknowledgement whose single argument is null and the next
     * disconnect; it gates every outgoing request.
     */
    private boolean mIsLogin;

    /**
     * Codes that mHandler switches on; each fixes the type carried in msg.obj: ChatMessage,
     * ChatListResult, error String and MsgReadResult in that order.
     */
    private static final int WHAT_MESSAGE = 0;
    private static final int WHAT_CHAT_RECORDS = 1;
    private static final int RETURN_ERR = 2;
    private static final int MARK_READ_MSG = 3;

    /**
     * The first call also builds mHandler with Handler's no-argument constructor, so it must run
     * on a thread with a Looper, normally the main thread, or that constructor throws.
     */
    public static ServiceManager get() {
        if (instance == null) {
            synchronized (ServiceManager.class) {
                if (instance == null)
                    instance = new ServiceManager();
            }
        }
        return instance;
    }

    // 登陆
    private static final String ACTION_LOGIN = "login";

    // 接收与发送聊天消息
    private static final String ACTION_MESSAGE_SEND = "r_privateMsg";
    /**
     * ACTION_MESSAGE_SEND is the incoming chat event and this is the outgoing one, while read
     * marking uses the same event name in both directions.
     */
    private static final String COMMAND_MESSAGE_SEND = "s_privateMsg";

    // 获取聊天记录
    private static final String COMMAND_GET_CHAT_RECORDS = "getChatRecords";

    // 标记已读的回掉
    private static final String ACTION_MSG_READ = "msg_read";
    // 标记消息已读
    private static final String COMMAND_MSG_READ = "msg_read";

    /**
     * 在主线程中将服务器返回的数据分发给监听者
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is cast by code, so each code must always be posted with the type listed
            // above; an unknown code is ignored.
            switch (msg.what) {
                case WHAT_MESSAGE:
                    for (OnMessageListener onMessageListener : mOnMessageListeners) {
                        onMessageListener.onMessage((ChatMessage) msg.obj);
                    }
                    break;
                case WHAT_CHAT_RECORDS:
                    for (GetChatRecordsListener getChatRecordsListener : getChatRecordsListeners) {
                        getChatRecordsListener.getChatRecords((ChatListResult) msg.obj);
                    }
                    break;
                case RETURN_ERR:
                    for (OnMessageListener onMessageListener : mOnMessageListeners) {
                        onMessageListener.errResult((String) msg.obj);
                    }
                    break;
                case MARK_READ_MSG:
                    // msg_read
                    for (GetChatRecordsListener getChatRecordsListener : getChatRecordsListeners) {
                        getChatRecordsListener.readChat((MsgReadResult) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 接受用户消息
     */
    private Emitter.Listener onMessage = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            // Only args[0] is read; it is turned into a string and parsed as JSON, and a parse
            // failure leaves message null so the event is dropped.
            if (args == null || args.length == 0) return;

            JSONObject message = null;
            try {
                message = new JSONObject(args[0].toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (message == null) return;

            try {
                ChatMessage chatMessage = new ChatMessage();
                LogUtils.e("lq", "收到消息 message = " + message.toString());
                // getString throws when any of sid, spic, msg, sname, time or msgid is missing,
                // which abandons the whole event before posting, so listeners never get a partly
                // filled ChatMessage.
                chatMessage.setUid(message.getString("sid"));
                // 文件路径
                chatMessage.setLink(message.getString("spic"));
                chatMessage.setMsg(message.getString("msg"));
                chatMessage.setSname(message.getString("sname"));
                chatMessage.setTime(message.getString("time"));
                chatMessage.setMsgid(message.getString("msgid"));

                // Posting through mHandler moves the listener calls off the socket thread onto the
                // Looper thread.
                Message msg = Message.obtain();
                msg.what = WHAT_MESSAGE;
                msg.obj = chatMessage;
                mHandler.sendMessage(msg);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    };

    // 收到 msg_read，标记已读
    private Emitter.Listener onReadMsg = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            // Every non-null argument is logged, but only the first is parsed by Gson into a
            // MsgReadResult for the GetChatRecordsListeners.
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] != null) {
                    LogUtils.e("lq", "msg_read = " + objects[i]);
                }

                if (i == 0 && objects[i] != null) {
                    Message msg = Message.obtain();
                    msg.what = MARK_READ_MSG;
                    msg.obj = GsonUtil.GSON.fromJson(objects[i].toString(), MsgReadResult.class);
                    mHandler.sendMessage(msg);
                }
            }
        }
    };

    // socket 连接相关回调
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // login() returns early while mIsLogin is already true, so a repeated connect event
            // does not send a second login.
            login();
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Cleared so the next connect event sends a fresh login and outgoing requests are
            // refused in between.
            mIsLogin = false;
        }
    };

    private Emitter.Listener onConnectError = new Emitter.Listener() {
        @Override
        public void call(Object... objects) {
            // Only the first argument, when non-null, becomes the text passed to errResult; later
            // ones are only logged.
            for (int i = 0; i < objects.length; i++) {
                if (objects[i] != null) {
                    LogUtils.e("lq", i + "连接异常 " + objects[i].toString());
                    if (i == 0) {
                        Message msg = Message.obtain();
                        msg.what = RETURN_ERR;
                        msg.obj = objects[i].toString();
                        mHandler.sendMessage(msg);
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
            // reconnect() removes every handler through off() and connect() adds them back before
            // opening the socket again.
            reconnect();
        }
    };

    private ServiceManager() {

        try {
            IO.Options opts = new IO.Options();
            // Websocket only, without a polling fallback; reconnection waits start at 2 s and are
            // capped at 20 s, for at most 5 attempts.
            opts.transports = new String[]{"websocket"};
            opts.reconnectionDelayMax = 20 * 1000;
            opts.reconnectionDelay = 2 * 1000;
            opts.reconnectionAttempts = 5;
            mSocket = IO.socket(String.format("http://%s:%s/", Config.SERVER_IP, Config.SOCKS_PORT), opts);
        } catch (URISyntaxException e) {
            // An address that is not a valid URI makes the constructor, and so the first get(),
            // throw.
            throw new RuntimeException(e);
        }

        mOnMessageListeners = new ArrayList<>();
        getChatRecordsListeners = new ArrayList<>();
    }

    public void connect() {

        if (mSocket.connected()) return;
        // Handlers are added before connect() so the connect event already reaches onConnect and
        // starts the login.
        mSocket.on(Socket.EVENT_CONNECT, onConnect);
        mSocket.on(Socket.EVENT_DISCONNECT, onDisconnect);
        mSocket.on(Socket.EVENT_CONNECT_ERROR, onConnectError);
        mSocket.on(Socket.EVENT_CONNECT_TIMEOUT, onConnectTimeOut);
        mSocket.on(ACTION_MESSAGE_SEND, onMessage);
        mSocket.on(ACTION_MSG_READ, onReadMsg);
        mSocket.connect();
    }

    public void disconnect() {
        mSocket.disconnect();
        // off() with no arguments removes all handlers, including the message and read handlers,
        // which connect() registers again.
        mSocket.off();
        mIsLogin = false;
    }

    private void reconnect() {
        disconnect();
        connect();
    }


    private void login() {

        if (mIsLogin) return;
        LogUtils.e("lq", "socket 连接");
        JSONObject message = new JSONObject();
        try {
            // The session id comes from Config.loginResult, so that must be set before the socket
            // connects.
            message.put("sessid", Config.loginResult.getSessid());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit(ACTION_LOGIN, message, new Ack() {
            @Override
            public void call(Object... objects) {
                // The acknowledgement must carry exactly one argument: null means accepted,
                // anything else is logged and the socket is closed; any other argument count is
                // ignored and leaves the flag false.
                if (objects == null || objects.length != 1) return;
                if (objects[0] == null) {
                    LogUtils.e("lq", "socket 登陆成功");
                    mIsLogin = true;
                } else {
                    LogUtils.e("lq", "args 0 " + objects[0].toString());
                    disconnect();
                }
            }
        });
    }

    /**
     * 标记消息已读
     */
    public void readChatMsg(ReadChatMsgInfo readChatMsgInfo) {

        // Unlike the two requests below, this one returns silently, without a toast, when not
        // logged in.
        if (!mIsLogin) return;
        JSONObject message = new JSONObject();

        try {
            LogUtils.e("lq", "发送 " + GsonUtil.GSON.toJson(readChatMsgInfo));
            // The bean is serialized with Gson and parsed back so it can be emitted as a
            // JSONObject; if that parse fails, the empty object created above is sent.
            message = new JSONObject(GsonUtil.GSON.toJson(readChatMsgInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit(ACTION_MSG_READ, message, new Ack() {
            @Override
            public void call(Object... objects) {
                for (int i = 0; i < objects.length; i++) {
                    if (objects[i] != null) {
                        LogUtils.e("lq", "标记已读 " + objects[i]);
                    }
                }
            }
        });
    }

    /**
     * 获取最新聊天记录
     * 发送 sessid 和对话对象的 userid（user）
     */
    public void getChatRecords(String targetUid) {

        if (!mIsLogin) {
            ToastUtils.showToast(App.getContext(), "连接服务器失败，请重新登录");
            return;
        }

        JSONObject message = new JSONObject();
        try {
            message.put("sessid", Config.loginResult.getSessid());
            message.put("user", targetUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSocket.emit(COMMAND_GET_CHAT_RECORDS, message, new Ack() {
            @Override
            public void call(Object... objects) {

                // The records arrive as the second acknowledgement argument, index 1, and are
                // parsed into a ChatListResult for each GetChatRecordsListener; index 0 is only
                // logged.
                for (int i = 0; i < objects.length; i++) {
                    if (objects[i] != null) {
                        LogUtils.e("lq", "获取聊天记录 " + i + objects[i].toString());
                    }
                    // 第二个参数为聊天记录
                    if (i == 1 && objects[1] != null) {
                        LogUtils.e("消息返回 " + objects[1].toString());
                        Message message = Message.obtain();
                        message.what = WHAT_CHAT_RECORDS;
                        message.obj = new Gson().fromJson(objects[1].toString(), ChatListResult.class);
                        mHandler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * 发送消息
     * {"sid": 自己的userid, "msg": 内容, "rid": 接收者的userid}
     */
    public void sendMessage(String uid, String content) {

        if (!mIsLogin) {
            ToastUtils.showToast(App.getContext(), "连接服务器失败，请重新登录");
            return;
        }

        JSONObject message = new JSONObject();
        try {
            // sid is the logged-in user's own id and rid is the recipient passed in as uid.
            message.put("sid", Config.loginResult.getUserid());
            message.put("msg", content);
            message.put("rid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The acknowledgement is only logged; this class does not pass the sent text to the
        // OnMessageListeners.
        mSocket.emit(COMMAND_MESSAGE_SEND, message, new Ack() {
            @Override
            public void call(Object... objects) {
                for (int i = 0; i < objects.length; i++) {
                    if (objects[i] != null) {
                        LogUtils.e("lq", "消息发送 ：" + objects[i].toString());
                    }
                }
            }
        });
    }

    /**
     * Listeners are called on mHandler's thread and stay referenced by the list until removed.
     */
    public void addOnMessageListener(OnMessageListener onMessageListener) {
        mOnMessageListeners.add(onMessageListener);
    }

    public void removeOnMessageListener(OnMessageListener onMessageListener) {
        mOnMessageListeners.remove(onMessageListener);
    }

    public void addGetChatRecordsListener(GetChatRecordsListener getChatRecordsListener) {
        getChatRecordsListeners.add(getChatRecordsListener);
    }

    public void removeGetChatRecordsListener(GetChatRecordsListener getChatRecordsListener) {
        getChatRecordsListeners.remove(getChatRecordsListener);
    }

}
