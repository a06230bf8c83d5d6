// Stand-in for the app's real server, written for tests and local runs: the one in-memory store.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the stand-in knows, loaded from stubs/seed.json at start and held in memory. Field
 * names follow the JSON names the app reads. Callers lock on the store while they use it.
 */
class Store {
    static final String SEED = "stubs/seed.json";
    static final String FILES_DIR = "stubs/files";
    // 剩余天数不超过此值的待办算紧急
    static final int URGENT_DAYS = 3;
    // 新建任务的办理时限（天）：镇级出具意见、环保部门预审
    static final int TOWN_DAYS = 3;
    static final int BUREAU_DAYS = 5;

    static class User {
        String id, user, pwd, role, realname, link, org, area;
    }

    static class Org {
        String id, type, name, level, address, linkman, mobile, remark;
        Double score;
    }

    static class Project {
        String id, org, create_by, name, info_corp, info_addr, area_id, area, range, start_time, envtype;
        String linkman, mobile, invest, land, plant, approval, psqx, method = "1", end_time, url, CREATE_DATE;
        int type, status, status_available = 1, ywstatus, modify, rs_wt;
        JsonObject detail;
    }

    // 办理任务 (process)
    static class Task {
        String id, project, assignee, content, CREATE_DATE, UPDATE_DATE, UPDATE_BY, deadline;
        int proc_type, result = -1;
        Integer left_date;
    }

    static class Delegation {
        String id, project, agency, result, time;
    }

    static class RatingItem {
        String id, project, realname, agency;
        int type;
    }

    static class Score {
        String item, user;
        double score;
    }

    static class Dict {
        String id, name;
    }

    static class Region {
        String id, name;
        List<Region> children = new ArrayList<>();
    }

    static class FileRef {
        String id, type, title, path, owner, project;
    }

    static class GisRule {
        String area, content;
        List<FileRef> files = new ArrayList<>();
    }

    static class Message {
        String id, CREATE_BY, rid, content, CREATE_DATE, UPDATE_DATE;
    }

    List<User> users = new ArrayList<>();
    List<Org> orgs = new ArrayList<>();
    List<Project> projects = new ArrayList<>();
    List<Task> processes = new ArrayList<>();
    List<Delegation> delegations = new ArrayList<>();
    List<RatingItem> ratingItems = new ArrayList<>();
    List<Score> scores = new ArrayList<>();
    Map<String, List<Dict>> dictionaries = new HashMap<>();
    List<Region> regions = new ArrayList<>();
    List<FileRef> forms = new ArrayList<>();
    List<GisRule> gis = new ArrayList<>();
    List<Message> messages = new ArrayList<>();

    // 运行期数据，不写回种子文件
    transient Map<String, String> sessions = new LinkedHashMap<>();   // sessid -> user id
    transient List<FileRef> files = new ArrayList<>();                // /file/upload 登记的文件
    transient Map<String, byte[]> uploads = new HashMap<>();          // 文件端口收到的文件内容
    transient int nextId = 100000;

    static Store load() throws Exception {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(SEED)), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Store.class);
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** Absolute link on the files port for a stored path; null when there is no path. */
    static String link(String host, String path) {
        if (path == null || path.isEmpty()) return null;
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return "http://" + host + ":" + StubServer.FILE_PORT + "/" + path;
    }

    /** Avatar link, "" when the user has none (the app needs a non-null link). */
    static String avatar(String host, User user) {
        String link = user == null ? null : link(host, user.link);
        return link == null ? "" : link;
    }

    /** The stored path of a link handed out by this server (its part after host:port/). */
    static String pathOf(String link) {
        if (link == null) return null;
        if (link.startsWith("http://") || link.startsWith("https://")) {
            int slash = link.indexOf('/', link.indexOf("//") + 2);
            return slash < 0 ? "" : link.substring(slash + 1);
        }
        return link.startsWith("/") ? link.substring(1) : link;
    }

    User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    User userBySession(String sessid) {
        return sessid == null ? null : user(sessions.get(sessid));
    }

    Org org(String id) {
        for (Org o : orgs) if (o.id.equals(id)) return o;
        return null;
    }

    Project project(String id) {
        for (Project p : projects) if (p.id.equals(id)) return p;
        return null;
    }

    Task task(String id) {
        for (Task t : processes) if (t.id.equals(id)) return t;
        return null;
    }

    RatingItem ratingItem(String id) {
        for (RatingItem i : ratingItems) if (i.id.equals(id)) return i;
        return null;
    }

    Region region(String id) {
        for (Region r : regions) {
            if (r.id.equals(id)) return r;
            for (Region c : r.children) if (c.id.equals(id)) return c;
        }
        return null;
    }

    Region parentRegion(String id) {
        for (Region r : regions) for (Region c : r.children) if (c.id.equals(id)) return r;
        return null;
    }

    // ---- 项目状态 ----

    static boolean finished(Project p) {
        return "2".equals(p.method) ? p.ywstatus == 8 : p.status == 10 && p.end_time != null;
    }

    /** A project still under way: not cancelled, not rejected, not finished. */
    static boolean inProgress(Project p) {
        if (p.status_available == 0) return false;
        if ("2".equals(p.method)) return p.ywstatus != 3 && p.ywstatus != 6 && p.ywstatus != 8;
        return p.status > 0 && p.end_time == null;
    }

    /** The newest project of an organisation, or null. */
    Project newestOf(String org) {
        Project newest = null;
        for (Project p : projects) {
            if (!p.org.equals(org)) continue;
            if (newest == null || p.CREATE_DATE.compareTo(newest.CREATE_DATE) > 0) newest = p;
        }
        return newest;
    }

    /** The organisation's project in progress, or null. */
    Project current(String org) {
        Project p = org == null ? null : newestOf(org);
        return p != null && inProgress(p) ? p : null;
    }

    /** The newest delegation of a project to an agency. */
    Delegation delegation(String project, String agency) {
        Delegation found = null;
        for (Delegation d : delegations) {
            if (d.project.equals(project) && d.agency.equals(agency)
                    && (found == null || d.time.compareTo(found.time) >= 0)) found = d;
        }
        return found;
    }

    /** The accepted delegation of a project (its agency), or null. */
    Delegation accepted(String project) {
        for (Delegation d : delegations) if (d.project.equals(project) && "1".equals(d.result)) return d;
        return null;
    }

    String agencyName(Project p) {
        Delegation d = accepted(p.id);
        return d == null ? null : org(d.agency).name;
    }

    static int leftDate(Task t) {
        if (t.deadline != null) return (int) ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(t.deadline));
        return t.left_date == null ? 0 : t.left_date;
    }

    /** A new pending task, due after the given number of days. */
    Task newTask(Project p, int procType, User assignee, int days) {
        Task t = new Task();
        t.id = newId();
        t.project = p.id;
        t.proc_type = procType;
        t.assignee = assignee.id;
        t.CREATE_DATE = now();
        t.deadline = LocalDate.now().plusDays(days).toString();
        processes.add(t);
        return t;
    }

    /** The town user for a project: the one whose district holds the project's area, else the first. */
    User townUserFor(Project p) {
        Region district = p.area_id == null ? null : parentRegion(p.area_id);
        User first = null;
        for (User u : users) {
            if (!"4".equals(u.role)) continue;
            if (first == null) first = u;
            if (district != null && district.id.equals(u.area)) return u;
        }
        return first;
    }

    User firstUserOfRole(String role) {
        for (User u : users) if (role.equals(u.role)) return u;
        return null;
    }

    // ---- 评分 ----

    Score score(String item, String user) {
        for (Score s : scores) if (s.item.equals(item) && s.user.equals(user)) return s;
        return null;
    }

    boolean rated(Project p, String user) {
        for (RatingItem i : ratingItems) if (i.project.equals(p.id) && score(i.id, user) != null) return true;
        return false;
    }

    /** An agency's score: the mean of the scores given to it; its seed score while it has none. */
    double agencyScore(Org agency) {
        double sum = 0;
        int n = 0;
        for (RatingItem i : ratingItems) {
            if (i.type != 6 || !agency.id.equals(i.agency)) continue;
            for (Score s : scores) {
                if (s.item.equals(i.id)) {
                    sum += s.score;
                    n++;
                }
            }
        }
        if (n == 0) return agency.score == null ? 0 : agency.score;
        return Math.round(sum / n * 10) / 10.0;
    }

    // ---- 聊天 ----

    Message addMessage(String from, String to, String content) {
        Message m = new Message();
        m.id = newId();
        m.CREATE_BY = from;
        m.rid = to;
        m.content = content;
        m.CREATE_DATE = now();
        messages.add(m);
        return m;
    }

    /** The messages between two users, newest first. */
    List<Message> conversation(String a, String b) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if ((m.CREATE_BY.equals(a) && m.rid.equals(b)) || (m.CREATE_BY.equals(b) && m.rid.equals(a))) list.add(m);
        }
        list.sort((x, y) -> y.CREATE_DATE.compareTo(x.CREATE_DATE) != 0 ? y.CREATE_DATE.compareTo(x.CREATE_DATE)
                : Integer.compare(Integer.parseInt(y.id), Integer.parseInt(x.id)));
        return list;
    }

    /** Marks the given messages from sender to reader read; returns how many changed. */
    int markRead(String sender, String reader, List<String> ids) {
        int n = 0;
        for (Message m : messages) {
            if (ids.contains(m.id) && m.CREATE_BY.equals(sender) && m.rid.equals(reader) && m.UPDATE_DATE == null) {
                m.UPDATE_DATE = now();
                n++;
            }
        }
        return n;
    }

    /** A chat history item in the shape of ChatListResult.results. */
    static Map<String, Object> chatItem(Message m) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", m.id);
        item.put("CREATE_BY", m.CREATE_BY);
        item.put("rid", m.rid);
        item.put("CREATE_DATE", m.CREATE_DATE);
        if (m.UPDATE_DATE != null) item.put("UPDATE_DATE", m.UPDATE_DATE);
        item.put("content", m.content);
        return item;
    }

    /** Bytes of a stored or seeded file, or null. */
    byte[] fileBytes(String path) throws Exception {
        if (uploads.containsKey(path)) return uploads.get(path);
        java.nio.file.Path base = Paths.get(FILES_DIR).toAbsolutePath().normalize();
        java.nio.file.Path file = base.resolve(path).normalize();
        if (!file.startsWith(base) || !Files.isRegularFile(file)) return null;
        return Files.readAllBytes(file);
    }
}
