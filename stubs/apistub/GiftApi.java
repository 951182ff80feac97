// Stand-in for the app's backend (API server): chat side — gift catalogue and gifts, paid
// private pictures and the check before a private picture is sent.
package apistub;

import apistub.ApiServer.Fail;
import apistub.ApiServer.Handler;
import apistub.ApiServer.Req;
import apistub.Store.Gift;
import apistub.Store.GiftSent;
import apistub.Store.Member;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class GiftApi {
    private final Store st;

    GiftApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> m) {
        m.put("listPresent", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Gift g : st.seed.gifts) {
                out.add(Store.map("id", g.id, "name", g.name, "price", String.valueOf(g.price), "imagePath", g.imagePath));
            }
            return out;
        });
        m.put("daShangPresent", this::give);
        m.put("receiverLiWu", r -> st.giftsReceived(st.member(r.str("memberId")).id));
        m.put("getSiMiPriceByMemberId", r -> {
            Member me = st.member(r.str("memberId"));
            int price = price(me);
            if (me.gold < price) {
                throw new Fail("金币余额不足");
            }
            return String.valueOf(price);
        });
        m.put("lookSiMiPic", this::unlock);
        m.put("checkMsg", r -> {
            Member me = st.member(r.str("memberId"));
            st.member(r.str("otherMemberId"));
            if (r.str("content").isEmpty()) {
                throw new Fail("请选择图片");
            }
            if (me.id.equals(r.str("otherMemberId"))) {
                throw new Fail("不能发给自己");
            }
            r.msg = "可以发送";
            return null;
        });
    }

    /** The gold a private picture costs this viewer: free for VIPs. */
    private int price(Member viewer) {
        return st.isVip(viewer) ? 0 : st.config("privatePicturePrice", 10);
    }

    private Object give(Req r) {
        Member me = st.member(r.str("sendMemberId"));
        Member to = st.member(r.str("receiverMemberId"));
        Gift gift = null;
        for (Gift g : st.seed.gifts) {
            if (g.id.equals(r.str("presentId"))) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new Fail("礼物不存在");
        }
        if (me == to) {
            throw new Fail("不能给自己送礼物");
        }
        if (me.gold < gift.price) {
            throw new Fail("金币余额不足，请先充值");
        }
        // The receiver is credited half the price, as the chat's gift message tells them.
        int credit = gift.price / 2;
        me.gold -= gift.price;
        to.gold += credit;
        GiftSent s = new GiftSent();
        s.from = me.id;
        s.to = to.id;
        s.giftId = gift.id;
        s.time = System.currentTimeMillis();
        st.giftsSent.add(s);
        st.ledger(me.id, 2, "赠送 " + to.ncName + " " + gift.name + " -" + gift.price);
        st.ledger(to.id, 2, "收到 " + me.ncName + " 的" + gift.name + " +" + credit);
        r.msg = "赠送成功";
        return String.valueOf(me.gold);
    }

    /** Unlocks one private picture of otherMemberId: the viewer pays, the sender earns. */
    private Object unlock(Req r) {
        Member me = st.member(r.str("memberId"));
        Member owner = st.member(r.str("otherMemberId"));
        int price = me == owner ? 0 : price(me);
        if (me.gold < price) {
            throw new Fail("金币不足，无法查看");
        }
        if (price > 0) {
            me.gold -= price;
            owner.gold += price;
            st.ledger(me.id, 2, "查看 " + owner.ncName + " 的私密照片 -" + price);
            st.ledger(owner.id, 2, me.ncName + " 查看了你的私密照片 +" + price);
        }
        r.msg = "查看成功";
        return null;
    }
}
