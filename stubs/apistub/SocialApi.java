// Stand-in for the app's backend (API server): follows, fans and friends, profile visits,
// greetings and the message centre (notices and unread counts).
package apistub;

import apistub.ApiServer.Fail;
import apistub.ApiServer.Handler;
import apistub.ApiServer.Req;
import apistub.Store.Member;
import apistub.Store.Notice;
import apistub.Store.Visit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SocialApi {
    private final Store st;

    SocialApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> m) {
        m.put("saveGuanZhu", this::follow);
        m.put("getMyFenSi", r -> rows(st.fans(st.member(r.str("memberId")).id)));
        m.put("getGuanZhuMember", r -> rows(members(st.following(st.member(r.str("memberId")).id))));
        m.put("getMyFriend", r -> rows(st.friends(st.member(r.str("memberId")).id)));
        m.put("getLookMeMember", this::lookMe);
        m.put("getShareMember", r -> {
            Member me = st.member(r.str("memberId"));
            Set<String> ids = new LinkedHashSet<>(st.following(me.id));
            for (Member fan : st.fans(me.id)) {
                ids.add(fan.id);
            }
            return Store.page(rows(members(ids)), r.page());
        });
        m.put("callMember", this::greet);
        m.put("getMsgTipNum", r -> {
            Map<String, Integer> n = unread(st.member(r.str("memberId")).id);
            return Store.map("zanNum", n.get("zan"), "plNum", n.get("pl"), "gzNum", n.get("gz"),
                    "wishNum", n.get("wish"), "msgNum", n.get("sys"), "total", n.get("total"));
        });
        m.put("getUnreadSystemNumber", r -> unread(st.member(r.str("memberId")).id).get("total"));
        m.put("listZanMsg", r -> notices(r, r.num("type", 0) == 1 ? "pl" : "zan"));
        m.put("listGuanZhunMsg", r -> notices(r, "gz"));
        m.put("listWishMsg", r -> notices(r, "wish"));
        m.put("listPushMsg", r -> notices(r, "sys"));
    }

    private List<Member> members(Set<String> ids) {
        List<Member> out = new ArrayList<>();
        for (String id : ids) {
            if (st.members.containsKey(id)) {
                out.add(st.members.get(id));
            }
        }
        return out;
    }

    private List<Map<String, Object>> rows(List<Member> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Member m : list) {
            out.add(st.memberRow(m));
        }
        return out;
    }

    /** Follows bgzId, or unfollows when gzrId already follows. */
    private Object follow(Req r) {
        Member me = st.member(r.str("gzrId"));
        Member other = st.member(r.str("bgzId"));
        if (me == other) {
            throw new Fail("不能关注自己");
        }
        if (st.following(me.id).remove(other.id)) {
            r.msg = "已取消关注";
        } else {
            st.following(me.id).add(other.id);
            st.notice(other.id, "gz", "20", me.id, me.id, "关注了你");
            r.msg = "关注成功";
        }
        return null;
    }

    /** Who viewed my profile: each visitor once, latest visit first. */
    private Object lookMe(Req r) {
        Member me = st.member(r.str("memberId"));
        Map<String, Visit> latest = new LinkedHashMap<>();
        for (Visit v : st.visits) {
            if (v.to.equals(me.id) && !latest.containsKey(v.from) && st.members.containsKey(v.from)) {
                latest.put(v.from, v);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Visit v : latest.values()) {
            Map<String, Object> row = st.memberRow(st.members.get(v.from));
            row.put("addDate", Store.date(v.time));
            list.add(row);
        }
        return Store.map("number", latest.size(), "list", Store.page(list, r.page()));
    }

    private Object greet(Req r) {
        Member me = st.member(r.str("memberId"));
        Member other = st.member(r.str("otherMemberId"));
        if (me == other) {
            throw new Fail("不能给自己打招呼");
        }
        if (st.greetedToday(me.id, other.id)) {
            throw new Fail("您今天已经给Ta打过招呼啦！");
        }
        String suffix = "|" + Store.today();
        int used = 0;
        for (String g : st.greetings) {
            if (g.startsWith(me.id + "|") && g.endsWith(suffix)) {
                used++;
            }
        }
        int limit = st.config("greetingsPerDay", 10);
        if (used >= limit) {
            throw new Fail("您今天的打招呼次数已经用完！");
        }
        st.greetings.add(me.id + "|" + other.id + suffix);
        st.notice(other.id, "sys", "1", "", me.id, "打招呼").property = me.ncName + " 向你打了个招呼";
        r.msg = "打招呼成功";
        return String.valueOf(limit - used - 1);
    }

    private Map<String, Integer> unread(String memberId) {
        Map<String, Integer> n = new LinkedHashMap<>();
        for (String cat : new String[] {"zan", "pl", "gz", "wish", "sys", "total"}) {
            n.put(cat, 0);
        }
        for (Notice x : st.notices) {
            if (x.to.equals(memberId) && !x.read) {
                n.put(x.cat, n.get(x.cat) + 1);
                n.put("total", n.get("total") + 1);
            }
        }
        return n;
    }

    /** One category of my notices, newest first; listing it marks the whole category read. */
    private Object notices(Req r, String cat) {
        Member me = st.member(r.str("memberId"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Notice n : st.notices) {
            if (n.to.equals(me.id) && n.cat.equals(cat)) {
                out.add(st.noticeView(n));
                n.read = true;
            }
        }
        return Store.page(out, r.page());
    }
}
