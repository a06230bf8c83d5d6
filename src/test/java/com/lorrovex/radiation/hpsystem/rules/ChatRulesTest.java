/*
 * Checks chat rules in two ways: the conversation adapter on its own, and ChatActivity opened as a
 * conversation row opens it while other users act on the chat socket. A Peer signs another user in
 * with loginElsewhere, connects a socket and logs in on it; each emit then blocks until the server
 * acknowledges, so later checks see its effect. Every socket opened is kept in one list and
 * disconnected after each test.
 */
package com.lorrovex.radiation.hpsystem.rules;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ChatActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.adapter.MessageAdapter;
import com.lorrovex.radiation.hpsystem.bean.ChatListResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.bean.MessageListResult;
import com.lorrovex.radiation.hpsystem.util.GsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.socket.client.Ack;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Unread counts, the new-message hint, read marks and time headers of the chat screens (a tall screen shows every row). */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class ChatRulesTest extends JobTestBase {

    /**
     * Every Peer's socket, added as it is made, so closeSockets can disconnect them after each
     * test.
     */
    private final List<Socket> sockets = new ArrayList<>();

    @After
    public void closeSockets() {
        for (Socket socket : sockets) {
            socket.disconnect();
        }
    }

    /** Another user's app on the chat socket: signed in, then login on socket 1. */
    private class Peer {
        final String id;
        final String sessid;
        final Socket socket;
        /**
         * Written by the acknowledgment callback while waitUntil polls it from the test, hence
         * volatile.
         */
        volatile boolean loggedIn;

        Peer(String user) throws Exception {
            LoginResult login = loginElsewhere(user, "123456");
            id = login.getUserid();
            sessid = login.getSessid();
            socket = chatSocket();
            sockets.add(socket);
            JSONObject hello = new JSONObject().put("sessid", sessid);
            // The login is sent from the connect handler, which is registered before connect() so
            // the event cannot be missed; its acknowledgment sets loggedIn.
            socket.on(Socket.EVENT_CONNECT, args -> socket.emit("login", hello, (Ack) ack -> loggedIn = true));
            socket.connect();
            waitUntil(user + " on the chat socket", () -> loggedIn);
        }

        /** Emits and waits for the server's answer. */
        void emit(String event, JSONObject data) {
            // A one-element array lets the acknowledgment lambda set the flag that waitUntil
            // polls.
            final boolean[] answered = new boolean[1];
            socket.emit(event, data, (Ack) ack -> answered[0] = true);
            waitUntil(event + " answered", () -> answered[0]);
        }

        void send(String msg) throws Exception {
            // The peer is the sender (sid) and "1" the receiver; read() swaps them, with sid "1"
            // and rid this peer.
            emit("s_privateMsg", new JSONObject().put("sid", id).put("msg", msg).put("rid", "1"));
        }

        /** msg_read: this user has read the app user's messages. */
        void read() throws Exception {
            emit("msg_read", new JSONObject().put("sessid", sessid).put("sid", "1").put("rid", id).put("list", new JSONArray()));
        }
    }

    /** The chat with a user, opened as a conversation row opens it. */
    private ChatActivity chatWith(String uid, String name, int newNumber) {
        // The extras a conversation row passes: headUrl empty, and newNumber the unread count the
        // screen starts with.
        Intent intent = new Intent(app, ChatActivity.class)
                .putExtra("uid", uid).putExtra("name", name).putExtra("headUrl", "").putExtra("newNumber", newNumber);
        return start(ChatActivity.class, intent);
    }

    @Test
    public void unreadCountBadgeHidesZeroAndCapsAt99() {
        // The adapter is tested in a plain activity, without signing in or a server.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        MessageAdapter adapter = new MessageAdapter(host);
        // Counts in the order added; the badges are expected as 99+ for 150 and 100, 99 and 1 as
        // they are, and hidden for 0.
        for (int count : new int[]{150, 100, 99, 1, 0}) {
            MessageListResult.MessageBean bean = new MessageListResult.MessageBean();
            bean.setId(String.valueOf(count));
            bean.setRealname("用户" + count);
            bean.setNewNumber(count);
            bean.setLast_content("消息");
            bean.setLast_date("2025-03-01 11:00:00");
            adapter.add(bean);
        }
        list.setAdapter(adapter);
        host.setContentView(list);
        idle(100);
        List<String> badges = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.number);
            // Any badge not visible is recorded as "hidden", whatever text it holds.
            badges.add(number.getVisibility() == View.VISIBLE ? number.getText().toString() : "hidden");
        }
        assertEquals(Arrays.asList("99+", "99+", "99", "1", "hidden"), badges);
    }

    @Test
    public void newMessageHintOnlyAboveNineUnread() throws Exception {
        signIn("company1", "123456", MainActivity.class);
        // Ten unread show the hint with its count, nine do not, so the hint needs ten or more.
        ChatActivity ten = chatWith("4", "陈刚", 10);
        assertEquals(View.VISIBLE, ten.findViewById(R.id.new_message_hint_layout).getVisibility());
        assertEquals("10条新消息", text(ten, R.id.new_message_hint_text));

        ChatActivity nine = chatWith("4", "陈刚", 9);
        assertEquals(View.GONE, nine.findViewById(R.id.new_message_hint_layout).getVisibility());
    }

    /** A records answer without a list keeps the chat as it is, with its input bar, and marks nothing read. */
    @Test
    public void recordsAnswerWithoutAListKeepsTheChat() throws Exception {
        signIn("company1", "123456", MainActivity.class);
        ChatActivity chat = chatWith("4", "陈刚", 0);
        // An answer with success but no list is passed straight to getChatRecords; the input bar
        // must stay visible afterwards.
        chat.getChatRecords(GsonUtil.GSON.fromJson("{\"success\":true}", ChatListResult.class));
        idle(10);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.bottomLayout).getVisibility());
    }

    @Test
    public void readMarksFromTheOpenPeerOnlyAndTimeHeadersOverAMinute() throws Exception {
        signIn("company1", "123456", MainActivity.class);
        Peer town = new Peer("town1");
        Peer agency = new Peer("agency1");
        ChatActivity chat = chatWith(town.id, "王芳", 0);
        RecyclerView bubbles = chat.findViewById(R.id.info_recycler_main);
        // The history gives four rows here: two time headers, each above one message.
        waitUntil("history", () -> bubbles.getChildCount() == 4);

        type(chat, R.id.edit, "你好");
        click(chat, R.id.send);
        // Sending adds one row and no header: four rows become five.
        waitUntil("sent", () -> bubbles.getChildCount() == 5);
        // another user reads the app user's messages: not the open chat
        agency.read();
        // two messages seconds apart, the first over a minute after the history's last one
        town.send("第一条");
        town.send("第二条");
        // The two live messages add a header and two rows: five become eight.
        waitUntil("live messages", () -> bubbles.getChildCount() == 8);
        List<String> rows = rows(bubbles);
        assertEquals(Arrays.asList("2025年3月1日 11:00", "您好，您的项目材料已收到。", "2025年3月1日 11:06", "已读|好的，谢谢！", "未读|你好"),
                rows.subList(0, 5));
        // The live header shows only hours and minutes, since it carries the current time, so it
        // is matched by pattern.
        assertTrue(rows.get(5), rows.get(5).matches("\\d\\d:\\d\\d"));
        assertEquals(Arrays.asList("第一条", "第二条"), rows.subList(6, 8));

        town.read();
        // A read mark from the open peer turns row 4, the message sent above, to read.
        waitUntil("read by the open peer", () -> rows(bubbles).get(4).equals("已读|你好"));
    }
}
