// Stand-in for the app's real server, written for tests and local runs: the two socket.io channels.
package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import io.netty.channel.EventLoopGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.Store.Message;
import stubserver.Store.Task;
import stubserver.Store.User;

/**
 * Socket.IO v2 servers: chat on SOCKS_PORT (login, getChatRecords, s_privateMsg → r_privateMsg,
 * msg_read) and the session channel on SOCKS_PORT2 (regist; kickout and settask pushed from the
 * HTTP side). A client's user and session are kept as rooms "user:<id>" and "sess:<sessid>".
 */
class Sockets {
    private static final String USER_ROOM = "user:";
    private static final String SESSION_ROOM = "sess:";

    private final Store store;
    private SocketIOServer chat;
    private SocketIOServer session;

    Sockets(Store store) {
        this.store = store;
    }

    private static SocketIOServer server(int port) {
        Configuration config = new Configuration();
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        return new SocketIOServer(config);
    }

    private static String text(Map<?, ?> data, String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static String hostOf(SocketIOClient client) {
        String host = client.getHandshakeData().getHttpHeaders().get("Host");
        return host == null ? client.getHandshakeData().getLocal().getHostString() : Api.withoutPort(host);
    }

    private static Map<String, Object> error(String msg) {
        return Api.row("success", false, "error", Api.row("msg", msg));
    }

    void start() {
        chat = server(StubServer.SOCKS_PORT);
        chat.addEventListener("login", Map.class, (client, data, ack) -> {
            synchronized (store) {
                User me = store.userBySession(text(data, "sessid"));
                if (me == null) {
                    ack.sendAckData(error("登录失效，请重新登录"));
                    return;
                }
                client.set("user", me.id);
                client.joinRoom(USER_ROOM + me.id);
                // 成功：ack 只有一个参数 null
                ack.sendAckData((Object) null);
            }
        });
        chat.addEventListener("getChatRecords", Map.class, (client, data, ack) -> {
            synchronized (store) {
                User me = store.userBySession(text(data, "sessid"));
                if (me == null) {
                    ack.sendAckData(error("登录失效，请重新登录"), error("登录失效，请重新登录"));
                    return;
                }
                List<Object> results = new ArrayList<>();
                for (Message m : store.conversation(me.id, text(data, "user"))) results.add(Store.chatItem(m));
                ack.sendAckData(null, Api.row("success", true, "results", results));
            }
        });
        chat.addEventListener("s_privateMsg", Map.class, (client, data, ack) -> {
            synchronized (store) {
                User me = store.user(client.get("user"));
                User to = store.user(text(data, "rid"));
                if (me == null || to == null) {
                    reply(ack, error(me == null ? "请先登录" : "接收人不存在"));
                    return;
                }
                Message m = store.addMessage(me.id, to.id, text(data, "msg"));
                for (SocketIOClient receiver : chat.getRoomOperations(USER_ROOM + to.id).getClients()) {
                    receiver.sendEvent("r_privateMsg", Api.row("sid", me.id, "spic", Store.avatar(hostOf(receiver), me),
                            "msg", m.content, "sname", me.realname, "time", m.CREATE_DATE, "msgid", m.id));
                }
                reply(ack, Api.row("success", true, "msgid", m.id, "time", m.CREATE_DATE));
            }
        });
        chat.addEventListener("msg_read", Map.class, (client, data, ack) -> {
            synchronized (store) {
                User me = store.user(client.get("user"));
                if (me == null) {
                    reply(ack, error("请先登录"));
                    return;
                }
                String sender = text(data, "sid");
                List<String> ids = new ArrayList<>();
                Object list = data.get("list");
                if (list instanceof List) {
                    for (Object item : (List<?>) list) ids.add(text((Map<?, ?>) item, "id"));
                }
                store.markRead(sender, me.id, ids);
                msgRead(sender, me.id);
                reply(ack, Api.row("success", true));
            }
        });
        chat.start();

        session = server(StubServer.SOCKS_PORT2);
        session.addEventListener("regist", Map.class, (client, data, ack) -> {
            synchronized (store) {
                String sessid = text(data, "sessid");
                User me = store.userBySession(sessid);
                if (me == null || (data.get("userid") != null && !me.id.equals(text(data, "userid")))) {
                    ack.sendAckData(error("登录失效，请重新登录"));
                    return;
                }
                client.joinRoom(SESSION_ROOM + sessid);
                client.joinRoom(USER_ROOM + me.id);
                ack.sendAckData(Api.row("success", true));
            }
        });
        session.start();
    }

    private static void reply(AckRequest ack, Map<String, Object> result) {
        if (ack.isAckRequested()) ack.sendAckData(null, result);
    }

    void stop() {
        quickStop(chat);
        quickStop(session);
    }

    /**
     * SocketIOServer.stop() waits out netty's default 2 s quiet period for each of its two
     * event-loop groups; closing them first without a quiet period makes a stop take milliseconds.
     */
    private static void quickStop(SocketIOServer server) {
        try {
            for (String name : new String[]{"bossGroup", "workerGroup"}) {
                Field field = SocketIOServer.class.getDeclaredField(name);
                field.setAccessible(true);
                ((EventLoopGroup) field.get(server)).shutdownGracefully(0, 1, TimeUnit.SECONDS);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        server.stop();
    }

    /** Tells the reader's peer that its messages were read. */
    void msgRead(String sender, String reader) {
        chat.getRoomOperations(USER_ROOM + sender).sendEvent("msg_read", Api.row("rid", reader, "sid", sender));
    }

    /** A new task for the user. */
    void settask(String userId, Task task) {
        session.getRoomOperations(USER_ROOM + userId).sendEvent("settask",
                Api.row("id", task.id, "project", task.project, "proc_type", task.proc_type));
    }

    /** The session was replaced by a login from ip. */
    void kickout(String sessid, String ip) {
        session.getRoomOperations(SESSION_ROOM + sessid).sendEvent("kickout", Api.row("ip", ip));
    }
}
