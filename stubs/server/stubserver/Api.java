// Stand-in for the app's real server, written for tests and local runs: the HTTP API (port 12343).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import stubserver.Store.Delegation;
import stubserver.Store.Dict;
import stubserver.Store.FileRef;
import stubserver.Store.GisRule;
import stubserver.Store.Message;
import stubserver.Store.Org;
import stubserver.Store.Project;
import stubserver.Store.RatingItem;
import stubserver.Store.Region;
import stubserver.Store.Score;
import stubserver.Store.Task;
import stubserver.Store.User;

/**
 * Every path of the app's ApiManager. Answers HTTP 200 with a JSON body; a failure is
 * success:false with error.msg; a path set failing answers HTTP 500 with no body, and one set
 * dropping gets its connection closed with no answer. Form and JSON bodies are read into one
 * parameter map.
 */
class Api implements HttpHandler {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Sockets sockets;
    /** paths answered with HTTP 500 and no body, as a failing server does */
    final Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** paths whose connection is closed with no answer, as a dropped network does */
    final Set<String> dropping = java.util.concurrent.ConcurrentHashMap.newKeySet();

    Api(Store store, Sockets sockets) {
        this.store = store;
        this.sockets = sockets;
    }

    /** One request: path, the Host it came to, and its parameters from the query, form or JSON body. */
    static class Req {
        final HttpExchange exchange;
        final String path;
        final String host;
        final boolean json;
        final Map<String, JsonElement> params = new HashMap<>();
        User user;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            path = exchange.getRequestURI().getPath();
            host = hostOf(exchange);
            parseForm(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            json = contentType != null && contentType.contains("json");
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (json) {
                JsonElement element = new JsonParser().parse(body);
                if (element.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) params.put(e.getKey(), e.getValue());
                }
            } else {
                parseForm(body);
            }
        }

        private void parseForm(String text) throws IOException {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                params.put(key, new com.google.gson.JsonPrimitive(value));
            }
        }

        /** A parameter as text; null when absent or JSON null. */
        String s(String key) {
            JsonElement e = params.get(key);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A parameter that is present and not empty. */
        boolean has(String key) {
            String v = s(key);
            return v != null && !v.isEmpty();
        }

        Integer i(String key) {
            return has(key) ? (int) Double.parseDouble(s(key)) : null;
        }

        JsonElement j(String key) {
            return params.get(key);
        }
    }

    /** The host name a request came to, for the links handed out. */
    static String hostOf(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? exchange.getLocalAddress().getHostString() : withoutPort(host);
    }

    static String withoutPort(String host) {
        int colon = host.lastIndexOf(':');
        return colon > 0 && !host.endsWith("]") ? host.substring(0, colon) : host;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (dropping.contains(exchange.getRequestURI().getPath())) {
            exchange.close();
            return;
        }
        if (failing.contains(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        Map<String, Object> body;
        try {
            Req r = new Req(exchange);
            synchronized (store) {
                body = route(r);
            }
        } catch (Exception e) {
            body = fail("服务器处理出错：" + e);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // the GIS page is loaded from file:// and asks /xzqh/list and /gis/query
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.getResponseHeaders().set("Access-Control-Allow-Headers", "Content-Type");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- envelope ----

    static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        return m;
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("msg", msg);
        m.put("error", error);
        m.put("results", new ArrayList<>());
        m.put("list", new ArrayList<>());
        return m;
    }

    /** {success, list, pageinfo}; pages when curPage and pageSize are given, else the whole list. */
    static Map<String, Object> page(Req r, List<?> rows) {
        int records = rows.size();
        Integer curPage = r.i("curPage"), pageSize = r.i("pageSize");
        List<?> list = rows;
        int totalpage = records > 0 ? 1 : 0;
        if (curPage != null && pageSize != null && pageSize > 0) {
            totalpage = (records + pageSize - 1) / pageSize;
            int from = Math.min(records, Math.max(0, (curPage - 1) * pageSize));
            list = rows.subList(from, Math.min(records, from + pageSize));
        }
        Map<String, Object> m = ok("list", new ArrayList<>(list));
        Map<String, Object> pageinfo = new LinkedHashMap<>();
        pageinfo.put("totalpage", totalpage);
        pageinfo.put("records", records);
        pageinfo.put("curPage", curPage == null ? 1 : curPage);
        m.put("pageinfo", pageinfo);
        return m;
    }

    static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < keysAndValues.length; k += 2) m.put((String) keysAndValues[k], keysAndValues[k + 1]);
        return m;
    }

    static boolean contains(String value, String part) {
        return value != null && value.contains(part);
    }

    // ---- routing ----

    private Map<String, Object> route(Req r) {
        if (r.path.equals("/login")) return login(r);
        r.user = store.userBySession(r.s("sessid"));
        if (r.user == null) return fail("登录失效，请重新登录");
        switch (r.path) {
            case "/logout":
                store.sessions.remove(r.s("sessid"));
                return ok();
            case "/user/detail":
                return userInfo(r, r.user, r.s("sessid"));
            case "/user/editpwd":
                return editPwd(r);
            case "/dictionary/projecttype":
            case "/dictionary/psqx":
            case "/dictionary/corplevel":
            case "/dictionary/result":
                return dictionary(r, r.path.substring("/dictionary/".length()));
            case "/xzqh/list":
                return regions(r);
            case "/project/list":
                return projectList(r);
            case "/project/latest":
                return projectLatest(r);
            case "/project/declare/new":
                return declareNew(r);
            case "/project/declare/detail":
                return declareDetail(r);
            case "/project/results/new":
                return resultNew(r);
            case "/project/results/list":
                return resultList(r);
            case "/project/delegate/send":
                return delegate(r);
            case "/corp/list":
                return corpList(r);
            case "/corp/detail":
                return corpDetail(r);
            case "/corp/update":
                return corpUpdate(r);
            case "/corp/agencylist":
                return agencies(r, r.s("filter"), null);
            case "/chat/contactor/agencylist":
                return agencies(r, null, r.s("agency"));
            case "/chat/contactor/list":
                return r.json ? conversations(r) : contacts(r);
            case "/chat/read":
                return chatRead(r);
            case "/process/list":
                return processList(r);
            case "/statistic/project/brief":
                return brief(r);
            case "/statistic/project/list":
                return statisticList(r);
            case "/statistic/ranking/agency":
                return ranking(r);
            case "/project/score/list":
                return scoreList(r, false);
            case "/project/score/mylist":
                return scoreList(r, true);
            case "/project/score":
                return score(r);
            case "/file/upload":
                return fileUpload(r);
            case "/File/List":
                return formList(r);
            case "/gis/query":
                return gis(r);
            default:
                break;
        }
        if (r.path.startsWith("/file/delete/")) return fileDelete(r, r.path.substring("/file/delete/".length()));
        if (r.path.startsWith("/project/score/detail/")) return scoreDetail(r, r.path.substring("/project/score/detail/".length()));
        if (r.path.startsWith("/chat/history/")) return chatHistory(r, r.path.substring("/chat/history/".length()));
        return fail("未知接口：" + r.path);
    }

    // ---- 登录与账号 ----

    private static String base64(String value) {
        try {
            return value == null ? null : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private Map<String, Object> login(Req r) {
        String name = base64(r.s("user")), pwd = base64(r.s("pwd"));
        User found = null;
        for (User u : store.users) if (u.user.equals(name) && u.pwd.equals(pwd)) found = u;
        if (found == null) return fail("用户名或密码错误");
        // 同一账号再次登录：旧会话被挤下线
        String ip = r.exchange.getRemoteAddress().getAddress().getHostAddress();
        List<String> older = new ArrayList<>();
        for (Map.Entry<String, String> e : store.sessions.entrySet()) if (e.getValue().equals(found.id)) older.add(e.getKey());
        for (String sessid : older) {
            sockets.kickout(sessid, ip);
            store.sessions.remove(sessid);
        }
        String sessid = UUID.randomUUID().toString().replace("-", "");
        store.sessions.put(sessid, found.id);
        return userInfo(r, found, sessid);
    }

    private Map<String, Object> userInfo(Req r, User u, String sessid) {
        Map<String, Object> m = ok();
        m.put("sessid", sessid);
        m.put("userid", u.id);
        m.put("user", u.user);
        m.put("role", u.role);
        m.put("realname", u.realname);
        m.put("link", Store.avatar(r.host, u));
        Org org = u.org == null ? null : store.org(u.org);
        if (org != null) m.put("org", org.name);
        return m;
    }

    private Map<String, Object> editPwd(Req r) {
        if (!r.user.pwd.equals(r.s("oldPwd"))) return fail("原密码错误");
        if (!r.has("newPwd")) return fail("新密码不能为空");
        r.user.pwd = r.s("newPwd");
        return ok();
    }

    // ---- 字典与行政区划 ----

    private Map<String, Object> dictionary(Req r, String name) {
        List<Dict> results = new ArrayList<>();
        for (Dict d : store.dictionaries.get(name)) if (!r.has("filter") || d.name.contains(r.s("filter"))) results.add(d);
        Map<String, Object> m = ok("results", results);
        m.put("counts", results.size());
        return m;
    }

    private Map<String, Object> regions(Req r) {
        if (r.has("user")) {
            Region parent = store.region(r.s("user"));
            return ok("results", parent == null ? new ArrayList<Region>() : parent.children);
        }
        return ok("results", store.regions);
    }

    /** The region named by a declaration's area: its id, or the town (else district) named in the text. */
    private Region regionOf(String area) {
        if (area == null) return null;
        Region byId = store.region(area);
        if (byId != null) return byId;
        for (Region d : store.regions) for (Region t : d.children) if (area.contains(t.name)) return t;
        for (Region d : store.regions) if (area.contains(d.name)) return d;
        return null;
    }

    private String regionText(Region region) {
        Region parent = store.parentRegion(region.id);
        return "浙江省 杭州市 " + (parent == null ? region.name : parent.name + " " + region.name);
    }

    // ---- 项目 ----

    private Map<String, Object> projectRow(Req r, Project p) {
        return row("id", p.id, "name", p.name, "info_corp", p.info_corp, "info_addr", p.info_addr,
                "start_time", p.start_time, "end_time", p.end_time, "agency_name", store.agencyName(p),
                "type", p.type, "envtype", p.envtype, "method", p.method, "status", p.status,
                "status_available", p.status_available, "ywstatus", p.ywstatus, "rs_wt", p.rs_wt,
                "modify", p.modify, "url", Store.link(r.host, p.url), "CREATE_DATE", p.CREATE_DATE);
    }

    private static final Comparator<Project> NEWEST_FIRST =
            Comparator.comparing((Project p) -> p.CREATE_DATE).thenComparing(p -> Integer.parseInt(p.id)).reversed();

    /** A company's projects, newest first. */
    private List<Project> ownProjects(User u) {
        List<Project> mine = new ArrayList<>();
        for (Project p : store.projects) if (p.org.equals(u.org)) mine.add(p);
        mine.sort(NEWEST_FIRST);
        return mine;
    }

    private Map<String, Object> projectList(Req r) {
        List<Project> mine = ownProjects(r.user);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Project p : mine) rows.add(projectRow(r, p));
        return page(r, rows);
    }

    private Map<String, Object> projectLatest(Req r) {
        Project p = store.current(r.user.org);
        List<Map<String, Object>> results = new ArrayList<>();
        if (p == null) {
            // 没有在办项目：可以新申报
            results.add(row("id", "", "status", 0, "method", "1", "rs_wt", 0));
        } else {
            results.add(row("id", p.id, "status", p.status, "method", p.method, "rs_wt", p.rs_wt,
                    "ywstatus", p.ywstatus, "info_corp", p.info_corp));
        }
        return ok("results", results);
    }

    private Map<String, Object> declareNew(Req r) {
        if (!"1".equals(r.user.role)) return fail("只有企业用户可以申报项目");
        if (store.current(r.user.org) != null) return fail("您已有一个项目正在申报中，请先完成该项目的审批");
        Org corp = store.org(r.user.org);
        Project p = new Project();
        p.id = store.newId();
        p.org = r.user.org;
        p.create_by = r.user.id;
        p.info_corp = r.has("info_corp") ? r.s("info_corp") : corp.name;
        p.name = r.has("name") ? r.s("name") : p.info_corp;
        Region region = regionOf(r.s("area"));
        p.area_id = region == null ? null : region.id;
        p.area = region != null && region.id.equals(r.s("area")) ? regionText(region) : r.s("area");
        p.range = r.s("range");
        p.info_addr = r.s("info_addr");
        p.start_time = r.has("start_time") ? r.s("start_time") : Store.today();
        p.type = r.has("type") ? r.i("type") : 0;
        p.envtype = r.s("envtype");
        p.linkman = r.s("linkman");
        p.mobile = r.s("mobile");
        p.invest = r.s("invest");
        p.land = r.s("land");
        p.plant = r.s("plant");
        p.approval = r.s("approval");
        p.psqx = r.s("psqx");
        p.detail = storedDetail(r.j("detail"));
        p.method = "1";
        p.status = 1;
        p.CREATE_DATE = Store.now();
        store.projects.add(p);
        // 镇级部门出具意见
        User town = store.townUserFor(p);
        Task task = store.newTask(p, 1, town, Store.TOWN_DAYS);
        sockets.settask(town.id, task);
        return ok("id", p.id);
    }

    /** A declaration's detail as stored: keys "4" and "5" always there, files kept by path. */
    private JsonObject storedDetail(JsonElement sent) {
        if (sent == null || !sent.isJsonObject()) return null;
        JsonObject detail = sent.getAsJsonObject().deepCopy();
        for (String key : new String[]{"4", "5"}) if (!detail.has(key)) detail.add(key, new JsonObject());
        for (Map.Entry<String, JsonElement> e : detail.entrySet()) {
            if (!e.getValue().isJsonObject()) e.setValue(new JsonObject());
            JsonObject part = e.getValue().getAsJsonObject();
            JsonArray files = new JsonArray();
            if (part.has("files") && part.get("files").isJsonArray()) {
                for (JsonElement f : part.getAsJsonArray("files")) {
                    JsonObject sentFile = f.getAsJsonObject();
                    FileRef registered = sentFile.has("id") ? fileRef(sentFile.get("id").getAsString()) : null;
                    JsonObject file = new JsonObject();
                    if (registered != null) file.addProperty("id", registered.id);
                    String title = sentFile.has("title") ? sentFile.get("title").getAsString() : registered == null ? null : registered.title;
                    String path = sentFile.has("path") ? Store.pathOf(sentFile.get("path").getAsString())
                            : sentFile.has("link") ? Store.pathOf(sentFile.get("link").getAsString())
                            : registered == null ? null : registered.path;
                    file.addProperty("title", title);
                    file.addProperty("path", path);
                    files.add(file);
                }
            }
            part.add("files", files);
        }
        return detail;
    }

    /** A stored detail as sent out: each file gets its absolute link. */
    private static JsonObject detailOut(Req r, JsonObject stored) {
        if (stored == null) return null;
        JsonObject detail = stored.deepCopy();
        for (Map.Entry<String, JsonElement> e : detail.entrySet()) {
            for (JsonElement f : e.getValue().getAsJsonObject().getAsJsonArray("files")) {
                JsonObject file = f.getAsJsonObject();
                file.addProperty("link", Store.link(r.host, file.has("path") ? file.get("path").getAsString() : null));
            }
        }
        return detail;
    }

    private FileRef fileRef(String id) {
        for (FileRef f : store.files) if (f.id.equals(id)) return f;
        return null;
    }

    private Map<String, Object> declareDetail(Req r) {
        // id 可以是任务 id，也可以是项目 id
        Task task = store.task(r.s("id"));
        Project p = task != null ? store.project(task.project) : store.project(r.s("id"));
        if (p == null) return fail("项目不存在");
        User creator = store.user(p.create_by);
        Map<String, Object> m = row("id", p.id, "info_corp", p.info_corp, "range", p.range, "area", p.area,
                "info_addr", p.info_addr, "start_time", p.start_time, "type", p.type, "linkman", p.linkman,
                "mobile", p.mobile, "invest", p.invest, "land", p.land, "plant", p.plant, "approval", p.approval,
                "psqx", p.psqx, "CREATE_BY", p.create_by, "link", Store.avatar(r.host, creator),
                "detail", detailOut(r, p.detail));
        List<Object> results = new ArrayList<>();
        results.add(m);
        return ok("results", results);
    }

    private Map<String, Object> resultNew(Req r) {
        Task task = store.task(r.has("id") ? r.s("id") : r.s("process"));
        if (task == null) return fail("任务不存在");
        if (!task.assignee.equals(r.user.id)) return fail("该任务不由您办理");
        if (task.result != -1) return fail("该任务已出具意见");
        String result = r.s("result");
        if (!"0".equals(result) && !"1".equals(result)) return fail("请选择预审结果");
        boolean pass = "1".equals(result);
        task.result = pass ? 1 : 0;
        task.content = r.has("content") ? r.s("content") : r.s("opinion");
        task.UPDATE_BY = r.user.id;
        task.UPDATE_DATE = Store.now();
        Project p = store.project(task.project);
        if (task.proc_type == 1 && p.status == 1) {
            // 镇级意见：通过则转环保部门预审，驳回则本步结束
            if (pass) {
                p.status = 2;
                User bureau = store.firstUserOfRole("5");
                Task next = store.newTask(p, 1, bureau, Store.BUREAU_DAYS);
                sockets.settask(bureau.id, next);
            } else {
                p.end_time = Store.today();
            }
        } else if (task.proc_type == 1 && p.status == 2) {
            // 环保部门预审：通过即可委托环评机构
            if (pass) p.status = 3;
            else p.end_time = Store.today();
        }
        return ok();
    }

    private Map<String, Object> resultList(Req r) {
        Project p = store.project(r.s("id"));
        if (p == null) return fail("项目不存在");
        int stage = r.has("proc_type") ? r.i("proc_type") : 1;
        List<Task> done = new ArrayList<>();
        for (Task t : store.processes) {
            if (t.project.equals(p.id) && t.result != -1 && (stage == 1 ? t.proc_type == 1 : t.proc_type >= 5)) done.add(t);
        }
        done.sort(Comparator.comparing((Task t) -> t.CREATE_DATE).thenComparing(t -> Integer.parseInt(t.id)));
        List<Object> list = new ArrayList<>();
        for (Task t : done) {
            User by = store.user(t.UPDATE_BY);
            list.add(row("id", t.id, "proc_type", t.proc_type, "realname", by == null ? null : by.realname,
                    "result", String.valueOf(t.result), "UPDATE_DATE", t.UPDATE_DATE, "UPDATE_BY", t.UPDATE_BY,
                    "content", t.content, "link", Store.avatar(r.host, by)));
        }
        return ok("list", list);
    }

    private Map<String, Object> delegate(Req r) {
        Project p = store.project(r.s("project"));
        Org agency = store.org(r.s("agency"));
        if (p == null || !p.org.equals(r.user.org)) return fail("项目不存在");
        if (agency == null || !"6".equals(agency.type)) return fail("环评机构不存在");
        if (p.status != 3 || p.rs_wt != 0) return fail("该项目当前不能委托");
        Delegation d = new Delegation();
        d.id = store.newId();
        d.project = p.id;
        d.agency = agency.id;
        d.result = "-1";
        d.time = Store.now();
        store.delegations.add(d);
        p.rs_wt = -1;
        return ok();
    }

    // ---- 单位 ----

    private Map<String, Object> corpList(Req r) {
        String type = r.has("type") ? r.s("type") : "6";
        Project current = store.current(r.user.org);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Org o : store.orgs) {
            if (!o.type.equals(type) || (r.has("filter") && !o.name.contains(r.s("filter")))) continue;
            Delegation d = current == null ? null : store.delegation(current.id, o.id);
            rows.add(row("id", o.id, "name", o.name, "address", o.address, "score", store.agencyScore(o),
                    "level", o.level, "linkman", o.linkman, "mobile", o.mobile, "remark", o.remark,
                    "result", d == null ? null : d.result, "project", d == null ? null : d.project));
        }
        return page(r, rows);
    }

    private Map<String, Object> corpDetail(Req r) {
        Org o = r.user.org == null ? null : store.org(r.user.org);
        if (o == null) return fail("未找到您所在的单位");
        List<Object> results = new ArrayList<>();
        results.add(row("id", o.id, "name", o.name, "remark", o.remark, "address", o.address, "linkman", o.linkman,
                "mobile", o.mobile, "detail", row("level", o.level == null ? 0 : Integer.parseInt(o.level), "score", store.agencyScore(o))));
        return ok("results", results);
    }

    private Map<String, Object> corpUpdate(Req r) {
        Org o = r.user.org == null ? null : store.org(r.user.org);
        if (o == null) return fail("未找到您所在的单位");
        if (r.s("linkman") != null) o.linkman = r.s("linkman");
        if (r.s("mobile") != null) o.mobile = r.s("mobile");
        if (r.s("address") != null) o.address = r.s("address");
        if (r.s("remark") != null) o.remark = r.s("remark");
        return ok();
    }

    /** Agencies with their staff; by name filter and/or one agency id. */
    private Map<String, Object> agencies(Req r, String filter, String agencyId) {
        List<Object> results = new ArrayList<>();
        for (Org o : store.orgs) {
            if (!"6".equals(o.type)) continue;
            if (filter != null && !filter.isEmpty() && !o.name.contains(filter)) continue;
            if (agencyId != null && !agencyId.isEmpty() && !o.id.equals(agencyId)) continue;
            List<Object> staff = new ArrayList<>();
            for (User u : store.users) if (o.id.equals(u.org)) staff.add(contact(r, u));
            results.add(row("id", o.id, "name", o.name, "level", o.level, "score", store.agencyScore(o),
                    "address", o.address, "list", staff));
        }
        return ok("results", results);
    }

    // ---- 聊天 ----

    private Map<String, Object> contact(Req r, User u) {
        return row("id", u.id, "realname", u.realname, "link", Store.avatar(r.host, u));
    }

    /** The caller's chat peers, last message first. */
    private List<String> peers(String me) {
        Map<String, String> last = new HashMap<>();
        for (Message m : store.messages) {
            String peer = m.CREATE_BY.equals(me) ? m.rid : m.rid.equals(me) ? m.CREATE_BY : null;
            if (peer != null && (!last.containsKey(peer) || last.get(peer).compareTo(m.CREATE_DATE) < 0)) last.put(peer, m.CREATE_DATE);
        }
        List<String> peers = new ArrayList<>(last.keySet());
        peers.sort((a, b) -> last.get(b).compareTo(last.get(a)));
        return peers;
    }

    // 在手机端使用的角色
    private static final List<String> CHAT_ROLES = Arrays.asList("1", "4", "5", "6");

    private Map<String, Object> contacts(Req r) {
        List<Object> results = new ArrayList<>();
        if (r.has("filter")) {
            for (User u : store.users) {
                if (u == r.user || !CHAT_ROLES.contains(u.role)) continue;
                if (u.realname.contains(r.s("filter")) || u.user.contains(r.s("filter"))) results.add(contact(r, u));
            }
        } else {
            for (String id : peers(r.user.id)) results.add(contact(r, store.user(id)));
        }
        return ok("results", results);
    }

    private Map<String, Object> conversations(Req r) {
        String filter = r.has("filter") ? r.s("filter") : null;
        List<Object> results = new ArrayList<>();
        for (String id : peers(r.user.id)) {
            User peer = store.user(id);
            List<Message> talk = store.conversation(r.user.id, id);
            boolean match = filter == null || peer.realname.contains(filter);
            int unread = 0;
            for (Message m : talk) {
                if (m.CREATE_BY.equals(id) && m.UPDATE_DATE == null) unread++;
                if (filter != null && m.content.contains(filter)) match = true;
            }
            if (!match) continue;
            Map<String, Object> item = contact(r, peer);
            item.put("newNumber", unread);
            item.put("last_content", talk.get(0).content);
            item.put("last_date", talk.get(0).CREATE_DATE);
            results.add(item);
        }
        return ok("results", results);
    }

    private Map<String, Object> chatHistory(Req r, String peer) {
        List<Object> results = new ArrayList<>();
        for (Message m : store.conversation(r.user.id, peer)) results.add(Store.chatItem(m));
        return ok("results", results);
    }

    private Map<String, Object> chatRead(Req r) {
        Set<String> senders = new LinkedHashSet<>();
        List<String> ids = new ArrayList<>();
        JsonElement list = r.j("list");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        for (Message m : store.messages) if (ids.contains(m.id) && m.rid.equals(r.user.id) && m.UPDATE_DATE == null) senders.add(m.CREATE_BY);
        for (String sender : senders) {
            store.markRead(sender, r.user.id, ids);
            sockets.msgRead(sender, r.user.id);
        }
        return ok();
    }

    // ---- 任务与统计 ----

    private Map<String, Object> taskRow(Task t) {
        Project p = store.project(t.project);
        return row("id", t.id, "project", p.id, "info_corp", p.info_corp, "info_addr", p.info_addr, "name", p.name,
                "CREATE_DATE", t.CREATE_DATE, "UPDATE_DATE", t.UPDATE_DATE, "type", p.type,
                "left_date", Store.leftDate(t), "proc_type", t.proc_type, "result", t.result);
    }

    private Map<String, Object> processList(Req r) {
        List<Task> found = new ArrayList<>();
        for (Task t : store.processes) {
            if (!t.assignee.equals(r.user.id)) continue;
            Project p = store.project(t.project);
            int left = Store.leftDate(t);
            if (r.has("proc_type") && t.proc_type != r.i("proc_type")) continue;
            if ("false".equals(r.s("isFinish")) && t.result != -1) continue;
            if ("true".equals(r.s("isFinish")) && t.result == -1) continue;
            if ("true".equals(r.s("urgency")) && (t.result != -1 || left > Store.URGENT_DAYS)) continue;
            if (r.has("info_corp") && !contains(p.info_corp, r.s("info_corp"))) continue;
            if (r.has("name") && !contains(p.name, r.s("name")) && !contains(p.linkman, r.s("name"))) continue;
            if (r.has("info_addr") && !contains(p.info_addr, r.s("info_addr"))) continue;
            if (r.has("type") && p.type != r.i("type")) continue;
            if (r.has("envtype") && !r.s("envtype").equals(p.envtype)) continue;
            if (r.has("CREATE_DATE") && (t.CREATE_DATE == null || !t.CREATE_DATE.startsWith(r.s("CREATE_DATE")))) continue;
            if (r.has("UPDATE_DATE") && (t.UPDATE_DATE == null || !t.UPDATE_DATE.startsWith(r.s("UPDATE_DATE")))) continue;
            if (r.has("left_date") && left > r.i("left_date")) continue;
            if (r.has("result") && t.result != r.i("result")) continue;
            if (r.has("agency_name") && !contains(store.agencyName(p), r.s("agency_name"))) continue;
            found.add(t);
        }
        found.sort(Comparator.comparing((Task t) -> t.CREATE_DATE).thenComparing(t -> Integer.parseInt(t.id)).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Task t : found) rows.add(taskRow(t));
        return page(r, rows);
    }

    /** Projects in which the user has a task. */
    private List<Project> handledBy(User u) {
        List<Project> list = new ArrayList<>();
        for (Task t : store.processes) {
            Project p = store.project(t.project);
            if (t.assignee.equals(u.id) && !list.contains(p)) list.add(p);
        }
        return list;
    }

    private Map<String, Object> brief(Req r) {
        Map<Integer, Integer> pending = new HashMap<>();
        for (Task t : store.processes) {
            if (t.assignee.equals(r.user.id) && t.result == -1) pending.merge(t.proc_type, 1, Integer::sum);
        }
        int finish = 0;
        for (Project p : handledBy(r.user)) if (Store.finished(p)) finish++;
        List<Object> results = new ArrayList<>();
        results.add(row("un_preliminary", pending.getOrDefault(1, 0), "un_review", pending.getOrDefault(5, 0),
                "un_deal", pending.getOrDefault(8, 0), "un_public", pending.getOrDefault(9, 0),
                "un_official", pending.getOrDefault(10, 0), "finish", finish));
        return ok("results", results);
    }

    private Map<String, Object> statisticList(Req r) {
        List<Project> found = new ArrayList<>();
        for (Project p : handledBy(r.user)) {
            if (!Store.finished(p)) continue;
            if (r.has("type") && p.type != r.i("type")) continue;
            if (r.has("envtype") && !r.s("envtype").equals(p.envtype)) continue;
            if (r.has("modify") && p.modify != r.i("modify")) continue;
            if (r.has("month") && !p.end_time.startsWith(r.s("month"))) continue;
            if (r.has("year") && !p.end_time.startsWith(r.s("year"))) continue;
            if (r.has("end_time") && !p.end_time.startsWith(r.s("end_time"))) continue;
            if (r.has("area")) {
                Region parent = p.area_id == null ? null : store.parentRegion(p.area_id);
                if (!r.s("area").equals(p.area_id) && (parent == null || !r.s("area").equals(parent.id))) continue;
            }
            if (r.has("info_addr") && !contains(p.info_addr, r.s("info_addr"))) continue;
            if (r.has("name") && !contains(p.name, r.s("name"))) continue;
            if (r.has("info_corp") && !contains(p.info_corp, r.s("info_corp"))) continue;
            found.add(p);
        }
        found.sort((a, b) -> b.end_time.compareTo(a.end_time));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Project p : found) {
            rows.add(row("id", p.id, "info_corp", p.info_corp, "name", p.name, "info_addr", p.info_addr, "type", p.type,
                    "envtype", p.envtype, "start_time", p.start_time, "end_time", p.end_time,
                    "agency_name", store.agencyName(p), "modify", p.modify));
        }
        return page(r, rows);
    }

    private static final String[] RANKING_KEYS = {"score", "name", "num_project", "num_modify", "avg_modify", "level"};

    private Map<String, Object> ranking(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Org o : store.orgs) {
            if (!"6".equals(o.type)) continue;
            int projects = 0, modify = 0;
            for (Delegation d : store.delegations) {
                if (d.agency.equals(o.id) && "1".equals(d.result)) {
                    projects++;
                    modify += store.project(d.project).modify;
                }
            }
            double avg = projects == 0 ? 0 : Math.round(modify * 10.0 / projects) / 10.0;
            rows.add(row("id", o.id, "name", o.name, "score", store.agencyScore(o), "level", Integer.parseInt(o.level),
                    "num_project", projects, "avg_modify", avg, "num_modify", modify));
        }
        // sort：0 评分高→低，1 名称，2 项目数多→少，3 修改总次数少→多，4 平均修改次数少→多，5 资质等级甲→乙
        String key = RANKING_KEYS[r.has("sort") ? r.i("sort") : 0];
        @SuppressWarnings({"unchecked", "rawtypes"})
        Comparator<Map<String, Object>> order = (a, b) -> ((Comparable) a.get(key)).compareTo(b.get(key));
        rows.sort(key.equals("score") || key.equals("num_project") ? order.reversed() : order);
        return ok("results", rows);
    }

    // ---- 评分 ----

    /** Finished projects the caller may rate: a company its own, other roles those it handled. */
    private List<Project> ratable(User u) {
        List<Project> list = new ArrayList<>();
        for (Project p : "1".equals(u.role) ? ownProjects(u) : handledBy(u)) if (Store.finished(p)) list.add(p);
        list.sort((a, b) -> b.end_time.compareTo(a.end_time));
        return list;
    }

    /** The caller's score of a project: its agency score for a company, else the mean of its scores. */
    private Double myScore(Project p, User u) {
        double sum = 0;
        int n = 0;
        for (RatingItem i : store.ratingItems) {
            Score s = i.project.equals(p.id) ? store.score(i.id, u.id) : null;
            if (s == null || ("1".equals(u.role) && i.type != 6)) continue;
            sum += s.score;
            n++;
        }
        return n == 0 ? null : Math.round(sum / n * 10) / 10.0;
    }

    private Map<String, Object> scoreList(Req r, boolean rated) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Project p : ratable(r.user)) {
            if (store.rated(p, r.user.id) != rated) continue;
            Delegation d = store.accepted(p.id);
            Org agency = d == null ? null : store.org(d.agency);
            Map<String, Object> m = row("id", p.id, "name", p.name, "info_corp", p.info_corp, "info_addr", p.info_addr,
                    "type", p.type, "start_time", p.start_time, "end_time", p.end_time, "finish_time", p.end_time,
                    "modify", p.modify, "agency_name", agency == null ? null : agency.name,
                    "level", agency == null ? null : agency.level, "score_now", agency == null ? 0 : store.agencyScore(agency),
                    "wt_time", d == null ? null : d.time);
            if (rated) m.put("score", myScore(p, r.user));
            rows.add(m);
        }
        return page(r, rows);
    }

    private Map<String, Object> scoreDetail(Req r, String projectId) {
        Project p = store.project(projectId);
        if (p == null) return fail("项目不存在");
        List<Object> results = new ArrayList<>();
        for (RatingItem i : store.ratingItems) {
            if (!i.project.equals(p.id)) continue;
            Score s = store.score(i.id, r.user.id);
            results.add(row("id", i.id, "type", i.type, "realname", i.realname, "score", s == null ? 0 : s.score));
        }
        return ok("results", results);
    }

    private Map<String, Object> score(Req r) {
        Map<RatingItem, Double> given = new LinkedHashMap<>();
        if (r.json) {
            JsonElement list = r.j("list");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) return fail("没有评分内容");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                RatingItem item = store.ratingItem(o.get("id").getAsString());
                if (item == null) return fail("评分项不存在");
                given.put(item, o.get("score").getAsDouble());
            }
        } else {
            // 表单：给项目的环评单位打分
            RatingItem item = null;
            for (RatingItem i : store.ratingItems) if (i.project.equals(r.s("project")) && i.type == 6) item = i;
            if (item == null || !r.has("score")) return fail("评分项不存在");
            given.put(item, Double.parseDouble(r.s("score")));
        }
        for (Map.Entry<RatingItem, Double> e : given.entrySet()) {
            if (e.getValue() < 0 || e.getValue() > 5) return fail("评分应在0到5分之间");
        }
        for (Map.Entry<RatingItem, Double> e : given.entrySet()) {
            Score s = store.score(e.getKey().id, r.user.id);
            if (s == null) {
                s = new Score();
                s.item = e.getKey().id;
                s.user = r.user.id;
                store.scores.add(s);
            }
            s.score = e.getValue();
        }
        return ok();
    }

    // ---- 文件 ----

    private Map<String, Object> fileRow(Req r, FileRef f) {
        return row("id", f.id, "type", f.type, "title", f.title, "path", f.path, "link", Store.link(r.host, f.path));
    }

    private Map<String, Object> fileUpload(Req r) {
        if (!r.has("path")) return fail("文件路径为空");
        FileRef f = new FileRef();
        f.id = store.newId();
        f.type = r.s("type");
        f.path = Store.pathOf(r.s("path"));
        f.title = r.s("realname");
        f.owner = r.user.id;
        JsonElement project = r.j("project");
        if (project != null && project.isJsonObject() && project.getAsJsonObject().has("id")) {
            f.project = project.getAsJsonObject().get("id").getAsString();
        }
        if ("7".equals(f.type)) {
            // 头像：project.id 是用户 id
            User owner = f.project == null ? null : store.user(f.project);
            (owner == null ? r.user : owner).link = f.path;
        }
        store.files.add(f);
        List<Object> results = new ArrayList<>();
        results.add(fileRow(r, f));
        return ok("results", results);
    }

    private Map<String, Object> fileDelete(Req r, String id) {
        FileRef found = null;
        for (FileRef f : store.files) {
            if (f.owner.equals(r.user.id) && (f.id.equals(id) || (r.has("key") && f.path.equals(Store.pathOf(r.s("key")))))) found = f;
        }
        if (found == null) return fail("文件不存在");
        store.files.remove(found);
        List<Object> results = new ArrayList<>();
        results.add(fileRow(r, found));
        return ok("results", results);
    }

    private Map<String, Object> formList(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (FileRef f : store.forms) if (!r.has("type") || r.s("type").equals(f.type)) rows.add(fileRow(r, f));
        return page(r, rows);
    }

    // ---- GIS 准入 ----

    private Map<String, Object> gis(Req r) {
        Region area = r.has("area") ? store.region(r.s("area")) : null;
        if (area == null) return fail("请选择查询区域");
        List<Region> chain = new ArrayList<>();
        Region parent = store.parentRegion(area.id);
        if (parent != null) chain.add(parent);
        chain.add(area);
        List<Object> results = new ArrayList<>();
        for (Region region : chain) {
            List<Object> list = new ArrayList<>();
            for (GisRule rule : store.gis) {
                if (!rule.area.equals(region.id)) continue;
                List<Object> files = new ArrayList<>();
                for (FileRef f : rule.files) files.add(row("title", f.title, "path", f.path, "url", Store.link(r.host, f.path)));
                list.add(row("content", rule.content, "files", files));
            }
            if (!list.isEmpty()) results.add(row("area", region.id, "name", region.name, "list", list));
        }
        return ok("results", results);
    }
}
