// Stand-in for the app's backend (API server): wallet balances, withdrawals and records,
// payout accounts, invite codes, VIP plans, gold packs and orders (orders stay unpaid).
package apistub;

import apistub.ApiServer.Fail;
import apistub.ApiServer.Handler;
import apistub.ApiServer.Req;
import apistub.Store.Cash;
import apistub.Store.Member;
import apistub.Store.Order;
import apistub.Store.Plan;
import apistub.Store.TxOption;
import apistub.Store.Withdrawal;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each handler added by routes finds the member by memberId in the shared Store and reads or
 * changes that Member's balances in place, so every later call sees the change. A withdrawal takes
 * the amount off the balance at once and puts a Withdrawal with status "0" and an empty handle
 * time at the front of the list. It also writes a ledger line, and nothing in this class moves
 * that record past status "0". Orders are stored and answered with payment payloads, and bindCode
 * sets a member's inviter only once, using byCode.
 */
final class WalletApi {
    private static final String[] TX_NAMES = {"新人红包", "愿望币", "收益金币", "超级会员返利"};

    private final Store st;

    WalletApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> m) {
        m.put("listTiXianItem", r -> {
            Member me = st.member(r.str("memberId"));
            List<Map<String, Object>> options = new ArrayList<>();
            for (TxOption o : st.seed.withdrawOptions) {
                options.add(Store.map("id", o.id, "money", o.money));
            }
            return Store.map("goldNumber", String.valueOf(me.gold), "xinrenHongBao", Store.money(me.hongBao),
                    "yyjjMoney", Store.money(me.yyjj), "superVipMoney", Store.money(me.superVipMoney), "list", options);
        });
        m.put("getWalletInfo", r -> {
            Member me = st.member(r.str("memberId"));
            return Store.map("hongBaoMoney", Store.money(me.hongBao), "goldNumber", String.valueOf(me.gold),
                    "yyjjMoney", Store.money(me.yyjj), "superVipMoney", Store.money(me.superVipMoney));
        });
        m.put("tiXian", this::withdraw);
        m.put("listTiXian", r -> {
            Member me = st.member(r.str("memberId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Withdrawal w : st.withdrawals) {
                if (w.memberId.equals(me.id)) {
                    out.add(Store.map("serialNo", w.serialNo, "status", w.status, "txType", w.txType, "type", w.type,
                            "txsqTime", Store.date(w.time), "handleTime", w.handleTime, "money", w.money));
                }
            }
            return out;
        });
        m.put("listCashNote", r -> {
            Member me = st.member(r.str("memberId"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Cash c : st.cash) {
                if (c.memberId.equals(me.id) && c.type == r.num("type", 0)) {
                    out.add(Store.map("property", c.property, "addDate", Store.date(c.time)));
                }
            }
            return Store.page(out, r.page());
        });
        m.put("getMemberTiXianInfo", r -> {
            Member me = st.member(r.str("memberId"));
            return Store.map("id", me.id, "trueName", me.trueName, "zfbNo", me.zfbNo, "zfbName", me.zfbName,
                    "wxNo", me.wxNo, "wxName", me.wxName);
        });
        m.put("updateTiXianInfo", r -> {
            Member me = st.member(r.str("id", "memberId"));
            if (r.has("trueName")) {
                me.trueName = r.str("trueName");
            }
            if (r.has("zfbNo")) {
                me.zfbNo = r.str("zfbNo");
            }
            if (r.has("wxNo")) {
                me.wxNo = r.str("wxNo");
            }
            r.msg = "保存成功";
            return null;
        });
        m.put("listChargeVip", r -> plans(st.seed.vipPlans));
        m.put("listChargeGold", r -> plans(st.seed.goldPacks));
        m.put("createOrder", this::order);
        m.put("bindCode", this::bindCode);
    }

    private static List<Map<String, Object>> plans(List<Plan> plans) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Plan p : plans) {
            out.add(Store.map("id", p.id, "name", p.name, "money", p.money, "vipMonth", Store.nz(p.vipMonth),
                    "goldNumber", Store.nz(p.goldNumber)));
        }
        return out;
    }

    /** The member whose invite code, SVIP invite code or id this is. */
    static Member byCode(Store st, String code) {
        for (Member m : st.members.values()) {
            if (code.equals(m.userCode) || code.equals(m.superVipCode) || code.equals(m.id)) {
                return m;
            }
        }
        return null;
    }

    /** txType 0 red packet (all), 1 wish coins (50), 2 gold by option id, 3 SVIP rebate (all). */
    private Object withdraw(Req r) {
        Member me = st.member(r.str("memberId"));
        int txType = r.num("txType", -1);
        int type = r.num("type", 0) == 1 ? 1 : 0;
        if (txType < 0 || txType > 3) {
            throw new Fail("请选择提现种类！");
        }
        if ((type == 0 ? me.zfbNo : me.wxNo).isEmpty()) {
            throw new Fail(type == 0 ? "请先绑定支付宝账号" : "请先绑定微信账号");
        }
        String amount;
        if (txType == 0 || txType == 3) {
            double all = txType == 0 ? me.hongBao : me.superVipMoney;
            if (all <= 0) {
                throw new Fail("暂无可提现的" + TX_NAMES[txType]);
            }
            amount = Store.money(all);
            if (txType == 0) {
                me.hongBao = 0;
            } else {
                me.superVipMoney = 0;
            }
        } else if (txType == 1) {
            if (me.yyjj < 50) {
                throw new Fail("愿望币满50才可以提现");
            }
            me.yyjj -= 50;
            amount = "50";
        } else {
            TxOption option = null;
            for (TxOption o : st.seed.withdrawOptions) {
                if (o.id.equals(r.str("txMoney"))) {
                    option = o;
                }
            }
            if (option == null) {
                throw new Fail("请选择提现金额");
            }
            if (me.gold < option.gold) {
                throw new Fail("金币不足，无法提现");
            }
            me.gold -= option.gold;
            amount = option.money;
        }
        Withdrawal w = new Withdrawal();
        w.serialNo = "TX" + System.currentTimeMillis() + st.nextId();
        w.memberId = me.id;
        w.status = "0";
        w.txType = String.valueOf(txType);
        w.type = String.valueOf(type);
        w.money = amount;
        w.handleTime = "";
        w.time = System.currentTimeMillis();
        st.withdrawals.add(0, w);
        st.ledger(me.id, txType, TX_NAMES[txType] + "提现 -" + amount + "元");
        r.msg = "提现申请已提交，请等待审核";
        return null;
    }

    /** A VIP/SVIP plan or gold pack order: payment payloads for Alipay and WeChat; stays unpaid. */
    private Object order(Req r) {
        Member me = st.member(r.str("memberId"));
        Plan plan = null;
        List<Plan> all = new ArrayList<>(st.seed.vipPlans);
        all.addAll(st.seed.goldPacks);
        for (Plan p : all) {
            if (p.id.equals(r.str("objId"))) {
                plan = p;
            }
        }
        if (plan == null) {
            throw new Fail("套餐不存在");
        }
        Order o = new Order();
        o.id = "OD" + System.currentTimeMillis() + st.nextId();
        o.memberId = me.id;
        o.planId = plan.id;
        o.payType = r.num("payType", 0);
        o.type = r.num("type", 0);
        o.time = System.currentTimeMillis();
        st.orders.add(o);
        String appId = String.valueOf(st.seed.config.get("wxAppId"));
        String nonce = sign(o.id).substring(0, 16);
        String timestamp = String.valueOf(o.time / 1000);
        String prepayId = "prepay_" + o.id;
        r.msg = "下单成功";
        // The Alipay string and the WeChat fields are signed with unkeyed MD5 digests of order
        // values, and the prepay id is made from the order id. A real Alipay or WeChat client
        // would therefore reject them, unlike payloads issued by a payment gateway.
        return Store.map("alipay", "out_trade_no=" + o.id + "&subject=" + plan.name + "&total_amount=" + plan.money
                + "&sign=" + sign(o.id + plan.money), "wxpay", Store.map("appid", appId,
                "partnerid", String.valueOf(st.seed.config.get("wxPartnerId")), "prepayid", prepayId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp,
                "sign", sign(appId + nonce + prepayId + timestamp).toUpperCase()));
    }

    private static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object bindCode(Req r) {
        Member me = st.member(r.str("memberId"));
        String code = r.str("code");
        if (code.isEmpty()) {
            throw new Fail("请输入邀请码");
        }
        if (!me.inviteMemberId.isEmpty()) {
            throw new Fail("您已经绑定过邀请人");
        }
        Member inviter = byCode(st, code);
        if (inviter == null) {
            throw new Fail("邀请码不存在");
        }
        if (inviter == me) {
            throw new Fail("不能绑定自己的邀请码");
        }
        me.inviteMemberId = inviter.id;
        r.msg = "绑定成功";
        return inviter.id;
    }
}
