// Stand-in for the app's backend (API server): wishes and help offers, wish coins (accrual,
// exchange, friends' speed-ups) and the shake game.
package apistub;

import apistub.ApiServer.Fail;
import apistub.ApiServer.Handler;
import apistub.ApiServer.Req;
import apistub.Store.Help;
import apistub.Store.Member;
import apistub.Store.Wish;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each handler added by routes works on the shared Store's wishes, help records, notices, ledger
 * and per-day counters. A help offer starts at status 0 and can become 1 (accepted), 2 (done), 21
 * (confirmed) or 3 (rejected). updateHelp checks the current status before each step, copies 1 and
 * 2 onto the wish, sets the wish back to 0 on rejection, and notifies the other side. Exchanging
 * wish coins credits the seconds from ywjjSeconds divided by 1e6 and resets ywjjStart. The shake
 * game and a friend's speed-up add to the same yyjj balance and are counted per day, under keys
 * built from member ids and the date.
 */
final class WishApi {
    private final Store st;

    WishApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> m) {
        m.put("listWish", this::list);
        m.put("getWishById", r -> st.wishView(st.wish(r.str("otherMemberId", "id")), r.str("memberId")));
        m.put("getWishMoney", r -> Store.money(st.member(r.str("memberId")).yyjj));
        m.put("saveWishHelp", this::help);
        m.put("listWishHelp", r -> {
            Wish w = st.wish(r.str("wishId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Help h : st.helps) {
                if (h.wishId.equals(w.id) && st.members.containsKey(h.memberId)) {
                    Member m1 = st.members.get(h.memberId);
                    out.add(Store.map("id", h.id, "memberId", m1.id, "memberName", m1.ncName, "headPic", m1.headPic,
                            "sex", m1.sex, "age", Store.age(m1), "addDate", Store.date(h.time), "status", h.status));
                }
            }
            return Store.page(out, r.page());
        });
        m.put("updateWishHelp", this::updateHelp);
        m.put("finishWish", r -> {
            Wish w = st.wish(r.str("id"));
            w.status = 2;
            r.msg = "愿望已实现";
            return null;
        });
        m.put("deleteWish", r -> {
            Wish w = st.wish(r.str("id"));
            st.wishes.remove(w);
            st.helps.removeIf(h -> h.wishId.equals(w.id));
            st.notices.removeIf(n -> n.cat.equals("wish") && w.id.equals(n.msgId));
            r.msg = "删除成功";
            return null;
        });
        m.put("createWish", this::create);
        m.put("getYwjjInfo", r -> {
            Member me = st.member(r.str("memberId"));
            boolean full = me.yyjj >= 50;
            return Store.map("yyjjMoney", Store.money(me.yyjj), "timer", full ? 0 : (int) st.ywjjSeconds(me),
                    "begin", full ? "2" : "0", "bfb", (float) (st.ywjjSeconds(me) * 100.0 / Store.DAY_SECONDS),
                    "shuoming", "每天最多积累" + Store.money(Store.DAY_SECONDS / 1e6) + "愿望币，兑换后重新积累");
        });
        m.put("duiHuanYyjj", r -> {
            Member me = st.member(r.str("memberId"));
            double earned = st.ywjjSeconds(me) / 1e6;
            if (me.yyjj >= 50 || earned < 1e-6) {
                throw new Fail(me.yyjj >= 50 ? "愿望币已满50，请先提现" : "暂无可兑换的愿望币");
            }
            me.yyjj += earned;
            me.ywjjStart = System.currentTimeMillis();
            st.ledger(me.id, 1, "兑换愿望币 +" + Store.money(earned));
            r.msg = "兑换成功";
            return Store.money(me.yyjj);
        });
        m.put("jiaSuMember", this::speedUp);
        m.put("getSharkNumbers", r -> String.valueOf(shakesLeft(st.member(r.str("memberId")))));
        m.put("yaoYiYao", this::shake);
    }

    /**
     * All wishes or one member's (memberId); viewer = otherMemberId, else memberId. The wall's
     * type 1 keeps the open wishes, type 2 the others; type 0 or none keeps all.
     */
    private Object list(Req r) {
        String owner = r.str("memberId");
        String viewer = r.has("otherMemberId") ? r.str("otherMemberId") : owner;
        int type = r.num("type", 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Wish w : st.wishes) {
            boolean visible = w.type == 0 || w.memberId.equals(viewer);
            boolean tab = type == 0 || (type == 1) == (w.status == 0);
            if (visible && tab && (owner.isEmpty() || w.memberId.equals(owner))) {
                out.add(st.wishView(w, viewer));
            }
        }
        return Store.page(out, r.page());
    }

    private Object help(Req r) {
        Member me = st.member(r.str("memberId"));
        Wish w = st.wish(r.str("wishId"));
        if (w.memberId.equals(me.id)) {
            throw new Fail("不能帮助自己的愿望");
        }
        if (w.status != 0) {
            throw new Fail("该愿望已有人在帮助或已实现");
        }
        if (st.openHelp(w.id, me.id) != null) {
            throw new Fail("您已经提交过帮助，请等待TA回复");
        }
        Help h = new Help();
        h.id = st.nextId();
        h.wishId = w.id;
        h.memberId = me.id;
        h.time = System.currentTimeMillis();
        st.helps.add(0, h);
        st.notice(w.memberId, "wish", "30", w.id, me.id, "想帮你实现愿望：" + w.content).picList = w.picList;
        r.msg = "已提交，等待TA同意";
        return h.id;
    }

    /** type 1 accept, 2 done, 21 confirmed, 3 reject: becomes the record's status. */
    private Object updateHelp(Req r) {
        int type = r.num("type", -1);
        Help h = null;
        for (Help x : st.helps) {
            if (x.id.equals(r.str("id"))) {
                h = x;
            }
        }
        if (h == null) {
            throw new Fail("该帮助记录不存在");
        }
        Wish w = st.wish(h.wishId);
        int from = type == 1 ? 0 : type == 2 ? 1 : type == 21 ? 2 : 0;
        boolean allowed = type == 3 ? h.status == 0 || h.status == 1 : (type == 1 || type == 2 || type == 21) && h.status == from;
        if (!allowed) {
            throw new Fail("当前状态不能进行此操作");
        }
        h.status = type;
        if (type == 1 || type == 2) {
            w.status = type;
        } else if (type == 3) {
            w.status = 0;
        }
        String[] texts = {"同意了你的帮助", "已完成你的愿望，请确认", "确认了你已帮TA实现愿望", "拒绝了你的帮助"};
        int i = type == 1 ? 0 : type == 2 ? 1 : type == 21 ? 2 : 3;
        String to = type == 2 ? w.memberId : h.memberId;
        String actor = type == 2 ? h.memberId : w.memberId;
        st.notice(to, "wish", "30", w.id, actor, texts[i]).picList = w.picList;
        r.msg = new String[] {"已同意", "已完成", "已确认", "已拒绝"}[i];
        return null;
    }

    private Object create(Req r) {
        Member me = st.member(r.str("memberId"));
        Wish w = new Wish();
        w.memberId = me.id;
        w.content = r.str("content");
        w.picList = st.media(r.str("picList"), r.host);
        w.type = r.num("type", 0);
        w.time = System.currentTimeMillis();
        if (w.content.isEmpty()) {
            throw new Fail("请输入愿望内容");
        }
        st.addWish(w);
        r.msg = "发布成功";
        return w.id;
    }

    /** A friend's speed-up: once a day per pair, adds a bonus to the target's wish coins. */
    private Object speedUp(Req r) {
        Member me = st.member(r.str("memberId"));
        Member other = st.member(r.str("otherMemberId"));
        if (me == other) {
            throw new Fail("不能给自己加速");
        }
        if (st.spedUpToday(me.id, other.id)) {
            throw new Fail("您今天已经为Ta加速过了");
        }
        double bonus = st.configDouble("speedUpBonus", 0.01);
        st.speedUps.add(me.id + "|" + other.id + "|" + Store.today());
        other.yyjj += bonus;
        st.ledger(other.id, 1, me.ncName + " 为你加速 +" + Store.money(bonus));
        st.notice(other.id, "sys", "2", "", me.id, "加速").property = me.ncName + " 为你的愿望币加速了";
        r.msg = "加速成功";
        return Store.money(other.yyjj);
    }

    private int shakesLeft(Member m) {
        Integer used = st.shakesUsed.get(m.id + "|" + Store.today());
        return st.config("shakesPerDay", 3) - (used == null ? 0 : used);
    }

    /** One shake: "result_remaining", result 0 = nothing, 1 = one day of wish-coin accrual. */
    private Object shake(Req r) {
        Member me = st.member(r.str("memberId"));
        int left = shakesLeft(me);
        if (left <= 0) {
            throw new Fail("你今天的游戏次数已经用完！");
        }
        st.shakesUsed.put(me.id + "|" + Store.today(), st.config("shakesPerDay", 3) - left + 1);
        boolean won = st.random.nextDouble() < st.configDouble("shakeWinRate", 0.3);
        if (won) {
            double prize = Store.DAY_SECONDS / 1e6;
            me.yyjj += prize;
            st.ledger(me.id, 1, "摇一摇获得愿望币1天加速 +" + Store.money(prize));
        }
        r.msg = won ? "获得愿望币1天加速！" : "什么也没有摇到";
        return (won ? "1" : "0") + "_" + (left - 1);
    }
}
