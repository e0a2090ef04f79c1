// Academy server stand-in: the path -> handler table. Each handler computes its reply from the records in
// academy-data.json (held by AcademyServer) and the request, in the JSON shape the app's beans and callers read.
// Keys are paths after /pelritec/api/ (HOST = "", HOST_3 = "s/"), or the raw path for the registration host ("/api/...").
// A key ending in "/" is a prefix route: the rest of the path is the request's tail (an id).
package academyserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;
import java.util.stream.Collectors;

import static academyserver.AcademyServer.*;

/**
 * Builds one table of path keys mapped to handlers when constructed, filling it area by area, with
 * a single handler registered under every key in a space-separated list. find tries an exact key
 * first and then the longest registered key that ends in "/" and begins the path, storing the rest
 * of the path in q.tail before that handler runs. Handlers read and change the record lists that
 * the server object holds, and they keep joins, likes, votes, signs and wears as records of their
 * own. They answer with ok(...) or page(...), and the registration-host routes answer with a bare
 * {"data": ...} object.
 */
final class Routes {
    interface H { Object run(Q q); }

    private final Map<String, H> map = new HashMap<>();
    private final AcademyServer s;

    H find(String key, Q q) {
        H h = map.get(key);
        if (h != null) return h;
        String best = null;
        for (String k : map.keySet()) if (k.endsWith("/") && key.startsWith(k) && (best == null || k.length() > best.length())) best = k;
        if (best == null) return null;
        q.tail = key.substring(best.length());
        return map.get(best);
    }

    private void on(String keys, H h) { for (String k : keys.trim().split("\\s+")) map.put(k, h); }

    Routes(AcademyServer server) {
        s = server;
        auth();
        home();
        courses();
        shop();
        community();
        alliance();
        games();
        me();
        misc();
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject me(Q q) { return s.user(q); }

    private String sid(Q q) { return str(s.user(q), "id"); }

    private List<JsonObject> list(String kind) { return new ArrayList<>(s.all(kind)); }

    private static JsonObject done() { return ok(null); }

    /** The app's "token expired" reply: success with code 1000. */
    private static JsonObject expired() {
        JsonObject r = ok(null);
        r.addProperty("code", 1000);
        r.addProperty("message", "登录已过期，请重新登录");
        return r;
    }

    private void addIntegral(JsonObject u, long n, String from) {
        u.addProperty("integral", (long) num(u, "integral") + n);
        s.add("integralRecords", o("studentId", str(u, "id"), "cfrom", from, "integral", Math.abs(n), "roseNum", 0, "shipNum", 0, "lx", n >= 0 ? 1 : 2, "createtimeStr", now("yyyy-MM-dd HH:mm")));
    }

    /** A user's public face on a comment, topic or like. */
    private JsonObject face(JsonObject u) {
        return o("studentId", str(u, "id"), "stuId", num(u, "id"), "studentName", str(u, "name"), "studentIcon", str(u, "icon"),
                "isVip", bool(u, "isVip"), "vip", bool(u, "isVip"), "vipAppellation", str(u, "vipAppellation"),
                "medalIcon", str(u, "medalIcon"), "medalRemark", str(u, "medalRemark"), "medalList", medals(u));
    }

    private JsonArray medals(JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject m : worn(u, "medals", "id")) a.add(o("medalIcon", str(m, "imgLight"), "medalRemark", str(m, "name"), "medalLx", 1));
        return a;
    }

    /** The medals ("medals", by id) or awards ("awards", by detailId) that this student wears, kept per student in "wears". */
    private List<JsonObject> worn(JsonObject u, String kind, String key) {
        Set<String> ids = s.where("wears", "studentId", str(u, "id"), "kind", kind).stream().map(w -> str(w, "itemId")).collect(Collectors.toSet());
        return s.filter(kind, m -> ids.contains(str(m, key)));
    }

    /** The medals or awards with isWear as this student wears them. */
    private List<JsonObject> wearing(JsonObject u, String kind, String key) {
        List<JsonObject> worn = worn(u, kind, key), out = new ArrayList<>();
        for (JsonObject m : s.all(kind)) { JsonObject x = copy(m); x.addProperty("isWear", worn.contains(m)); out.add(x); }
        return out;
    }

    private void wear(JsonObject u, String kind, String id, boolean on) {
        s.all("wears").removeAll(s.where("wears", "studentId", str(u, "id"), "kind", kind, "itemId", id));
        if (on) s.add("wears", o("studentId", str(u, "id"), "kind", kind, "itemId", id));
    }

    private JsonObject loginData(JsonObject u) {
        return o("studentId", str(u, "id"), "name", str(u, "name"), "icon", str(u, "icon"), "isVip", String.valueOf(bool(u, "isVip")),
                "vipAppellation", str(u, "vipAppellation"), "medalIcon", str(u, "medalIcon"), "medalRemark", str(u, "medalRemark"),
                "focusType", str(u, "focusType"), "token", s.token(u));
    }

    private JsonObject newUser(String phone, String name, String icon) {
        JsonObject u = s.add("users", o("telephone", phone == null ? "" : phone, "name", name, "icon", icon == null ? "/img/avatar-new.png" : icon, "isVip", false,
                "vipAppellation", "", "medalIcon", "", "medalRemark", "", "focusType", "", "keyId", "", "integral", 0, "roseNum", 0, "shipNum", 0, "studyTime", 0,
                "contStudyTime", 0, "sex", 0, "unit", "", "fstudentId", "", "address", "", "isHaveCert", false, "buyCertRight", false, "isCompleted", false,
                "balance", 0, "rechargeTotal", 0, "returnTotal", 0, "newUser", true));
        u.addProperty("studentId", str(u, "id"));
        u.addProperty("studentid", "XS" + (20230000 + (long) num(u, "id")));
        return u;
    }

    private static boolean like(JsonObject r, String k, String text) {
        String v = str(r, k);
        return text == null || text.isEmpty() || (v != null && v.contains(text));
    }

    // ---------------------------------------------------------------- log-in, tokens, phone

    private void auth() {
        on("index/sendCode student/binding/sendCode s/safety/binding/sendCode", q -> { s.issueCode(q.s("telephone")); return done(); });
        on("index/login", q -> {
            s.checkCode(q.s("telephone"), q.s("code"));
            List<JsonObject> l = s.where("users", "telephone", q.s("telephone"));
            JsonObject u = l.isEmpty() ? newUser(q.s("telephone"), "学员" + q.s("telephone").substring(7), null) : l.get(0);
            JsonObject inviter = l.isEmpty() && q.has("inviterId") ? s.get("users", q.s("inviterId")) : null;
            if (inviter != null) { // registered through a friend's invitation ("JOIN_IN")
                JsonObject c = s.get("courses", q.s("courseId", ""));
                s.add("joinIns", o("inviterId", str(inviter, "id"), "stuId", str(u, "id"), "stuName", str(u, "name"), "icon", str(u, "icon"), "courseId", q.s("courseId", ""),
                        "courseName", c == null ? "" : str(c, "name"), "courseType", q.s("courseType", "1")));
            }
            return ok(loginData(u));
        });
        on("platform/user/login", q -> {
            if (!q.has("keyId")) throw new Fail("授权失败");
            List<JsonObject> l = s.where("users", "keyId", q.s("keyId"));
            JsonObject u = l.isEmpty() ? newUser(null, q.s("userName", "新学员"), q.s("userIcon")) : l.get(0);
            u.addProperty("keyId", q.s("keyId"));
            return ok(loginData(u));
        });
        on("/1/oauth/user_info", q -> { // HangTianYun's user for the token its log-in page issued (HTYUserBean: code, msg, data)
            JsonObject t = s.where("htyTokens", "token", q.s("access_token", "-")).stream().findFirst().orElse(null);
            JsonObject u = t == null ? null : s.where("htyUsers", "user_open_id", str(t, "user_open_id")).get(0);
            return u == null ? o("code", 401, "msg", "授权已失效，请重新登录", "data", null)
                    : o("code", 200, "msg", "", "data", o("user_open_id", str(u, "user_open_id"), "user_name", str(u, "user_name"), "org_open_id", str(u, "org_open_id"), "org_name", str(u, "org_name")));
        });
        on("s/platform/user/checkTelephone", q -> ok(!str(me(q), "telephone").isEmpty()));
        on("s/safety/refreshToken", q -> {
            String id = q.token == null ? null : s.tokens.remove(q.token);
            JsonObject u = id == null ? null : s.get("users", id);
            if (u == null) return expired();
            return ok(s.token(u));
        });
        on("s/safety/removeToken", q -> { if (q.token != null) s.tokens.remove(q.token); return done(); });
        on("student/binding s/safety/binding", q -> {
            s.checkCode(q.s("telephone"), q.s("code"));
            if (s.where("users", "telephone", q.s("telephone")).stream().anyMatch(x -> x != me(q))) throw new Fail("该手机号已绑定其他账号");
            me(q).addProperty("telephone", q.s("telephone"));
            return done();
        });
        on("s/safety/checkTelCode", q -> { s.checkCode(q.s("telephone"), q.s("code")); return done(); });
        on("index/app/user/cancellation", q -> {
            s.checkCode(q.s("telephone"), q.s("code"));
            List<JsonObject> l = s.where("users", "telephone", q.s("telephone"));
            if (l.isEmpty()) throw new Fail("该手机号未注册");
            s.all("users").remove(l.get(0));
            s.tokens.values().removeIf(v -> v.equals(str(l.get(0), "id")));
            return done();
        });
    }

    // ---------------------------------------------------------------- home, banners, classify, find, tasks

    private void home() {
        on("banner/getList", q -> ok(s.where("banners", "type", 1)));
        on("banner/getListByType", q -> ok(s.where("banners", "type", q.s("type", "1"))));
        on("banner/getBannerByType", q -> { List<JsonObject> l = s.where("splash", "type", q.s("type", "2")); return ok(l.isEmpty() ? o("state", 0, "dwellTime", 1, "lx", 0) : l.get(0)); });
        on("index/live/getList", q -> page(lives(s.all("lives")), q));
        on("index/course/fav/getList", q -> page(courses(s.where("courses", "fav", true), q), q));
        on("index/course/recom/getList", q -> page(courses(s.where("courses", "recom", true), q), q));
        on("index/getList", q -> page(courses(hotNew(q.s("label", "").trim()), q).stream()
                .peek(c -> c.addProperty("createtime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date((long) num(c, "createtime"))))).collect(Collectors.toList()), q));
        on("index/teacher/getData", q -> ok(s.where("teachers", "recommend", true).stream().findFirst().orElse(null)));
        on("index/teacher/getList", q -> page(q.has("lx") && !"0".equals(q.s("lx")) ? s.where("teachers", "lx", q.s("lx")) : list("teachers"), q));
        on("index/teacher/getLx", q -> ok(s.all("teacherTypes")));
        on("AllianceOrg/getAllianceOrgNum", q -> q.token == null || !s.tokens.containsKey(q.token) ? expired() : ok(o("number", String.valueOf(s.all("alliances").stream().mapToLong(a -> (long) num(a, "userNum")).sum()), "picture", str(s.all("config").get(0), "allianceNumPicture"))));
        on("index/student/registry/gift", q -> {
            JsonObject u = s.me(q);
            if (u == null || !bool(u, "newUser")) return ok(new JsonArray());
            u.addProperty("newUser", false);
            List<JsonObject> l = s.where("packets", "kind", "new");
            for (JsonObject c : l) giveCoupon(u, c);
            return ok(l);
        });
        on("sign/month/checkIn", q -> {
            JsonObject u = s.me(q);
            if (u == null || streak(u) < 7 || bool(u, "signPacket")) return ok(new JsonArray());
            u.addProperty("signPacket", true);
            List<JsonObject> l = s.where("packets", "kind", "sign");
            for (JsonObject c : l) giveCoupon(u, c);
            return ok(l);
        });
        on("s/classifyNavigation/getClassifyNavigation", q -> ok(s.all("classify")));
        on("version/getData", q -> ok(s.all("version").get(0)));
        on("index/calculateStudyTime", q -> done());
        on("index/saveDuration", q -> {
            JsonObject u = me(q);
            long ms = q.l("endtime", 0) - q.l("starttime", 0);
            u.addProperty("studyTime", (long) num(u, "studyTime") + Math.max(0, ms));
            s.add("studyRecords", put(o("studentId", str(u, "id")), q, "starttime", "endtime"));
            return done();
        });
        on("common/getCirclesTopicSign", q -> ok(o("vIcon", str(s.all("config").get(0), "vIcon"))));
        on("common/getCirclesHdIcon", q -> ok(str(s.all("config").get(0), "hdIcon")));
        on("common/getSign", q -> ok("q-sign-algorithm=sha1&q-ak=stand-in&q-sign-time=" + System.currentTimeMillis() / 1000 + ";" + (System.currentTimeMillis() / 1000 + 3600) + "&q-signature=" + Long.toHexString(s.random.nextLong())));
        on("common/getUgsvSign", q -> ok("ugsv-" + Long.toHexString(s.random.nextLong())));
        on("s/activity/getAllValidActivities", q -> page(list("activities"), q));
        on("s/activity/getActivityDetails", q -> ok(s.need("activities", q.s("activityId"))));
        on("s/information/getInformationList", q -> page(desc(list("news"), "createtime"), q));
        on("s/discoveryWelcome/getAllCharacters", q -> ok(s.all("characters")));
        on("s/discoveryWelcome/getCharacterThemes", q -> page(s.where("characterThemes", "characterId", q.s("id")), q));
        on("s/cooperation/getAllCooperationTheme", q -> ok(s.all("cooperationThemes")));
        on("s/cooperation/getAllCooperationCase", q -> page(q.has("themeId") ? s.where("cooperationCases", "themeId", q.s("themeId")) : list("cooperationCases"), q));
        on("s/salon/getAllSalonList", q -> {
            Set<String> mine = signups(q).stream().map(x -> str(x, "salonId")).collect(Collectors.toSet());
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : s.all("salons")) { JsonObject c = copy(x); c.addProperty("whetherSignUp", mine.contains(str(x, "id"))); l.add(c); }
            return page(l, q);
        });
        on("s/salon/getAllSignUpList", q -> page(signups(q).stream().filter(x -> "-1".equals(q.s("opt")) ? "3".equals(str(x, "activityState")) : !"3".equals(str(x, "activityState"))).collect(Collectors.toList()), q));
        on("s/salon/addSalonLog", q -> {
            JsonObject u = me(q), salon = s.need("salons", q.s("id"));
            if (!s.where("salonSignups", "studentId", str(u, "id"), "salonId", q.s("id")).isEmpty()) throw new Fail("您已报名该沙龙");
            JsonObject r = copy(salon);
            r.remove("id");
            r.addProperty("salonId", str(salon, "id"));
            r.addProperty("salonName", str(salon, "name"));
            r.addProperty("activityState", "1");
            r.addProperty("studentId", str(u, "id"));
            r.addProperty("applyName", q.s("name"));
            r.addProperty("telphone", q.s("telephone"));
            s.add("salonSignups", r);
            return done();
        });
        on("s/studyAssessmentCourse/getCourseListProgress", q -> {
            JsonObject u = me(q);
            return ok(o("mustProgress", progress(assessed(u, true, "must"), "mustProgress"), "noMustProgress", progress(assessed(u, false, "noMust"), "noMustProgress")));
        });
        on("s/studyAssessmentCourse/getMustCourseList", q -> page(assessed(me(q), true, "must"), q));
        on("s/studyAssessmentCourse/getNoMustCourseList", q -> page(assessed(me(q), false, "noMust"), q));
        on("wisdom/getData", q -> ok(s.all("wisdom").get((int) (System.currentTimeMillis() / 86400000L % s.all("wisdom").size()))));
    }

    /** NewHotListActivity's lists: "hotest" the most viewed first, "newest" the latest first; another label filters. */
    private List<JsonObject> hotNew(String label) {
        if ("hotest".equals(label)) { List<JsonObject> l = list("courses"); l.sort((a, b) -> Double.compare(num(b, "pvNum") + num(b, "actPvNum"), num(a, "pvNum") + num(a, "actPvNum"))); return l; }
        if ("newest".equals(label)) return desc(list("courses"), "createtime");
        return s.filter("courses", c -> like(c, "labels", label));
    }

    private List<JsonObject> signups(Q q) { JsonObject u = s.me(q); return u == null ? new ArrayList<>() : s.where("salonSignups", "studentId", str(u, "id")); }

    /**
     * The required (must) or optional courses of the micro certificate as this student's study records make them: each
     * course's progress (the share of its lessons studied, as the study lists count them), its length and the time studied
     * (seconds); the keys start with the prefix ("must" or "noMust").
     */
    private List<JsonObject> assessed(JsonObject u, boolean must, String prefix) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : s.filter("courses", c -> bool(c, "must") == must))
            out.add(o("courseName", str(c, "name"), "courseId", num(c, "id"), "AssessmentCourseId", out.size() + 1, prefix + "Progress", String.format("%.2f", courseProgress(c, u)),
                    prefix + "CourseDuration", courseSeconds(c), prefix + "AllDuration", studiedSeconds(c, u)));
        return out;
    }

    /** The student's progress on the course in percent: its lessons in the student's study records (studied()) of all its lessons. */
    private double courseProgress(JsonObject c, JsonObject u) {
        return num(c, "lessonNum") <= 0 ? 0 : 100 * num(studied(c, u), "studyNum") / num(c, "lessonNum");
    }

    /** The course's length in seconds: the sum of its lessons' durations ("mm:ss"). */
    private long courseSeconds(JsonObject c) {
        long t = 0;
        for (JsonObject l : s.where("lessons", "courseId", str(c, "id"))) {
            String[] p = str(l, "duration").split(":");
            t += Long.parseLong(p[0]) * 60 + Long.parseLong(p[1]);
        }
        return t;
    }

    /** The seconds the student's study records hold for the course. */
    private long studiedSeconds(JsonObject c, JsonObject u) {
        return (long) s.where("studyRecords", "studentId", str(u, "id"), "courseId", str(c, "id")).stream().mapToDouble(r -> num(r, "duration")).sum();
    }

    /** Whether the student has learned the course: every lesson in the study records. */
    private boolean learned(JsonObject c, JsonObject u) { return courseProgress(c, u) >= 100; }

    private static String progress(List<JsonObject> l, String k) {
        double sum = l.stream().mapToDouble(x -> num(x, k)).sum();
        return String.format("%.2f", l.isEmpty() ? 0 : sum / l.size());
    }

    // ---------------------------------------------------------------- courses, lessons, teachers, live

    /** Courses as the lists show them, with this user's join state. */
    private List<JsonObject> courses(List<JsonObject> l, Q q) {
        JsonObject u = s.me(q);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : l) {
            JsonObject x = copy(c);
            x.addProperty("joinState", u != null && !s.where("joins", "studentId", str(u, "id"), "courseId", str(c, "id")).isEmpty());
            out.add(x);
        }
        return out;
    }

    /** A course with its sections, their lessons and each lesson's teacher. */
    private JsonObject detail(JsonObject c) {
        JsonObject x = copy(c);
        JsonArray secs = new JsonArray();
        for (JsonObject sec : s.where("sections", "courseId", str(c, "id"))) {
            JsonObject sx = copy(sec);
            JsonArray ls = new JsonArray();
            for (JsonObject l : s.where("lessons", "sectionId", str(sec, "id"))) ls.add(lesson(l, c, sec));
            sx.add("sectionLesson", ls);
            sx.addProperty("isSectionPass", true);
            secs.add(sx);
        }
        x.add("courseSection", secs);
        return x;
    }

    private JsonObject lesson(JsonObject l, JsonObject c, JsonObject sec) {
        JsonObject x = copy(l);
        x.add("teacherList", s.get("teachers", str(l, "teacherId")));
        x.addProperty("courseId", num(c, "id"));
        x.addProperty("courseName", str(c, "name"));
        x.addProperty("courseImg", str(c, "coverimg"));
        x.addProperty("sectionNum", num(sec, "num"));
        x.addProperty("sectionName", str(sec, "name"));
        x.addProperty("isLessonPass", true);
        return x;
    }

    private List<JsonObject> lives(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : l) {
            JsonObject x = copy(v);
            JsonArray t = new JsonArray();
            for (JsonElement id : v.getAsJsonArray("teacherIds")) { JsonObject te = s.get("teachers", str(id)); if (te != null) t.add(te); }
            x.add("teacherList", t);
            out.add(x);
        }
        return out;
    }

    private void courses() {
        on("s/course/getCourseById", q -> ok(Collections.singletonList(detail(s.need("courses", q.s("id", q.s("courseId")))))));
        on("s/course/getCourseNameById", q -> { JsonObject c = s.need("courses", q.s("courseId")); return ok(o("courseName", str(c, "name"), "coverImage", str(c, "coverimg"))); });
        on("s/course/getCourseList", q -> {
            Set<String> skip = new HashSet<>(Arrays.asList("pageSize", "pageNum", "studentId", "name", "code", "field", "version", "timestamp", "signature", "state", "sign"));
            List<JsonObject> l = s.filter("courses", c -> {
                if (!like(c, "name", q.s("name"))) return false;
                if (q.has("field") && q.has("code") && !"0".equals(q.s("code")) && !q.s("code").equals(str(c, q.s("field")))) return false;
                for (String k : q.p.keySet()) if (!skip.contains(k) && c.has(k) && q.has(k) && !"0".equals(q.s(k)) && !q.s(k).equals(str(c, k))) return false;
                return true;
            });
            return page(courses(l, q), q);
        });
        on("course/type/getList", q -> page(list("courseTypes"), q));
        on("student/type/save", q -> { put(me(q), q, "focusType"); return done(); });
        on("course/teacher/getCourse", q -> ok(courses(s.where("courses", "teacherId", q.s("teacherId")), q)));
        on("course/attent/check", q -> ok(!s.where("collects", "studentId", sid(q), "courseId", q.s("courseId")).isEmpty()));
        on("course/attent/save", q -> {
            s.need("courses", q.s("courseId"));
            List<JsonObject> l = s.where("collects", "studentId", sid(q), "courseId", q.s("courseId"));
            if (!l.isEmpty()) { s.all("collects").removeAll(l); return ok(false); }
            s.add("collects", o("studentId", sid(q), "courseId", q.s("courseId")));
            return ok(true);
        });
        on("course/attent/getList", q -> page(courses(desc(s.where("collects", "studentId", sid(q)), "createtime").stream().map(x -> s.get("courses", str(x, "courseId"))).filter(Objects::nonNull).map(c -> studied(c, me(q))).collect(Collectors.toList()), q), q));
        on("course/checkJoin", q -> ok(!s.where("joins", "studentId", sid(q), "courseId", q.s("courseId")).isEmpty()));
        on("course/join", q -> {
            JsonObject c = s.need("courses", q.s("courseId")), u = me(q);
            if (!s.where("joins", "studentId", str(u, "id"), "courseId", str(c, "id")).isEmpty()) return done();
            String price = str(c, "price");
            if (price != null && !price.isEmpty() && Double.parseDouble(price) > 0) throw new Fail("该课程需购买后学习，订单未支付");
            long need = (long) num(c, "integral");
            if (need > num(u, "integral")) throw new Fail("积分不足");
            if (need > 0) addIntegral(u, -need, "兑换课程《" + str(c, "name") + "》");
            s.add("joins", o("studentId", str(u, "id"), "courseId", str(c, "id")));
            inc(c, "applyNum");
            return done();
        });
        on("course/study/historyAndLive", q -> {
            JsonObject u = me(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject j : desc(s.where("joins", "studentId", str(u, "id")), "createtime")) {
                JsonObject c = s.get("courses", str(j, "courseId"));
                if (c == null) continue;
                c = copy(c); // studyNum here: the lessons this student has studied of the course
                long n = s.where("studyRecords", "studentId", str(u, "id"), "courseId", str(c, "id")).stream().map(x -> str(x, "lessonId")).filter(Objects::nonNull).distinct().count();
                c.addProperty("studyNum", Math.min(n, (long) num(c, "lessonNum")));
                c.addProperty("lasttime", num(j, "createtime"));
                l.add(c);
            }
            if (l.isEmpty()) for (JsonObject c : s.where("courses", "recom", true)) { JsonObject x = copy(c); x.addProperty("studyNum", 0); l.add(x); }
            List<JsonObject> lv = lives(s.where("lives", "lx", 1));
            JsonObject r = page(courses(l, q), q);
            r.add("data", o("liveCourse", lv.isEmpty() ? null : lv.get(0), "studyCourse", r.get("data")));
            return r;
        });
        on("course/qr/getData", q -> {
            String url = q.s("url", "");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("courseId=(\\d+)").matcher(url);
            if (!m.find()) throw new Fail("无效的二维码");
            JsonObject c = s.need("courses", m.group(1));
            List<JsonObject> l = s.where("lessons", "courseId", str(c, "id"));
            if (l.isEmpty()) throw new Fail("无效的二维码");
            return ok(o("courseId", num(c, "id"), "sectionId", num(l.get(0), "sectionId"), "id", num(l.get(0), "id")));
        });
        on("liveCourse/getData", q -> ok(lives(Collections.singletonList(s.need("lives", q.s("liveId")))).get(0)));
        on("liveCourse/checkOrder", q -> ok(!s.where("liveOrders", "studentId", sid(q), "liveId", q.s("liveId")).isEmpty()));
        on("liveCourse/order", q -> {
            JsonObject v = s.need("lives", q.s("liveId")), u = me(q);
            if (!s.where("liveOrders", "studentId", str(u, "id"), "liveId", str(v, "id")).isEmpty()) return done();
            String price = str(v, "price");
            if (price != null && !price.isEmpty() && Double.parseDouble(price) > 0) throw new Fail("该直播需购买，订单未支付");
            long need = (long) num(v, "integral");
            if (need > num(u, "integral")) throw new Fail("积分不足");
            if (need > 0) addIntegral(u, -need, "预约直播《" + str(v, "name") + "》");
            s.add("liveOrders", o("studentId", str(u, "id"), "liveId", str(v, "id")));
            inc(v, "orderNum");
            return done();
        });
        on("liveCourse/getOrderList", q -> page(lives(s.where("liveOrders", "studentId", sid(q)).stream().map(x -> s.get("lives", str(x, "liveId"))).filter(Objects::nonNull).collect(Collectors.toList())), q));
        on("liveCourse/interact/getLog", q -> {
            List<JsonObject> l = s.where("liveLogs", "liveId", q.s("liveId"));
            Collections.reverse(l);
            JsonObject r = page(l, q);
            List<JsonElement> d = new ArrayList<>();
            r.getAsJsonArray("data").forEach(d::add);
            Collections.reverse(d);
            r.add("data", tree(d));
            return r;
        });
        on("liveCourse/jpush", q -> {
            JsonObject u = me(q);
            s.need("lives", q.s("liveId"));
            if (!q.has("content")) throw new Fail("请输入内容");
            s.add("liveLogs", o("liveId", q.s("liveId"), "content", q.s("content"), "name", str(u, "name"), "icon", str(u, "icon"), "sendTime", now("HH:mm"),
                    "isVip", String.valueOf(bool(u, "isVip")), "vipAppellation", str(u, "vipAppellation"), "medalIcon", str(u, "medalIcon"), "medalRemark", str(u, "medalRemark")));
            return done();
        });
        on("liveCourse/gift", q -> {
            JsonObject u = me(q);
            s.need("lives", q.s("liveId"));
            String k = "1".equals(q.s("lx")) ? "shipNum" : "roseNum";
            if (num(u, k) < 1) throw new Fail("礼物数量不足，请先充值");
            u.addProperty(k, (long) num(u, k) - 1);
            return done();
        });
    }

    private static void inc(JsonObject r, String k) { r.addProperty(k, (long) num(r, k) + 1); }

    /** Adds d to a count field, keeping it text when it is text. */
    private static void bump(JsonObject r, String k, long d) {
        if (!r.has(k) || !r.get(k).isJsonPrimitive()) return;
        long v = (long) num(r, k) + d;
        if (r.get(k).getAsJsonPrimitive().isString()) r.addProperty(k, String.valueOf(v)); else r.addProperty(k, v);
    }

    // ---------------------------------------------------------------- shop: books, mall, gifts, coupons, orders, addresses

    private void giveCoupon(JsonObject u, JsonObject info) {
        s.add("coupons", o("studentId", str(u, "id"), "couponName", str(info, "name"), "couponAmount", num(info, "couponAmount"), "couponType", str(info, "couponType"),
                "couponPurpose", num(info, "purpose"), "couponEffectiveDateStart", now("yyyy.MM.dd"), "couponEffectiveDateEnd", str(info, "effectiveDateEnd").replace("-", "."),
                "concessionScore", num(info, "concessionScore"), "amountMin", num(info, "amountMin"), "productId", anyIsEmpty(str(info, "productId")), "productName", anyIsEmpty(str(info, "productName")),
                "state", 0, "coupon", num(info, "coupon"), "orgId", str(info, "orgId"), "orgName", str(info, "orgName")));
    }

    /** A coupon's product id or name: null or "0" (no product) is "", any product. */
    private static String anyIsEmpty(String v) { return v == null || "0".equals(v) ? "" : v; }

    /** The student's valid coupons, or the past ones: an unused coupon past its end date answers state 1 (expired). */
    private List<JsonObject> myCoupons(Q q, boolean valid) {
        String today = now("yyyy.MM.dd");
        List<JsonObject> l = s.filter("coupons", c -> Objects.equals(str(c, "studentId"), sid(q)) && valid == (num(c, "state") == 0 && str(c, "couponEffectiveDateEnd").compareTo(today) >= 0));
        if (valid) return l;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : l) { JsonObject x = copy(c); if (num(c, "state") == 0) x.addProperty("state", 1); out.add(x); }
        return out;
    }

    /** The product an order or exchange names, by its purpose: 1 book, 8 mall, 12 cash coupon, otherwise a gift. */
    private JsonObject product(String purpose, String id) {
        switch (purpose == null ? "" : purpose) {
            case "1": return s.need("books", id);
            case "8": return s.need("mall", id);
            case "12": return s.need("cashCoupons", id);
            case "10": { JsonObject x = copy(s.need("salons", id)); x.addProperty("price", str(x, "registrationFee")); x.addProperty("coverimg", str(x, "image")); return x; } // a salon's fee
            case "11": return o("id", id, "name", "微学历证书", "coverimg", "/img/certificate.png", "price", str(s.all("config").get(0), "certificatePrice")); // the micro certificate
            default: return s.need("gifts", id);
        }
    }

    private JsonObject order(Q q, JsonObject u, JsonObject p, int paymentType, int state) {
        long qty = Math.max(1, q.l("quantity", 1));
        JsonObject c = s.filter("coupons", x -> str(u, "id").equals(str(x, "studentId")) && num(x, "id") == q.l("couponDetailInfoId", 0)).stream().findFirst().orElse(null);
        double total = Math.max(0, num(p, "price") * qty - (c == null ? 0 : num(c, "couponAmount")));
        JsonObject r = o("studentId", str(u, "id"), "orderNo", now("yyyyMMddHHmmss") + (100 + s.random.nextInt(900)), "productId", str(p, "id"), "productName", str(p, "name"),
                "coverimg", str(p, "coverimg"), "price", money(total), "integral", (long) num(p, "integral") * qty, "quantity", qty,
                "paymentType", paymentType, "paymentPurpose", q.s("paymentPurpose"), "lx", (int) q.l("lx", 1), "state", state, "transactionState", state,
                "expNo", "", "expName", "", "expState", -1);
        put(r, q, "name", "telephone", "province", "city", "county", "address", "couponDetailInfoId");
        return s.add("orders", r);
    }

    private void shop() {
        on("index/book/getList", q -> q.has("id") ? ok(Collections.singletonList(s.need("books", q.s("id")))) : page(list("books"), q));
        on("index/book/getData2", q -> ok(s.where("books", "index", true)));
        on("book/getDataByLabel", q -> page(s.filter("books", b -> like(b, "label", q.s("label"))), q));
        on("s/commodity/getCommodity", q -> q.has("id") ? ok(Collections.singletonList(s.need("mall", q.s("id")))) : page(list("mall"), q));
        on("s/commodity/getCoupon", q -> page(list("cashCoupons"), q));
        on("sysConfigProduct/findRecommendItem", q -> ok(s.where("gifts", "recommend", true)));
        on("sysConfigProduct/findSysConfigProductListByPurpose", q -> ok(s.where("gifts", "purpose", q.s("purpose", "4"))));
        on("sysConfigProduct/findSysConfigProductById", q -> ok(s.need("gifts", q.s("id"))));
        on("s/transaction/creditsExchange", q -> {
            JsonObject u = me(q), p = product(q.s("paymentPurpose", "1"), q.s("productId", q.s("id")));
            long qty = Math.max(1, q.l("quantity", 1)), need = (long) num(p, "integral") * qty;
            if (need == 0 && num(p, "price") > 0) throw new Fail("该商品需付款购买，不能积分兑换");
            if (p.has("surplus") && num(p, "surplus") < qty) throw new Fail("库存不足");
            if (need > num(u, "integral")) throw new Fail("积分不足");
            addIntegral(u, -need, "兑换" + str(p, "name"));
            for (String k : new String[]{"surplus", "sellNum", "sellOut", "salesAmount"}) bump(p, k, "surplus".equals(k) ? -qty : qty);
            if (p.has("couponInfo")) giveCoupon(u, p.getAsJsonObject("couponInfo"));
            return ok(order(q, u, p, 1, 1));
        });
        on("alipay/pay", q -> { // the order, unpaid, and the order string the app hands to Alipay
            JsonObject p = "6".equals(q.s("paymentPurpose")) ? o("id", "", "name", "余额充值", "coverimg", "", "price", q.s("price", "0")) : product(q.s("paymentPurpose"), q.s("productId")); // 6: a balance top-up of the price sent
            if (num(p, "price") <= 0 && "6".equals(q.s("paymentPurpose"))) throw new Fail("请输入充值金额");
            JsonObject r = order(q, me(q), p, (int) q.l("paymentType", 3), 0);
            return ok("app_id=stand-in&out_trade_no=" + str(r, "orderNo") + "&total_amount=" + str(r, "price") + "&subject=" + str(r, "productName"));
        });
        on("wxpay/pay", q -> {
            JsonObject r = order(q, me(q), product(q.s("paymentPurpose"), q.s("productId")), (int) q.l("paymentType", 3), 0);
            return ok(o("prepayId", "wx" + str(r, "orderNo"), "nonceStr", Long.toHexString(s.random.nextLong()), "mchId", "stand-in", "appId", "stand-in", "timeStamp", String.valueOf(System.currentTimeMillis() / 1000)));
        });
        on("student/getOrderList", q -> page(desc(s.where("orders", "studentId", sid(q)), "id"), q));
        on("transaction/trackQuery", q -> {
            JsonObject r = s.filter("orders", x -> q.s("orderId", "").equals(str(x, "id")) || q.s("orderId", "").equals(str(x, "orderNo"))).stream().findFirst().orElseThrow(() -> new Fail("订单不存在"));
            return ok(o("state", String.valueOf((long) num(r, "expState")), "expNo", str(r, "expNo"), "expName", str(r, "expName"), "traces", r.has("traces") ? r.get("traces") : new JsonArray()));
        });
        on("coupon/activationCouponCode", q -> {
            JsonObject u = me(q);
            JsonObject t = s.where("couponCodes", "code", q.s("couponCode", "").trim().toUpperCase()).stream().findFirst().orElseThrow(() -> new Fail("优惠券码无效"));
            if (!s.where("coupons", "studentId", str(u, "id"), "fromCode", str(t, "code")).isEmpty()) throw new Fail("该优惠券码已使用");
            giveCoupon(u, t);
            s.all("coupons").get(s.all("coupons").size() - 1).addProperty("fromCode", str(t, "code"));
            return done();
        });
        on("coupon/getValidCouponsByStuId", q -> ok(myCoupons(q, true)));
        on("coupon/getPastCouponsByStuId", q -> ok(myCoupons(q, false)));
        on("s/coupon/getAllValidCouponsByStuId", q -> ok(myCoupons(q, true).stream().filter(c ->
                (!q.has("purpose") || q.s("purpose").equals(str(c, "couponPurpose")) || "0".equals(str(c, "couponPurpose"))) && (!q.has("couponType") || q.s("couponType").equals(str(c, "couponType"))) && (!q.has("coupon") || q.s("coupon").equals(str(c, "coupon")))
                        && (!q.has("productId") || str(c, "productId") == null || str(c, "productId").isEmpty() || q.s("productId").equals(str(c, "productId")))).collect(Collectors.toList())));
        on("shippingAddress/findShippingAddressList", q -> ok(s.where("addresses", "studentId", sid(q))));
        on("shippingAddress/getDefaultShippingAddress", q -> ok(s.where("addresses", "studentId", sid(q), "isDefault", 1).stream().findFirst().orElse(null)));
        on("shippingAddress/delShippingAddress", q -> {
            s.all("addresses").removeAll(s.where("addresses", "studentId", sid(q), "id", q.s("id")));
            List<JsonObject> left = s.where("addresses", "studentId", sid(q));
            if (!left.isEmpty() && left.stream().noneMatch(a -> num(a, "isDefault") == 1)) left.get(0).addProperty("isDefault", 1); // the first left becomes the default
            return done();
        });
        on("shippingAddress/saveShippingAddress", q -> {
            String id = sid(q);
            for (String k : new String[]{"name", "telephone", "address"}) if (!q.has(k)) throw new Fail("请填写完整的收货信息");
            JsonObject a = q.has("id") ? s.where("addresses", "studentId", id, "id", q.s("id")).stream().findFirst().orElseThrow(() -> new Fail("地址不存在")) : s.add("addresses", o("studentId", id, "isDefault", 0));
            put(a, q, "name", "telephone", "province", "city", "county", "address", "isDefault");
            if (num(a, "isDefault") == 1 || s.where("addresses", "studentId", id).size() == 1) {
                for (JsonObject x : s.where("addresses", "studentId", id)) x.addProperty("isDefault", 0);
                a.addProperty("isDefault", 1);
            }
            return ok(a);
        });
    }

    // ---------------------------------------------------------------- community: topics, comments, likes

    private JsonObject topic(JsonObject t, Q q) {
        JsonObject x = copy(t), u = s.get("users", str(t, "stuId"));
        if (u != null) for (Map.Entry<String, JsonElement> e : face(u).entrySet()) x.add(e.getKey(), e.getValue());
        String me = s.me(q) == null ? "" : str(s.me(q), "id");
        List<JsonObject> likes = desc(s.where("topicLikes", "topicId", str(t, "id")), "createtime");
        x.addProperty("likeNum", likes.size());
        x.addProperty("hadLike", likes.stream().anyMatch(l -> me.equals(str(l, "studentId"))));
        x.addProperty("reviewNum", s.where("topicComments", "topicId", str(t, "id")).size());
        x.addProperty("latestLikeName", likes.isEmpty() ? "" : str(s.get("users", str(likes.get(0), "studentId")), "name"));
        JsonArray labels = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("labelIds")) { JsonObject l = s.get("topicLabels", str(id)); if (l != null) labels.add(l); }
        x.add("labelList", labels);
        return x;
    }

    private List<JsonObject> topics(List<JsonObject> l, Q q) {
        return desc(new ArrayList<>(l), "createtime").stream().map(t -> topic(t, q)).collect(Collectors.toList());
    }

    private boolean inLabel(JsonObject t, Q q) {
        String lbl = q.s("labelIdIn", "-2");
        if ("-2".equals(lbl) || "0".equals(lbl)) return true;
        for (JsonElement e : t.getAsJsonArray("labelIds")) if (lbl.equals(str(e))) return true;
        return false;
    }

    private void community() {
        on("circles/findCirclesLabelList", q -> ok(s.all("topicLabels")));
        on("circles/findCirclesTopic", q -> page(topics(s.filter("topics", t -> inLabel(t, q)), q), q));
        on("s/circles/findTopList", q -> ok(topics(s.filter("topics", t -> bool(t, "isTop") && inLabel(t, q)), q)));
        on("s/circles/findHotList", q -> ok(topics(s.filter("topics", t -> bool(t, "hot") && !bool(t, "isTop") && inLabel(t, q)), q)));
        on("s/circles/findCircleList", q -> {
            Set<String> not = new HashSet<>(Arrays.asList(q.s("idNotIn", "").split(",")));
            return page(topics(s.filter("topics", t -> !bool(t, "isTop") && !not.contains(str(t, "id")) && inLabel(t, q)), q), q);
        });
        on("circles/findMyCirclesTopic", q -> page(topics(s.where("topics", "stuId", sid(q)), q), q));
        on("circles/findCirclesTopicByStuId", q -> page(topics(s.where("topics", "stuId", q.s("stuId")), q), q));
        on("circles/findAttendCirclesTopic", q -> {
            String me = sid(q);
            Set<String> ids = new HashSet<>();
            for (JsonObject c : s.where("topicComments", "studentId", me)) ids.add(str(c, "topicId"));
            for (JsonObject c : s.where("topicLikes", "studentId", me)) ids.add(str(c, "topicId"));
            return page(topics(s.filter("topics", t -> ids.contains(str(t, "id"))), q), q);
        });
        on("circles/getCirclesTopicById", q -> ok(topic(s.need("topics", q.s("id")), q)));
        on("circles/addCirclesTopic", q -> {
            JsonObject u = me(q);
            JsonArray imgs = q.p.has("imgUrlList") && q.p.get("imgUrlList").isJsonArray() ? q.p.getAsJsonArray("imgUrlList") : new JsonArray();
            if (!q.has("content") && imgs.size() == 0 && !q.has("videoUrl")) throw new Fail("请输入内容");
            JsonArray lbl = q.p.has("labelIdList") && q.p.get("labelIdList").isJsonArray() ? q.p.getAsJsonArray("labelIdList") : new JsonArray();
            s.add("topics", o("stuId", num(u, "id"), "content", q.s("content", ""), "attachmentType", q.l("attachmentType", imgs.size() > 0 ? 1 : 0),
                    "imgUrlList", imgs, "labelIds", lbl, "videoUrl", q.s("videoUrl", ""), "videoBanner", q.s("videoBanner", ""), "isTop", false, "hot", false));
            addIntegral(u, 5, "发布动态");
            return ok(o("whetherOpen", true, "msg", "发布成功，获得5积分"));
        });
        on("circles/delCirclesTopicById", q -> {
            JsonObject t = s.need("topics", q.s("id"));
            if (!sid(q).equals(str(t, "stuId"))) throw new Fail("只能删除自己的动态");
            s.all("topics").remove(t);
            return done();
        });
        on("circles/addCirclesReview", q -> {
            JsonObject u = me(q), t = s.need("topics", q.s("topicId"));
            if (!q.has("content")) throw new Fail("请输入评论内容");
            JsonObject c = face(u);
            c.addProperty("topicId", num(t, "id"));
            c.addProperty("content", q.s("content"));
            JsonObject f = q.has("fId") ? s.get("topicComments", q.s("fId")) : null;
            c.addProperty("fId", f == null ? 0 : num(f, "id"));
            c.addProperty("fStuId", f == null ? 0 : num(f, "stuId"));
            c.addProperty("fStudentId", f == null ? "" : str(f, "studentId"));
            c.addProperty("fStudentName", f == null ? "" : str(f, "studentName"));
            s.add("topicComments", c);
            return ok(o("whetherOpen", false, "msg", "评论成功"));
        });
        on("circles/findCirclesReview", q -> page(desc(s.where("topicComments", "topicId", q.s("topicId")), "createtime"), q));
        on("circles/delCirclesReviewById", q -> {
            JsonObject c = s.need("topicComments", q.s("id"));
            if (!sid(q).equals(str(c, "studentId"))) throw new Fail("只能删除自己的评论");
            s.all("topicComments").remove(c);
            return done();
        });
        on("circles/addOrDelCirclesLike", q -> {
            s.need("topics", q.s("topicId"));
            List<JsonObject> l = s.where("topicLikes", "topicId", q.s("topicId"), "studentId", sid(q));
            if (!l.isEmpty()) { s.all("topicLikes").removeAll(l); return ok(false); }
            s.add("topicLikes", o("topicId", q.s("topicId"), "studentId", sid(q)));
            return ok(true);
        });
        on("circles/getCirclesLikeList", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject k : desc(s.where("topicLikes", "topicId", q.s("topicId")), "createtime")) {
                JsonObject u = s.get("users", str(k, "studentId"));
                if (u == null) continue;
                JsonObject f = face(u);
                f.addProperty("id", num(k, "id"));
                f.addProperty("topicId", num(k, "topicId"));
                f.addProperty("createtime", num(k, "createtime"));
                l.add(f);
            }
            return page(l, q);
        });
        on("circles/getNotice", q -> {
            JsonObject u = me(q);
            long since = (long) num(u, "noticeViewed");
            Set<String> mine = s.where("topics", "stuId", str(u, "id")).stream().map(t -> str(t, "id")).collect(Collectors.toSet());
            long n = s.filter("topicComments", c -> mine.contains(str(c, "topicId")) && num(c, "createtime") > since && !str(u, "id").equals(str(c, "studentId"))).size()
                    + s.filter("topicLikes", c -> mine.contains(str(c, "topicId")) && num(c, "createtime") > since && !str(u, "id").equals(str(c, "studentId"))).size();
            return ok(n);
        });
        on("circles/viewNotice", q -> { me(q).addProperty("noticeViewed", System.currentTimeMillis()); return done(); });
        // course comments of the registration host: {"data": ...}
        on("/api/course_comments", q -> o("data", page(desc(s.where("courseComments", "courseId", q.s("courseId")), "sortTime"), q).get("data")));
        on("/api/course_comments/", q -> o("data", s.need("courseComments", q.tail)));
        on("/api/course_comments/add", q -> {
            JsonObject u = me(q);
            if (!q.has("content")) throw new Fail("请输入评论内容");
            JsonObject f = face(u), c = o("stu_no", str(f, "studentId"), "stu_name", str(u, "name"), "stu_avatar", str(u, "icon"), "createtime", now("yyyy-MM-dd HH:mm"),
                    "content", q.s("content"), "isVip", bool(u, "isVip"), "vipAppellation", str(u, "vipAppellation"), "medalIcon", str(u, "medalIcon"), "medalRemark", str(u, "medalRemark"));
            if (q.has("markId")) {
                // markId is the comment, or one of its replies (a reply to a reply goes under the same comment)
                String mid = q.s("markId");
                JsonObject m = s.filter("courseComments", x -> mid.equals(str(x, "id")) || x.getAsJsonArray("child_marks").toString().contains("\"id\":\"" + mid + "\"")).stream().findFirst().orElseThrow(() -> new Fail("记录不存在")), t = m;
                for (JsonElement r : m.getAsJsonArray("child_marks")) if (mid.equals(str(r.getAsJsonObject(), "id"))) t = r.getAsJsonObject();
                c.addProperty("id", String.valueOf(System.currentTimeMillis()));
                c.addProperty("b_stu_no", str(t, "stu_no"));
                c.addProperty("b_stu_name", str(t, "stu_name"));
                c.addProperty("b_stu_avatar", str(t, "stu_avatar"));
                m.getAsJsonArray("child_marks").add(c);
                m.addProperty("child_mark_count", m.getAsJsonArray("child_marks").size());
            } else {
                s.need("courses", q.s("courseId"));
                c.addProperty("courseId", q.s("courseId"));
                c.add("child_marks", new JsonArray());
                c.addProperty("child_mark_count", 0);
                c.add("medalList", f.get("medalList"));
                c.addProperty("sortTime", System.currentTimeMillis());
                s.add("courseComments", c);
            }
            return o("data", o("whetherOpen", false, "msg", "评论成功"));
        });
    }

    // ---------------------------------------------------------------- alliance schools

    private List<JsonObject> marks(Q q) {
        String me = s.me(q) == null ? "" : str(s.me(q), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : desc(s.where("allianceMarks", "orgId", q.s("orgId")), "sortTime")) {
            JsonObject x = copy(m);
            List<JsonObject> likes = s.where("allianceMarkLikes", "markId", str(m, "id"));
            x.addProperty("like_num", likes.size());
            x.addProperty("likeNum", likes.size());
            x.addProperty("hadLike", likes.stream().anyMatch(l -> me.equals(str(l, "studentId"))));
            x.add("imgUrlArr", tree(str(m, "img_urls") == null || str(m, "img_urls").isEmpty() ? new ArrayList<>() : Arrays.asList(str(m, "img_urls").split(","))));
            out.add(x);
        }
        return out;
    }

    private void alliance() {
        on("s/allianceOrg/findAllianceOrgTypeList", q -> ok(s.all("allianceTypes")));
        on("s/allianceOrg/findAllianceOrgPage", q -> {
            List<JsonObject> l = q.has("typeId") ? s.where("alliances", "typeId", q.s("typeId")) : list("alliances");
            if ("1".equals(q.s("opt"))) l.sort((a, b) -> Double.compare(num(b, "avgScore"), num(a, "avgScore")));
            else if ("2".equals(q.s("opt"))) l.sort((a, b) -> bool(a, "isRec") != bool(b, "isRec") ? (bool(a, "isRec") ? -1 : 1) : Double.compare(num(b, "avgScore"), num(a, "avgScore"))); // 优选: recommended first
            else if (q.has("lat") && q.has("lng")) l.sort(Comparator.comparingDouble(a -> Math.hypot(num(a, "lat") - num(q.p, "lat"), num(a, "lng") - num(q.p, "lng"))));
            return page(l, q);
        });
        on("s/allianceOrg/findAllianceOrgById", q -> ok(s.need("alliances", q.s("id"))));
        on("s/allianceOrg/findAllianceOrgMarkList", q -> page(marks(q), q));
        on("/api/alliance_marks", q -> o("data", page(marks(q), q).get("data")));
        on("s/allianceOrg/checkHadMark", q -> ok(!s.where("allianceMarks", "orgId", q.s("orgId"), "studentId", sid(q)).isEmpty()));
        on("/api/alliance_marks/add", q -> {
            JsonObject u = me(q), org = s.need("alliances", q.s("orgId"));
            if (q.l("score", 0) < 1) throw new Fail("请为机构评分");
            if (!q.has("content")) throw new Fail("请输入评价内容");
            JsonObject f = face(u);
            String imgs = q.p.has("imgUrls") && q.p.get("imgUrls").isJsonArray() ? String.join(",", AcademyServer.GSON.fromJson(q.p.get("imgUrls"), String[].class)) : q.s("imgUrls", "");
            s.add("allianceMarks", o("orgId", str(org, "id"), "studentId", str(u, "id"), "stu_no", str(u, "id"), "stu_name", str(u, "name"), "stu_avatar", str(u, "icon"),
                    "studentName", str(u, "name"), "studentIcon", str(u, "icon"), "score", q.s("score", "5"), "content", q.s("content"), "createtime", now("yyyy-MM-dd HH:mm"),
                    "sortTime", System.currentTimeMillis(), "img_urls", imgs, "child_marks", new JsonArray(), "medalList", f.get("medalList"), "isVip", bool(u, "isVip"),
                    "vip", bool(u, "isVip"), "medalIcon", str(u, "medalIcon"), "medalRemark", str(u, "medalRemark"), "vipAppellation", str(u, "vipAppellation")));
            List<JsonObject> all = s.where("allianceMarks", "orgId", str(org, "id"));
            org.addProperty("avgScore", String.format("%.1f", all.stream().mapToDouble(m -> num(m, "score")).average().orElse(5)));
            return o("data", o("msg", "评价成功"));
        });
        on("s/allianceOrg/addOrDelAllianceOrgMarkLike", q -> {
            s.need("allianceMarks", q.s("markId"));
            List<JsonObject> l = s.where("allianceMarkLikes", "markId", q.s("markId"), "studentId", sid(q));
            if (!l.isEmpty()) { s.all("allianceMarkLikes").removeAll(l); return ok(false); }
            s.add("allianceMarkLikes", o("markId", q.s("markId"), "studentId", sid(q)));
            return ok(true);
        });
        on("s/allianceOrg/addAllianceOrgApply", q -> {
            s.need("alliances", q.s("orgId"));
            if (!q.has("applicantName") || !q.has("applicantTel")) throw new Fail("请填写姓名和电话");
            s.add("allianceApplies", put(o("studentId", q.s("studentId", "")), q, "orgId", "applicantName", "applicantTel", "consultationContent"));
            return done();
        });
        on("/api/coupons", q -> {
            String me = s.me(q) == null ? "" : str(s.me(q), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : s.where("orgCoupons", "orgId", q.s("orgId"))) {
                JsonObject x = copy(c);
                x.addProperty("is_received", !s.where("coupons", "studentId", me, "orgCouponId", str(c, "id")).isEmpty());
                l.add(x);
            }
            return o("data", l);
        });
        on("/api/coupons/", q -> {
            JsonObject u = me(q), c = s.need("orgCoupons", q.tail.replace("/do_receive", ""));
            if (!s.where("coupons", "studentId", str(u, "id"), "orgCouponId", str(c, "id")).isEmpty()) throw new Fail("已领取过该优惠券");
            if (num(c, "left_number") < 1) throw new Fail("优惠券已领完");
            c.addProperty("left_number", String.valueOf((long) num(c, "left_number") - 1));
            JsonObject org = s.get("alliances", str(c, "orgId"));
            giveCoupon(u, o("name", str(c, "name"), "couponAmount", str(c, "amount"), "couponType", "1", "purpose", 1, "effectiveDateEnd", str(c, "effective_date_end").replace("-", "."),
                    "productId", str(c, "product_id"), "productName", str(c, "product_name"), "orgId", str(c, "orgId"), "orgName", org == null ? "" : str(org, "orgName"), "coupon", 0));
            s.all("coupons").get(s.all("coupons").size() - 1).addProperty("orgCouponId", str(c, "id"));
            return o("data", o("msg", "领取成功"));
        });
        on("/api/trains", q -> {
            String me = s.me(q) == null ? "" : str(s.me(q), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : q.has("orgId") ? s.where("trains", "orgId", q.s("orgId")) : list("trains")) {
                JsonObject x = copy(t);
                x.addProperty("is_join", !s.where("trainJoins", "trainId", str(t, "id"), "studentId", me).isEmpty());
                l.add(x);
            }
            return o("data", page(l, q).get("data"));
        });
        on("/api/trains/", q -> {
            String id = q.tail.replace("/join", "");
            JsonObject t = copy(s.need("trains", id));
            if (q.tail.endsWith("/join")) {
                JsonObject u = me(q);
                if (!q.has("name") || !q.has("mobile")) throw new Fail("请填写姓名和电话");
                if (bool(t, "is_over")) throw new Fail("报名已结束");
                if (s.where("trainJoins", "trainId", id, "studentId", str(u, "id")).isEmpty())
                    s.add("trainJoins", put(o("trainId", id, "studentId", str(u, "id")), q, "name", "mobile", "mark"));
                return o("data", o("msg", "报名成功"));
            }
            JsonObject u = s.me(q);
            t.addProperty("is_join", u != null && !s.where("trainJoins", "trainId", id, "studentId", str(u, "id")).isEmpty());
            return o("data", t);
        });
    }

    // ---------------------------------------------------------------- month games, works, certificates

    private List<JsonObject> ranked(String tournamentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject w : s.where("works", "tournamentId", tournamentId)) l.add(copy(w));
        l.sort((a, b) -> Double.compare(num(b, "voteNum"), num(a, "voteNum")));
        for (int i = 0; i < l.size(); i++) l.get(i).addProperty("rankNo", i + 1);
        return l;
    }

    private void games() {
        on("monthlyTournament/findMonthlyTournament", q -> page(list("monthGames"), q));
        on("monthlyTournament/getMonthlyTournamentById", q -> ok(s.need("monthGames", q.s("id"))));
        on("monthlyTournament/addBrowseNum", q -> { inc(s.need("monthGames", q.s("id")), "browseNum"); return done(); });
        on("monthlyTournament/apply", q -> {
            JsonObject u = me(q), g = s.need("monthGames", q.s("tournamentId", q.s("id")));
            if (num(g, "currentState") != 1 && num(g, "currentState") != 2) throw new Fail("当前不在报名阶段"); // 公布赛题, 网络投稿
            if (!s.where("works", "tournamentId", str(g, "id"), "stuId", str(u, "id")).isEmpty()) throw new Fail("您已报名该赛事");
            JsonObject w = put(o("tournamentId", num(g, "id"), "stuId", num(u, "id"), "studentName", q.s("name", str(u, "name")), "studentIcon", str(u, "icon"),
                    "studentTelephone", q.s("telephone", str(u, "telephone")), "voteNum", 0, "voteNumIma", 0, "voteViewNum", 0, "score", 0, "state", 0, "isVip", bool(u, "isVip"),
                    "vipAppellation", str(u, "vipAppellation"), "medalIcon", str(u, "medalIcon"), "workUrl", "", "workBackground", "/img/work-bg.png"), q, "studentEmail", "studentUnit", "workUrl");
            w.addProperty("no", s.where("works", "tournamentId", str(g, "id")).size() + 1);
            s.add("works", w);
            inc(g, "workNum");
            return ok(w);
        });
        on("monthlyTournament/findMonthlyTournamentApply", q -> {
            JsonObject u = s.me(q);
            List<JsonObject> l = ranked(q.s("tournamentId")).stream().filter(w -> !q.has("paramNameNo") || like(w, "studentName", q.s("paramNameNo")) || q.s("paramNameNo").equals(str(w, "no")))
                    .peek(w -> w.addProperty("hasVote", u != null && !s.where("votes", "studentId", str(u, "id"), "workId", str(w, "id"), "day", now("yyyy-MM-dd")).isEmpty())).collect(Collectors.toList());
            if (!"2".equals(q.s("listType"))) l.sort(Comparator.comparingDouble(w -> num(w, "no")));
            return page(l, q);
        });
        on("monthlyTournament/findRankingList", q -> page(ranked(q.s("tournamentId")), q));
        on("monthlyTournament/getRankingByStuId", q -> { String me = sid(q); return ok(ranked(q.s("tournamentId")).stream().filter(w -> me.equals(str(w, "stuId"))).findFirst().orElse(null)); });
        on("monthlyTournament/vote", q -> {
            JsonObject u = me(q), w = s.need("works", q.s("id", q.s("workId")));
            if (num(s.need("monthGames", str(w, "tournamentId")), "currentState") != 4) throw new Fail("当前不在投票阶段");
            String day = now("yyyy-MM-dd");
            if (!s.where("votes", "studentId", str(u, "id"), "workId", str(w, "id"), "day", day).isEmpty()) throw new Fail("今天已为该作品助力");
            s.add("votes", o("studentId", str(u, "id"), "workId", str(w, "id"), "day", day));
            inc(w, "voteNum");
            return ok(num(w, "voteNum"));
        });
        on("monthlyTournament/getMyMonthlyTournament", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : s.where("works", "stuId", sid(q))) {
                JsonObject g = s.get("monthGames", str(w, "tournamentId"));
                if (g == null) continue;
                int st = (int) num(g, "currentState"), type = st <= 2 ? 1 : st <= 4 ? 2 : st == 5 ? 3 : 4;
                if (q.has("listType") && q.l("listType", 0) != type) continue;
                JsonObject r = ranked(str(g, "id")).stream().filter(x -> str(x, "id").equals(str(w, "id"))).findFirst().get();
                l.add(o("tournamentId", num(g, "id"), "name", str(g, "name"), "img", str(g, "img"), "rankNo", num(r, "rankNo"), "score", num(w, "score"), "state", num(w, "state"), "voteViewNum", num(w, "voteNum")));
            }
            return ok(l);
        });
        on("s/studyAssessmentCertificate/checkWhetherGenerateCertificate", q -> {
            JsonObject u = me(q), cfg = s.all("config").get(0);
            // the rule the config states: so many required and optional courses learned
            boolean allow = s.filter("courses", c -> bool(c, "must") && learned(c, u)).size() >= num(cfg, "certificateMust")
                    && s.filter("courses", c -> !bool(c, "must") && learned(c, u)).size() >= num(cfg, "certificateOptional");
            return ok(o("ruleOfGeneration", str(cfg, "certificateRule"), "price", str(cfg, "certificatePrice"), "certificateId", "1", "whetherAllow", allow));
        });
        on("s/studyAssessmentCertificate/getCertificateDetail", q -> {
            me(q);
            JsonObject cfg = s.all("config").get(0);
            return ok(o("optionalDisplayNum", num(cfg, "certificateOptional"), "optionalChooseNum", num(cfg, "certificateOptional"), "mustDisplay", num(cfg, "certificateMust"), "mustCourse", s.where("courses", "must", true), "noMustCourse", s.filter("courses", c -> !bool(c, "must"))));
        });
        on("s/studyCertificateAchieve/getStudyCertificateAchieveByStudent", q -> page(desc(s.where("certificates", "studentId", sid(q)), "createtime"), q));
        on("s/studyCertificateAchieve/getStudyCertificateAchieveDetailByStudent", q -> {
            JsonObject c = s.where("certificates", "studentId", sid(q)).stream().filter(x -> q.s("achieveId", q.s("id", "")).equals(str(x, "achieveId"))).findFirst().orElseThrow(() -> new Fail("证书不存在"));
            return ok(o("certificateNumber", str(c, "certificateNum"), "createtime", num(c, "createtime"), "studentName", str(c, "studentName"), "courseList", c.get("courseList")));
        });
        on("s/studyCertificateAchieve/addCertificateAchieve", q -> {
            JsonObject u = me(q);
            if (!q.has("name")) throw new Fail("请输入证书上的姓名");
            JsonArray cl = new JsonArray();
            for (String id : (q.s("mustCourseIds", "") + "," + q.s("optionalCourseIds", "")).split(",")) {
                JsonObject c = id.trim().isEmpty() ? null : s.get("courses", id.trim());
                if (c == null) continue;
                if (!learned(c, u)) throw new Fail("《" + str(c, "name") + "》尚未学完，不能用于生成证书");
                cl.add(o("courseName", str(c, "name"), "courseId", str(c, "id"), "courseType", bool(c, "must") ? 1 : 2, "courseDuration", courseSeconds(c), "duration", studiedSeconds(c, u)));
            }
            JsonObject cfg = s.all("config").get(0);
            long must = 0;
            for (JsonElement c : cl) if (num(c.getAsJsonObject(), "courseType") == 1) must++;
            if (must < num(cfg, "certificateMust") || cl.size() - must < num(cfg, "certificateOptional")) throw new Fail("暂未达到生成条件");
            long n = s.all("certificates").size() + 1;
            s.add("certificates", o("studentId", str(u, "id"), "studentName", q.s("name"), "achieveId", String.valueOf(n), "certificateName", "微课结业证书",
                    "certificateNum", "WK" + now("yyyyMMdd") + String.format("%04d", n), "certificateImage", "/img/certificate.png", "certificateImageShareImage", "/img/certificate-share.png", "courseList", cl));
            return done();
        });
    }

    // ---------------------------------------------------------------- the Me tab

    private long streak(JsonObject u) {
        Set<String> days = s.where("signs", "studentId", str(u, "id")).stream().map(x -> str(x, "day")).collect(Collectors.toSet());
        long n = 0;
        Calendar c = Calendar.getInstance();
        if (!days.contains(day(c))) c.add(Calendar.DATE, -1);
        while (days.contains(day(c))) { n++; c.add(Calendar.DATE, -1); }
        return n;
    }

    private static String day(Calendar c) { return String.format("%tF", c); }

    private boolean signed(JsonObject u, String day) { return !s.where("signs", "studentId", str(u, "id"), "day", day).isEmpty(); }

    private JsonObject sign(JsonObject u, String day) {
        if (signed(u, day)) throw new Fail("该日已签到");
        long streakBefore = streak(u), gain = 5 + Math.min(5, streakBefore);
        Calendar c = Calendar.getInstance();
        try { c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(day)); } catch (java.text.ParseException e) { throw new Fail("日期格式错误"); }
        c.set(Calendar.HOUR_OF_DAY, 9);
        s.add("signs", o("studentId", str(u, "id"), "day", day, "signTime", c.getTimeInMillis()));
        addIntegral(u, gain, "签到奖励");
        long total = s.where("signs", "studentId", str(u, "id")).size();
        return o("integral", gain, "totalTimes", total, "turntableId", 0, "couponInfo", null);
    }

    private void me() {
        on("student/getData", q -> {
            JsonObject u = copy(me(q));
            u.addProperty("contStudyTime", Math.max(num(u, "contStudyTime"), streak(me(q))));
            return ok(u);
        });
        on("s/student/save", q -> {
            JsonObject u = me(q);
            if (q.has("name") && q.s("name").length() > 10) throw new Fail("昵称不能超过10个字");
            put(u, q, "icon", "name", "sex", "fstudentId", "unit", "address");
            u.addProperty("isCompleted", num(u, "sex") > 0 && !str(u, "unit").isEmpty() && !str(u, "address").isEmpty()); // the profile task: sex, unit and region given
            return done();
        });
        on("sign/check", q -> {
            JsonObject u = me(q);
            JsonArray week = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -6);
            for (int i = 0; i < 7; i++, c.add(Calendar.DATE, 1)) week.add(o("sign", signed(u, day(c)), "time", day(c)));
            return ok(o("sign", signed(u, now("yyyy-MM-dd")), "signList", week, "total", o("integral", (long) num(u, "integral"), "contSignNum", streak(u), "roseNum", (long) num(u, "roseNum"),
                    "shipNum", (long) num(u, "shipNum"), "totalSignNum", s.where("signs", "studentId", str(u, "id")).size(), "id", num(u, "id"), "stuId", num(u, "id"), "state", 1, "createtime", System.currentTimeMillis())));
        });
        on("sign/save sign/checkIn", q -> ok(sign(me(q), now("yyyy-MM-dd"))));
        on("sign/reCheckIn", q -> {
            JsonObject u = me(q);
            String[] p = q.s("time", "").split("-");
            if (p.length != 3) throw new Fail("请选择补签日期");
            String day = String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            if (day.compareTo(now("yyyy-MM-dd")) >= 0 || !day.startsWith(now("yyyy-MM"))) throw new Fail("只能补签本月之前的日期");
            long cost = (long) num(s.all("config").get(0), "resignCost");
            if (resigns(u) <= 0) throw new Fail("本月补签次数已用完");
            if (num(u, "integral") < cost) throw new Fail("积分不足");
            addIntegral(u, -cost, "补签");
            JsonObject r = sign(u, day);
            s.all("signs").get(s.all("signs").size() - 1).addProperty("resign", true);
            return ok(r);
        });
        on("sign/signRule", q -> ok(str(s.all("config").get(0), "signRule")));
        on("sign/recheck/remainingNum", q -> {
            JsonObject u = me(q);
            String month = now("yyyy-MM");
            return ok(o("monthTotalTime", s.filter("signs", x -> str(u, "id").equals(str(x, "studentId")) && str(x, "day").startsWith(month)).size(),
                    "integral", (long) num(u, "integral"), "resignCost", (long) num(s.all("config").get(0), "resignCost"), "resignTimes", resigns(u), "canSignToday", !signed(u, now("yyyy-MM-dd"))));
        });
        on("sign/month/list", q -> {
            String[] p = q.s("month", now("yyyy-MM") + "-1").split("-");
            String month = p.length < 2 ? now("yyyy-MM") : String.format("%s-%02d", p[0], Integer.parseInt(p[1]));
            return ok(s.filter("signs", x -> sid(q).equals(str(x, "studentId")) && str(x, "day").startsWith(month)));
        });
        on("sign/share share/save", q -> {
            JsonObject u = me(q);
            String day = now("yyyy-MM-dd");
            boolean first = s.where("shares", "studentId", str(u, "id"), "day", day).isEmpty();
            s.add("shares", o("studentId", str(u, "id"), "day", day, "type", q.s("type", "sign")));
            if (first) addIntegral(u, 5, "每日分享");
            return ok(o("integral", first ? 5 : 0));
        });
        on("student/activity_and_task", q -> {
            JsonObject u = me(q);
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonObject t : s.all("tasks")) {
                JsonObject x = copy(t);
                String k = str(t, "type");
                boolean done = "sign".equals(k) ? signed(u, now("yyyy-MM-dd")) : "share".equals(k) ? !s.where("shares", "studentId", str(u, "id"), "day", now("yyyy-MM-dd")).isEmpty()
                        : "study".equals(k) ? !s.where("joins", "studentId", str(u, "id")).isEmpty() : "topic".equals(k) && !s.where("topics", "stuId", str(u, "id")).isEmpty();
                x.addProperty("complete", done ? (int) num(t, "total") : 0);
                tasks.add(x);
            }
            return ok(o("activities", s.all("signActivities"), "tasks", tasks));
        });
        on("medal/getList", q -> ok(wearing(me(q), "medals", "id")));
        on("medal/getTournamentMedalList", q -> ok(wearing(me(q), "awards", "detailId")));
        on("medal/wearUnloadMedal", q -> {
            JsonObject u = me(q);
            JsonObject a = s.where("awards", "detailId", q.s("detailId")).stream().findFirst().orElseThrow(() -> new Fail("奖章不存在"));
            wear(u, "awards", str(a, "detailId"), q.l("opt", 1) == 1);
            return ok(Collections.singletonList(o("medalIcon", str(a, "awardIcon"))));
        });
        on("medal/wearUnloadMedal/all", q -> {
            JsonObject u = me(q);
            boolean wear = q.l("opt", 1) == 1;
            JsonArray ids = q.p.has("medalIds") && q.p.get("medalIds").isJsonArray() ? q.p.getAsJsonArray("medalIds") : new JsonArray();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject m = s.filter("medals", x -> str(id).equals(str(x, "id")) || str(id).equals(str(x, "detailId"))).stream().findFirst().orElseThrow(() -> new Fail("勋章不存在"));
                if (!bool(m, "isGet")) throw new Fail("尚未获得该勋章");
                wear(u, "medals", str(m, "id"), wear);
                out.add(o("medalIcon", str(m, "imgLight")));
            }
            List<JsonObject> worn = worn(u, "medals", "id");
            u.addProperty("medalIcon", worn.isEmpty() ? "" : str(worn.get(0), "imgLight"));
            u.addProperty("medalRemark", worn.isEmpty() ? "" : str(worn.get(0), "name"));
            return ok(out);
        });
        on("notice/getList", q -> { me(q).addProperty("noticeRead", System.currentTimeMillis()); return page(desc(list("messages"), "sendTime"), q); });
        on("notice/readNew", q -> {
            JsonObject u = me(q);
            long seen = (long) num(u, "noticeRead");
            boolean reply = s.filter("feedback", f -> str(u, "id").equals(str(f, "studentId")) && num(f, "type") == 2 && num(f, "createtime") > num(u, "feedbackRead")).size() > 0;
            return ok(o("noticeHasRead", s.all("messages").stream().anyMatch(m -> num(m, "sendTime") > seen), "feedbackHasRead", reply));
        });
        on("integral/getList", q -> page(desc(s.filter("integralRecords", r -> sid(q).equals(str(r, "studentId")) && (!q.has("lx") || "0".equals(q.s("lx")) || q.s("lx").equals(str(r, "lx")))), "createtime"), q));
        on("feedbackQa/getFeedbackQaList", q -> { JsonObject u = me(q); u.addProperty("feedbackRead", System.currentTimeMillis()); return page(s.where("feedback", "studentId", str(u, "id")), q); });
        on("feedbackQa/questionFeedback", q -> {
            JsonObject u = me(q);
            if (!q.has("content")) throw new Fail("请输入您的意见");
            s.add("feedback", o("studentId", str(u, "id"), "content", q.s("content"), "type", 1, "stuIcon", str(u, "icon"), "vip", bool(u, "isVip"), "createTimeStr", now("yyyy-MM-dd HH:mm:ss")));
            return done();
        });
        on("common/getServicerIconAndReply", q -> {
            JsonObject u = me(q), c = s.all("config").get(0);
            s.add("feedback", o("studentId", str(u, "id"), "content", str(c, "servicerReply"), "type", 2, "serIcon", str(c, "servicerIcon"), "createTimeStr", now("yyyy-MM-dd HH:mm:ss")));
            return ok(o("reply", str(c, "servicerReply"), "icon", str(c, "servicerIcon")));
        });
        on("s/balance/info/", q -> {
            JsonObject u = s.need("users", q.tail);
            return ok(o("total", money(num(u, "balance")), "rechageTotal", money(num(u, "rechargeTotal")), "returnTotal", money(num(u, "returnTotal"))));
        });
        on("s/balance/", q -> page(desc(s.where("balanceRecords", "studentId", q.tail), "createtime"), q));
        on("s/bank/cards/", q -> ok(s.where("bankCards", "studentId", q.tail)));
        on("s/bank/bind", q -> {
            JsonObject u = me(q);
            for (String k : new String[]{"owner", "ownerId", "bankName", "cardNo", "telephone"}) if (!q.has(k)) throw new Fail("请填写完整的银行卡信息");
            s.checkCode(q.s("telephone"), q.s("code"));
            return ok(s.add("bankCards", put(o("studentId", str(u, "id"), "stuId", str(u, "id")), q, "owner", "ownerId", "bankName", "cardType", "cardNo", "telephone")));
        });
        on("s/balance/withdrawal", q -> {
            JsonObject u = me(q);
            double m;
            try { m = Double.parseDouble(q.s("money", q.s("amount", ""))); } catch (NumberFormatException e) { throw new Fail("请输入提现金额"); }
            if (m <= 0 || m > num(u, "balance")) throw new Fail("可提现余额不足");
            u.addProperty("balance", num(u, "balance") - m);
            s.add("balanceRecords", o("studentId", str(u, "id"), "stuId", str(u, "id"), "money", money(m), "description", "提现", "lx", "2", "cfrom", "WITHDRAW_DEPOSIT", "state", "0", "applyState", "WAIT_AUDIT", "cardId", q.s("cardId"), "preTotal", money(num(u, "balance") + m)));
            return done();
        });
    }

    /** A copy of the course whose studyNum is the lessons this student has studied of it. */
    private JsonObject studied(JsonObject c, JsonObject u) {
        JsonObject x = copy(c);
        long n = s.where("studyRecords", "studentId", str(u, "id"), "courseId", str(c, "id")).stream().map(r -> str(r, "lessonId")).filter(Objects::nonNull).distinct().count();
        x.addProperty("studyNum", Math.min(n, (long) num(c, "lessonNum")));
        return x;
    }

    private long resigns(JsonObject u) {
        String month = now("yyyy-MM");
        return Math.max(0, (long) num(s.all("config").get(0), "resignTimes") - s.filter("signs", x -> str(u, "id").equals(str(x, "studentId")) && bool(x, "resign") && str(x, "day").startsWith(month)).size());
    }

    private static String money(double d) { return String.format("%.2f", d); }

    /** The user's bargain on the course sent, started when there is none yet. */
    private JsonObject bargain(JsonObject u, Q q) {
        JsonObject c = s.need("courses", q.s("courseId"));
        JsonObject b = s.where("bargains", "stuId", str(u, "id"), "courseId", str(c, "id")).stream().findFirst().orElse(null);
        if (b != null) return b;
        if (num(c, "price") <= 0) throw new Fail("该课程不支持砍价");
        return s.add("bargains", o("stuId", str(u, "id"), "stuName", str(u, "name"), "icon", str(u, "icon"), "courseId", str(c, "id"), "courseName", str(c, "name"),
                "courseType", q.s("courseType", "1"), "courseMoney", str(c, "price"), "courseImg", str(c, "coverimg"), "totalMoney", str(c, "price"), "bargainMoney", "0.00", "activityLong", 86400000L));
    }

    // ---------------------------------------------------------------- the rest of Api.java

    private void misc() {
        on("marketingFunnel/conv", q -> { s.add("conversions", put(new JsonObject(), q, "appType", "muid", "appid")); return done(); });
        on("s/bargain/add", q -> ok(bargain(me(q), q)));
        on("s/bargain/", q -> {
            JsonObject u = q.has("uuid") ? s.get("users", q.s("uuid")) : s.me(q);
            if (u == null) throw new Fail("砍价活动不存在");
            return ok(bargain(u, q));
        });
        on("s/bargain/records", q -> {
            if (q.has("infoId")) {
                JsonObject b = s.need("bargains", q.s("infoId"));
                JsonObject u = s.me(q);
                // a friend cuts once; the owner only reads the records
                if (u != null && !str(u, "id").equals(str(b, "stuId")) && s.where("bargainRecords", "infoId", str(b, "id"), "stuId", str(u, "id")).isEmpty()) {
                    double left = num(b, "totalMoney") - num(b, "bargainMoney"), cut = Math.min(left, Math.round((1 + s.random.nextDouble() * 9) * 100) / 100.0);
                    if (cut > 0) {
                        b.addProperty("bargainMoney", money(num(b, "bargainMoney") + cut));
                        s.add("bargainRecords", o("infoId", str(b, "id"), "stuId", str(u, "id"), "stuName", str(u, "name"), "icon", str(u, "icon"), "money", money(cut)));
                    }
                }
                return page(desc(s.where("bargainRecords", "infoId", str(b, "id")), "createtime"), q);
            }
            return page(desc(s.where("bargainRecords", "stuId", sid(q)), "createtime"), q);
        });
        on("s/join-in/", q -> {
            String id = q.tail.isEmpty() ? sid(q) : q.tail;
            return page(desc(s.where("joinIns", "inviterId", id), "createtime"), q);
        });
    }
}
