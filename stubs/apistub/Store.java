// Stand-in for the app's backend (API server): its in-memory state, seeded from seed.json,
// and the JSON views (DTBean, WishListBean, member rows ...) that the handlers send back.
package apistub;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class Store {
    static final int PAGE_SIZE = 10;
    static final long DAY_SECONDS = 86400;

    static class Member {
        String id, userCode, mobile, password, ncName, headPic, sex, birthDay, city, signInfo;
        String shengao, tizhong, tixing, xingzuo, xueli, zhiye, shouru, qinggan, sfgouche, sfjsyuehui;
        String memberLevel, superVip, superVipCode, rzStatus, realPic, trueName;
        String zfbNo, zfbName, wxNo, wxName, inviteMemberId, wyToken;
        int gold, talkStatus, talkGoldNumber, smPictureStatus, smPictureGoldNumber;
        double hongBao, yyjj, superVipMoney;
        long ywjjStart;
        boolean loggedIn;
        // seed only: the member's first posts and wishes
        List<Post> posts;
        List<Wish> wishes;
    }

    static class Post {
        String id, memberId, content, picList, videoPath, city, lat, lng;
        int type, width, height, status, readNum, minutesAgo;
        long time;
        Map<String, Long> likes = new LinkedHashMap<>();
    }

    static class Comment {
        String id, postId, memberId, content;
        long time;
    }

    static class Wish {
        String id, memberId, content, picList;
        int type, status, minutesAgo;
        long time;
    }

    static class Help {
        String id, wishId, memberId;
        int status;
        long time;
    }

    static class Notice {
        String id, to, cat, type, msgId, from, content, picList, videoPath, property;
        long time;
        boolean read;
    }

    static class Gift {
        String id, name, imagePath;
        int price;
    }

    static class GiftSent {
        String from, to, giftId;
        long time;
    }

    static class Plan {
        String id, name, money, vipMonth, goldNumber;
    }

    static class Order {
        String id, memberId, planId;
        int payType, type;
        long time;
    }

    static class Withdrawal {
        String serialNo, memberId, status, txType, type, money, handleTime;
        long time;
    }

    static class Cash {
        String memberId, property;
        int type;
        long time;
    }

    static class Sms {
        String sendId, mobile, code;
        int type;
        long time;
        boolean used;
    }

    static class Visit {
        String from, to;
        long time;
    }

    static class TxOption {
        String id, money;
        int gold;
    }

    /** The data file: catalogues, texts, settings and the first members. */
    static class Seed {
        Map<String, Object> config = new HashMap<>();
        List<Gift> gifts = new ArrayList<>();
        List<Plan> vipPlans = new ArrayList<>();
        List<Plan> goldPacks = new ArrayList<>();
        List<TxOption> withdrawOptions = new ArrayList<>();
        Map<String, List<Map<String, String>>> dictionary = new HashMap<>();
        Map<String, List<Map<String, String>>> banners = new HashMap<>();
        Map<String, String> version = new HashMap<>();
        Map<String, Map<String, String>> pages = new HashMap<>();
        List<Member> members = new ArrayList<>();
    }

    final Seed seed;
    final Random random = new Random();
    final Map<String, Member> members = new LinkedHashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Set<String>> follows = new HashMap<>();
    final Set<String> greetings = new HashSet<>();
    final Set<String> speedUps = new HashSet<>();
    final Map<String, Integer> shakesUsed = new HashMap<>();
    final List<Visit> visits = new ArrayList<>();
    final List<Wish> wishes = new ArrayList<>();
    final List<Help> helps = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<GiftSent> giftsSent = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Cash> cash = new ArrayList<>();
    final List<Sms> sms = new ArrayList<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Set<String> servedFiles = new HashSet<>();
    private long seq = 10000;

    Store(Seed seed) {
        this.seed = seed;
        long now = System.currentTimeMillis();
        for (Member m : seed.members) {
            addMember(m);
            for (Post p : list(m.posts)) {
                p.memberId = m.id;
                p.time = now - p.minutesAgo * 60000L;
                addPost(p);
            }
            for (Wish w : list(m.wishes)) {
                w.memberId = m.id;
                w.time = now - w.minutesAgo * 60000L;
                addWish(w);
            }
            m.posts = null;
            m.wishes = null;
        }
    }

    static Seed loadSeed() {
        String path = System.getProperty("apistub.seed", "stubs/apistub/seed.json");
        try {
            File file = new File(path);
            InputStream in = file.exists() ? Files.newInputStream(file.toPath())
                    : Store.class.getResourceAsStream("/apistub/seed.json");
            if (in == null) {
                throw new IllegalStateException("seed file not found: " + path);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, Seed.class);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed file " + path, e);
        }
    }

    // ---- ids, time, numbers -------------------------------------------------------------------

    String nextId() {
        return String.valueOf(++seq);
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String money(double value) {
        return BigDecimal.valueOf(value).setScale(6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    int config(String key, int def) {
        Object v = seed.config.get(key);
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    double configDouble(String key, double def) {
        Object v = seed.config.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : def;
    }

    static <T> List<T> list(List<T> items) {
        return items == null ? Collections.<T>emptyList() : items;
    }

    /** pageIndex is 1-based with 10 rows a page; 0 or less returns every row. */
    static <T> List<T> page(List<T> rows, int pageIndex) {
        if (pageIndex <= 0) {
            return rows;
        }
        int from = (pageIndex - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    // ---- media: local file paths sent by the app become URLs of this server ------------------

    /** Turns each local absolute path of a comma-separated list into a /file URL on host. */
    String media(String value, String host) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (String item : value.split(",")) {
            String path = item.trim();
            if (path.startsWith("file://")) {
                path = path.substring(7);
            }
            if (path.startsWith("/")) {
                servedFiles.add(path);
                try {
                    path = host + "/file?path=" + URLEncoder.encode(path, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (path.isEmpty()) {
                continue;
            }
            out.append(out.length() > 0 ? "," : "").append(path);
        }
        return out.toString();
    }

    // ---- members ------------------------------------------------------------------------------

    void addMember(Member m) {
        m.id = nextId();
        m.userCode = String.valueOf(100000 + members.size() * 7 + random.nextInt(7));
        m.wyToken = UUID.randomUUID().toString().replace("-", "");
        m.ywjjStart = System.currentTimeMillis();
        m.sex = "女".equals(m.sex) ? "女" : "男";
        m.memberLevel = "是".equals(m.memberLevel) ? "是" : "否";
        m.superVip = "是".equals(m.superVip) ? "是" : "否";
        for (java.lang.reflect.Field f : Member.class.getDeclaredFields()) {
            try {
                if (f.getType() == String.class && f.get(m) == null) {
                    f.set(m, "");
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        members.put(m.id, m);
    }

    Member member(String id) {
        Member m = id == null ? null : members.get(id);
        if (m == null) {
            throw new ApiServer.Fail("用户不存在");
        }
        return m;
    }

    Member byMobile(String mobile) {
        for (Member m : members.values()) {
            if (m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    static String age(Member m) {
        try {
            // "1998-05-12", or "1998年5月12日" as the profile screen's date picker writes it
            String day = m.birthDay.replace('年', '-').replace('月', '-').replace("日", "");
            return String.valueOf(Period.between(LocalDate.parse(day, DateTimeFormatter.ofPattern("y-M-d")),
                    LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    boolean isVip(Member m) {
        return "是".equals(m.memberLevel) || "是".equals(m.superVip);
    }

    /** A member row: FriendsListBean / LookMemberListBean. */
    Map<String, Object> memberRow(Member m) {
        return map("id", m.id, "ncName", m.ncName, "headPic", m.headPic, "sex", m.sex, "age", age(m),
                "memberLevel", m.memberLevel, "superVip", m.superVip, "rzStatus", m.rzStatus);
    }

    /** The profile fields shared by UserBean.MemberInfoBean and OtherMsgBean.MemberInfoBean. */
    Map<String, Object> profile(Member m) {
        Map<String, Object> p = memberRow(m);
        p.putAll(map("userCode", m.userCode, "mobile", m.mobile, "birthDay", m.birthDay, "city", m.city,
                "signInfo", m.signInfo, "shengao", m.shengao, "tizhong", m.tizhong, "tixing", m.tixing,
                "xingzuo", m.xingzuo, "xueli", m.xueli, "zhiye", m.zhiye, "shouru", m.shouru,
                "qinggan", m.qinggan, "sfgouche", m.sfgouche, "sfjsyuehui", m.sfjsyuehui));
        return p;
    }

    // ---- follows, greetings, speed-ups --------------------------------------------------------

    Set<String> following(String id) {
        Set<String> s = follows.get(id);
        if (s == null) {
            s = new LinkedHashSet<>();
            follows.put(id, s);
        }
        return s;
    }

    boolean follows(String from, String to) {
        return from != null && following(from).contains(to);
    }

    List<Member> fans(String id) {
        List<Member> out = new ArrayList<>();
        for (Member m : members.values()) {
            if (follows(m.id, id)) {
                out.add(m);
            }
        }
        return out;
    }

    List<Member> friends(String id) {
        List<Member> out = new ArrayList<>();
        for (String other : following(id)) {
            if (follows(other, id) && members.containsKey(other)) {
                out.add(members.get(other));
            }
        }
        return out;
    }

    boolean greetedToday(String from, String to) {
        return greetings.contains(from + "|" + to + "|" + today());
    }

    boolean spedUpToday(String from, String to) {
        return speedUps.contains(from + "|" + to + "|" + today());
    }

    // ---- posts --------------------------------------------------------------------------------

    void addPost(Post p) {
        p.id = nextId();
        p.content = nz(p.content);
        p.picList = nz(p.picList);
        p.videoPath = nz(p.videoPath);
        p.city = nz(p.city);
        if (p.type == 1 && (p.width <= 0 || p.height <= 0)) {
            p.width = 720;
            p.height = 1280;
        }
        posts.add(0, p);
    }

    Post post(String id) {
        for (Post p : posts) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        throw new ApiServer.Fail("该动态不存在或已被删除");
    }

    int commentCount(String postId) {
        int n = 0;
        for (Comment c : comments) {
            if (c.postId.equals(postId)) {
                n++;
            }
        }
        return n;
    }

    /** A post or video as DTBean, with sfdz/sfgz/sfdc for the viewer. */
    Map<String, Object> dt(Post p, String viewer) {
        Member m = member(p.memberId);
        return map("id", p.id, "memberId", m.id, "memberName", m.ncName, "headPic", m.headPic, "sex", m.sex,
                "age", age(m), "content", p.content, "picList", p.picList, "videoPath", p.videoPath,
                "width", p.width, "height", p.height, "zanNum", p.likes.size(),
                "plNum", String.valueOf(commentCount(p.id)), "sfdz", p.likes.containsKey(viewer) ? 1 : 0,
                "sfgz", follows(viewer, m.id) ? 1 : 0, "sfdc", greetedToday(viewer, m.id) ? 1 : 0,
                "readNum", p.readNum, "city", p.city, "addDate", date(p.time), "memberLevel", m.memberLevel,
                "superVip", m.superVip, "status", p.status);
    }

    List<Map<String, Object>> dts(List<Post> rows, String viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Post p : rows) {
            out.add(dt(p, viewer));
        }
        return out;
    }

    // ---- wishes -------------------------------------------------------------------------------

    void addWish(Wish w) {
        w.id = nextId();
        w.content = nz(w.content);
        w.picList = nz(w.picList);
        wishes.add(0, w);
    }

    Wish wish(String id) {
        for (Wish w : wishes) {
            if (w.id.equals(id)) {
                return w;
            }
        }
        throw new ApiServer.Fail("该愿望不存在或已被删除");
    }

    /** The helper's open offer on a wish (taken, in progress or done-awaiting-confirm), if any. */
    Help openHelp(String wishId, String memberId) {
        for (Help h : helps) {
            if (h.wishId.equals(wishId) && h.memberId.equals(memberId) && h.status != 3) {
                return h;
            }
        }
        return null;
    }

    /** A wish as WishListBean; canHelp is 0 while the viewer may still help. */
    Map<String, Object> wishView(Wish w, String viewer) {
        Member m = member(w.memberId);
        boolean canHelp = w.status == 0 && viewer != null && !viewer.equals(w.memberId)
                && openHelp(w.id, viewer) == null;
        return map("id", w.id, "memberId", m.id, "memberName", m.ncName, "headPic", m.headPic, "sex", m.sex,
                "age", age(m), "content", w.content, "picList", w.picList, "addDate", date(w.time),
                "status", w.status, "canHelp", canHelp ? 0 : 1, "type", w.type, "memberLevel", m.memberLevel,
                "superVip", m.superVip);
    }

    // ---- wish coins ---------------------------------------------------------------------------

    /** Seconds accrued in the member's current wish-coin cycle (at most one day). */
    long ywjjSeconds(Member m) {
        return Math.min(DAY_SECONDS, Math.max(0, (System.currentTimeMillis() - m.ywjjStart) / 1000));
    }

    // ---- gifts --------------------------------------------------------------------------------

    /** Gifts a member received, one MeGiftBean per present with its count. */
    List<Map<String, Object>> giftsReceived(String memberId) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (GiftSent s : giftsSent) {
            if (s.to.equals(memberId)) {
                counts.put(s.giftId, counts.containsKey(s.giftId) ? counts.get(s.giftId) + 1 : 1);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Gift g : seed.gifts) {
            if (counts.containsKey(g.id)) {
                out.add(map("presentName", g.name, "imagePath", g.imagePath, "count", String.valueOf(counts.get(g.id))));
            }
        }
        return out;
    }

    // ---- notices and ledger -------------------------------------------------------------------

    /** Adds a notice for member to; cat is zan, pl, gz, wish or sys. */
    Notice notice(String to, String cat, String type, String msgId, String from, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.to = to;
        n.cat = cat;
        n.type = type;
        n.msgId = msgId;
        n.from = from;
        n.content = content;
        n.picList = "";
        n.videoPath = "";
        n.property = "";
        n.time = System.currentTimeMillis();
        notices.add(0, n);
        return n;
    }

    Map<String, Object> noticeView(Notice n) {
        Member actor = n.from == null ? null : members.get(n.from);
        return map("msgId", n.msgId, "type", n.type, "headPic", actor == null ? "" : actor.headPic,
                "ncName", actor == null ? "" : actor.ncName, "handMemberId", nz(n.from), "content", n.content,
                "addDate", date(n.time), "picList", n.picList, "videoPath", n.videoPath, "property", n.property);
    }

    /** Adds a ledger row: type 0 red packet, 1 wish coins, 2 gold, 3 VIP. */
    void ledger(String memberId, int type, String property) {
        Cash c = new Cash();
        c.memberId = memberId;
        c.type = type;
        c.property = property;
        c.time = System.currentTimeMillis();
        cash.add(0, c);
    }
}
