/*
 * Runs the shared chat jobs end to end under Robolectric: each test signs in through the base
 * class, walks from the main screen's message tab to the conversation list, search, contacts and
 * chat screens, and compares the rows those lists show. Peer objects act as other users. Each one
 * signs in separately, connects its own chat socket, logs in on it, and then either sends private
 * messages or records the ones it receives. Every peer goes into the peers list so the After
 * method can disconnect it. Notification tests start MessageService by hand and read notifications
 * through the shadow NotificationManager.
 */
package com.lorrovex.radiation.hpsystem.jobs;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrovex.radiation.hpsystem.JobTestBase;
import com.lorrovex.radiation.hpsystem.R;
import com.lorrovex.radiation.hpsystem.activity.ChatActivity;
import com.lorrovex.radiation.hpsystem.activity.ContactsActivity;
import com.lorrovex.radiation.hpsystem.activity.ContactsSearchActivity;
import com.lorrovex.radiation.hpsystem.activity.HPMainActivity;
import com.lorrovex.radiation.hpsystem.activity.MainActivity;
import com.lorrovex.radiation.hpsystem.activity.MessageSearchActivity;
import com.lorrovex.radiation.hpsystem.bean.ChatListResult;
import com.lorrovex.radiation.hpsystem.bean.Config;
import com.lorrovex.radiation.hpsystem.bean.FileUpload;
import com.lorrovex.radiation.hpsystem.bean.LoginResult;
import com.lorrovex.radiation.hpsystem.fragment.MessageFragment;
import com.lorrovex.radiation.hpsystem.receiver.ServiceManager;
import com.lorrovex.radiation.hpsystem.services.MessageService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.Ack;
import io.socket.client.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat jobs shared by the roles (JOBS.md §1.2): S1–S6. A tall screen shows every row of the lists. */
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class MessageJobsTest extends JobTestBase {

    /**
     * Filled only by the Peer constructor; JUnit builds a new test instance for each test, so the
     * list holds just the current test's peers.
     */
    private final List<Peer> peers = new ArrayList<>();

    @After
    public void closePeers() {
        for (Peer peer : peers) {
            // Disconnects every peer socket so none stays connected after the test that opened it.
            peer.socket.disconnect();
        }
    }

    /** Another user on the chat socket, as that user's own app is: signed in, then login on socket 1. */
    private class Peer {
        final String id;
        final String sessid;
        final Socket socket;
        /**
         * The socket listener adds entries on the socket client's thread while the test thread
         * reads them in waitUntil, hence a thread-safe list.
         */
        final List<JSONObject> received = new CopyOnWriteArrayList<>();
        /**
         * Set by the login ack on the socket thread and polled by waitUntil on the test thread;
         * volatile makes the write visible there.
         */
        volatile boolean loggedIn;

        Peer(String user) throws Exception {
            LoginResult login = loginElsewhere(user, "123456");
            id = login.getUserid();
            sessid = login.getSessid();
            socket = chatSocket();
            // Registered before connect so a message that arrives right after login is not missed.
            socket.on("r_privateMsg", args -> received.add((JSONObject) args[0]));
            // Login is sent from the connect handler, so it runs each time the socket connects;
            // the ack marks the peer as ready.
            socket.on(Socket.EVENT_CONNECT, args -> socket.emit("login", json("sessid", sessid), (Ack) ack -> loggedIn = true));
            socket.connect();
            // Added before the wait below, so the After method still disconnects the socket if the
            // login wait fails.
            peers.add(this);
            // The constructor blocks until login is acknowledged, so a Peer it returns can send
            // and receive at once.
            waitUntil(user + " on the chat socket", () -> loggedIn);
        }

        /** s_privateMsg to the user, as far as the server's answer. */
        void send(String to, String msg) {
            // A one-element array lets the ack lambda write a flag, since a captured local must be
            // effectively final.
            final boolean[] sent = new boolean[1];
            // sid is this peer's own user id and rid the recipient's. In s5 the message from
            // company1 arrives with sid "1", which is why tests address company1 as "1".
            socket.emit("s_privateMsg", json("sid", id, "msg", msg, "rid", to), (Ack) ack -> sent[0] = true);
            waitUntil("message sent", () -> sent[0]);
        }
    }

    /**
     * Arguments alternate key, value. An odd count runs past the end of the array, and a
     * non-String key fails the cast. JSONException is wrapped as unchecked so lambdas and field
     * initialisers can call this.
     */
    private static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject json = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 消息 tab of a main screen: the view of the fragment the ViewPager created, once its list shows rows. */
    private static View messageTab(FragmentActivity main) {
        View tab = tab(main, R.id.message_radioButton_main, MessageFragment.class).getView();
        // Returns only once rows exist. A user with no conversations would never get past this,
        // which is why the company4 test reads the tab directly.
        waitUntil("conversations", () -> list(tab).getChildCount() > 0);
        return tab;
    }

    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out; the
        // tall-screen qualifier on the class keeps every row laid out.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void search(Activity activity, String text) {
        EditText edit = activity.findViewById(R.id.edit);
        edit.setText(text);
        // Fires the editor action the same way the keyboard's search key would, so the screen's
        // own listener starts the search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void s1_conversationsWithUnreadCountsAndLiveMessage() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        RecyclerView list = list(messageTab(main));
        // Fields of a row are joined with "|". The leading "1" on the first two rows is the unread
        // count those rows show; the third row has none.
        assertEquals(Arrays.asList(
                "1|2025年3月6日 10:00|赵磊|您好，我们可以承接贵公司的环评编制工作。",
                "1|2025年3月5日 14:10|陈刚|预审已通过，请尽快委托环评机构。",
                "2025年3月1日 11:06|王芳|好的，谢谢！"), trimmedRows(list));
        // unread messages: the tab's icon has the badge
        TextView messageRadio = main.findViewById(R.id.message_radioButton_main);
        // Index 1 of getCompoundDrawables is the top drawable. Its resource must be the badged
        // selector because unread messages exist.
        assertEquals(R.drawable.radiobtn_message_new_selector, shadowOf(messageRadio.getCompoundDrawables()[1]).getCreatedFromResId());

        // town1 sends to user id "1", the signed-in company1 account.
        new Peer("town1").send("1", "请补充排污许可材料");
        waitUntil("王芳 moved to the top", () -> trimmedRows(list).get(0).contains("王芳"));
        List<String> rows = trimmedRows(list);
        // A message from today shows its time as hh:mm instead of a full date, so the row is
        // matched by pattern rather than compared as a literal.
        assertTrue(rows.get(0), rows.get(0).matches("1\\|\\d\\d:\\d\\d\\|王芳\\|请补充排污许可材料"));
        // The two other conversations keep their relative order below the moved one.
        assertTrue(rows.get(1).contains("赵磊") && rows.get(2).contains("陈刚"));
    }

    /** S1 for a user with no conversations yet (company4): a live message starts the first one. */
    @Test
    public void s1_firstLiveMessageStartsAConversation() throws Exception {
        MainActivity main = signIn("company4", "123456", MainActivity.class);
        // messageTab is not used here because it waits for rows, and this user has none yet.
        View tab = tab(main, R.id.message_radioButton_main, MessageFragment.class).getView();
        waitUntil("no conversations", () -> tab.findViewById(R.id.empty_layout_main).getVisibility() == View.VISIBLE);

        // company4's user id is "13".
        new Peer("town1").send("13", "请补充排污许可材料");
        // Exactly one row: the live message creates a single conversation.
        waitUntil("王芳's conversation", () -> list(tab).getChildCount() == 1);
        String row = trimmedRows(list(tab)).get(0);
        assertTrue(row, row.matches("1\\|\\d\\d:\\d\\d\\|王芳\\|请补充排污许可材料"));
        assertEquals(View.GONE, tab.findViewById(R.id.empty_layout_main).getVisibility());
    }

    @Test
    public void s1_liveMessageArrivesOnceAfterTheSocketDropsAndTimesOut() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        RecyclerView list = list(messageTab(main));
        // Reads the private mIsLogin flag of the ServiceManager singleton through reflection,
        // since the test needs the chat socket logged in before the drop.
        waitUntil("chat socket logged in", () -> ReflectionHelpers.<Boolean>getField(ServiceManager.get(), "mIsLogin"));
        // After this call the client has to detect the hung connection and log in again before the
        // peer sends. Otherwise the message could not reach the list live.
        socketsHangUntilTimeout();
        waitUntil("chat socket logged in again", () -> ReflectionHelpers.<Boolean>getField(ServiceManager.get(), "mIsLogin"));

        new Peer("town1").send("1", "请补充排污许可材料");
        waitUntil("王芳 moved to the top", () -> trimmedRows(list).get(0).contains("王芳"));
        // Leaves time for a second delivery of the same message. The check below requires the top
        // row to still read count 1 with that single message.
        idle(500);
        assertTrue(trimmedRows(list).get(0), trimmedRows(list).get(0).matches("1\\|\\d\\d:\\d\\d\\|王芳\\|请补充排污许可材料"));
    }

    @Test
    public void s2_searchChatMessages() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        View tab = messageTab(main);
        click(tab.findViewById(R.id.search_layout));
        MessageSearchActivity searchScreen = next(MessageSearchActivity.class);
        RecyclerView results = searchScreen.findViewById(R.id.info_recycler_main);

        search(searchScreen, "年终总结");
        // The empty state is checked first so the later search can show that a hit hides it again.
        waitUntil("nothing found", () -> searchScreen.findViewById(R.id.empty_layout_main).getVisibility() == View.VISIBLE);
        assertEquals("没有搜索到聊天信息", text(searchScreen, R.id.message));

        search(searchScreen, "委托");
        waitUntil("found", () -> results.getChildCount() > 0);
        assertEquals(Arrays.asList("1|2025年3月5日 14:10|陈刚|预审已通过，请尽快委托环评机构。"), trimmedRows(results));
        // The empty layout shown by the first search has to be hidden once results arrive.
        assertEquals(View.GONE, searchScreen.findViewById(R.id.empty_layout_main).getVisibility());

        // Opening a result opens the chat with that message's sender, which the title shows.
        tapRow(results, 0);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("陈刚", text(chat, R.id.title));
    }

    @Test
    public void s3_contactsOfTheBureauWithAgencies() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        View tab = messageTab(main);
        click(tab.findViewById(R.id.other));
        ContactsActivity contacts = next(ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.info_recycler_main);
        waitUntil("contacts", () -> list.getChildCount() > 0);
        // For hp1 the list starts with a collapsed agencies header followed by a recent-contacts
        // header and its contacts.
        assertEquals(Arrays.asList("环评机构", "最近联系人", "王芳", "赵磊", "张明", "李华"), trimmedRows(list));

        // Tapping the agencies header expands three agencies: 6 rows become 9.
        tapRow(list, 0);
        waitUntil("agencies shown", () -> trimmedRows(list).size() == 9);
        assertEquals(Arrays.asList("环评机构", "浙江华清环境科技有限公司", "杭州蓝天环境咨询有限公司", "浙江绿洲环评有限公司", "最近联系人"),
                trimmedRows(list).subList(0, 5));

        // Position 2 is the second agency; expanding it adds its one staff member, giving 10 rows.
        tapRow(list, 2);
        waitUntil("staff of the agency", () -> trimmedRows(list).size() == 10);
        assertEquals(Arrays.asList("杭州蓝天环境咨询有限公司", "孙丽", "浙江绿洲环评有限公司"), trimmedRows(list).subList(2, 5));

        // Position 3 is now the staff member inserted under the agency at position 2.
        tapRow(list, 3);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("孙丽", text(chat, R.id.title));
    }

    @Test
    public void s3_agenciesOpenAgainAfterTheirSectionWasClosedAndReopened() throws Exception {
        HPMainActivity main = signIn("hp1", "123456", HPMainActivity.class);
        click(messageTab(main).findViewById(R.id.other));
        RecyclerView list = next(ContactsActivity.class).findViewById(R.id.info_recycler_main);
        waitUntil("contacts", () -> list.getChildCount() > 0);
        tapRow(list, 0);
        waitUntil("agencies shown", () -> trimmedRows(list).size() == 9);
        tapRow(list, 2);
        waitUntil("staff of the agency", () -> trimmedRows(list).size() == 10);
        // The third agency moved from position 3 to 4 because of the staff row above it. Opening
        // it brings the total to 11.
        tapRow(list, 4);
        waitUntil("staff of both agencies", () -> trimmedRows(list).size() == 11);
        // Closing the section drops all agencies and their staff, back to the 6 rows of the start.
        tapRow(list, 0);
        waitUntil("agencies closed", () -> trimmedRows(list).size() == 6);
        tapRow(list, 0);
        waitUntil("agencies shown again", () -> trimmedRows(list).size() == 9);
        // After reopening, the agency's arrow is not selected: the expanded state from before the
        // close is not carried over.
        assertFalse(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.arrow).isSelected());
        tapRow(list, 2);
        waitUntil("staff of the agency again", () -> trimmedRows(list).size() == 10);
        assertEquals(Arrays.asList("杭州蓝天环境咨询有限公司", "孙丽"), trimmedRows(list).subList(2, 4));
        // Expanding it again selects the arrow and shows its staff once, not twice.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.arrow).isSelected());
    }

    @Test
    public void s4_searchContactsByName() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        View tab = messageTab(main);
        click(tab.findViewById(R.id.other));
        ContactsActivity contacts = next(ContactsActivity.class);
        RecyclerView list = contacts.findViewById(R.id.info_recycler_main);
        // other roles: the recent contacts only, without headers
        waitUntil("contacts", () -> list.getChildCount() > 0);
        // For company1 the list holds only recent contacts, with no header rows.
        assertEquals(Arrays.asList("赵磊", "陈刚", "王芳"), trimmedRows(list));

        click(contacts, R.id.search_layout);
        ContactsSearchActivity searchScreen = next(ContactsSearchActivity.class);
        RecyclerView results = searchScreen.findViewById(R.id.info_recycler_main);
        // One character is enough to find a match.
        search(searchScreen, "孙");
        waitUntil("found", () -> results.getChildCount() > 0);
        assertEquals(Arrays.asList("孙丽"), trimmedRows(results));

        tapRow(results, 0);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("孙丽", text(chat, R.id.title));
    }

    @Test
    public void s5_chatOneToOne() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        // The peer is logged in before the chat opens, so it can receive the message sent below.
        Peer town = new Peer("town1");
        RecyclerView conversations = list(messageTab(main));
        // Row 2 is the third conversation in the order checked by s1.
        tapRow(conversations, 2);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("王芳", text(chat, R.id.title));
        RecyclerView bubbles = chat.findViewById(R.id.info_recycler_main);
        // Four rows: two time rows, each followed by its message bubble. The user's own earlier
        // message already carries a read mark.
        waitUntil("history", () -> bubbles.getChildCount() == 4);
        assertEquals(Arrays.asList("2025年3月1日 11:00", "您好，您的项目材料已收到。", "2025年3月1日 11:06", "已读|好的，谢谢！"), trimmedRows(bubbles));

        type(chat, R.id.edit, "材料明天送到");
        click(chat, R.id.send);
        waitUntil("sent bubble", () -> bubbles.getChildCount() == 5);
        assertEquals("未读|材料明天送到", trimmedRows(bubbles).get(4));
        // Sending clears the input field.
        assertEquals("", text(chat, R.id.edit));

        waitUntil("the peer receives it", () -> !town.received.isEmpty());
        JSONObject received = town.received.get(0);
        assertEquals("1", received.getString("sid"));
        assertEquals("张明", received.getString("sname"));
        assertEquals("材料明天送到", received.getString("msg"));
        // Through the REST API with the peer's session, the message stored first must be the one
        // just sent, with the same msgid the socket delivered.
        ChatListResult stored = Config.mApiManager.getChatList(town.sessid, "1").execute().body();
        assertEquals("材料明天送到", stored.getResults().get(0).getContent());
        assertEquals(received.getString("msgid"), stored.getResults().get(0).getId());

        // The peer reports the message as read: sid is the sender, rid the reader, and list holds
        // the read message ids.
        town.socket.emit("msg_read", json("sessid", town.sessid, "sid", "1", "rid", town.id,
                "list", new JSONArray().put(json("id", received.getString("msgid")))));
        // The read event flips the sender's bubble from unread to read.
        waitUntil("read mark", () -> trimmedRows(bubbles).get(4).equals("已读|材料明天送到"));
    }

    @Test
    public void s6_chatNotifications() throws Exception {
        MainActivity main = signIn("company1", "123456", MainActivity.class);
        // Robolectric records the service start requested at sign-in but does not run it, so the
        // test builds the service from that same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
        // startCommand(0, 1) passes no flags and start id 1.
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        RecyclerView conversations = list(messageTab(main));
        Peer town = new Peer("town1");
        Peer hp = new Peer("hp1");
        Peer agency = new Peer("agency1");

        town.send("1", "A 请补充材料");
        waitUntil("notification", () -> shown(notifications).contains("王芳:|A 请补充材料"));

        // notifications switched off
        Config.sp.edit().putBoolean("notify", false).commit();
        agency.send("1", "B 报告已编制");
        // With notifications off there is nothing to wait for in the manager, so the wait is on
        // the conversation list. The final assertion shows that no notification was added.
        waitUntil("message arrived", () -> trimmedRows(conversations).get(0).endsWith("赵磊|B 报告已编制"));
        // Turned back on so the rest of the test covers the open-chat case alone.
        Config.sp.edit().putBoolean("notify", true).commit();

        // the chat with the sender is open
        tapRow(conversations, 2);
        ChatActivity chat = next(ChatActivity.class);
        assertEquals("陈刚", text(chat, R.id.title));
        RecyclerView bubbles = chat.findViewById(R.id.info_recycler_main);
        hp.send("1", "C 预审意见已出");
        // A message from the partner of the open chat appears as a bubble; the final assertion
        // shows it produced no notification.
        waitUntil("bubble in the open chat", () -> trimmedRows(bubbles).contains("C 预审意见已出"));

        town.send("1", "D 收到请回复");
        waitUntil("next notification", () -> shown(notifications).contains("王芳:|D 收到请回复"));
        // Only D's notification is listed: A's is gone, and B and C added none.
        assertEquals(Arrays.asList("王芳:|D 收到请回复"), shown(notifications));
        service.destroy();
    }

    @Test
    public void s6_eachNotificationShowsAndOpensItsOwnMessage() throws Exception {
        signIn("company1", "123456", MainActivity.class);
        ServiceController<MessageService> service = Robolectric.buildService(MessageService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Peer town = new Peer("town1");
        Peer agency = new Peer("agency1");
        // the agency's avatar is registered, but the file server does not have it
        FileUpload avatar = new FileUpload();
        avatar.setSessid(agency.sessid);
        avatar.setType("7");
        avatar.setPath("avatar/missing.png");
        assertTrue(Config.mApiManager.getFileUploadCall(avatar).execute().body().isSuccess());

        town.send("1", "A 请补充材料");
        waitUntil("notification", () -> shown(notifications).contains("王芳:|A 请补充材料"));
        agency.send("1", "B 报告已编制");
        // The notification must still appear although its avatar cannot be loaded.
        waitUntil("notification without the avatar", () -> shown(notifications).contains("赵磊:|B 报告已编制"));
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            // Each notification's title is the sender name plus ":", and its content intent must
            // carry that same name, so each opens its own sender.
            assertEquals(notification.extras.getCharSequence(Notification.EXTRA_TITLE), opens.getStringExtra("name") + ":");
        }
        service.destroy();
    }

    /**
     * Builds "title|text" per notification, the form the notification tests compare against.
     */
    private static List<String> shown(NotificationManager notifications) {
        List<String> shown = new ArrayList<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            shown.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + "|" + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return shown;
    }
}
