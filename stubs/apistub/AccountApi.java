// Stand-in for the app's backend (API server): accounts, SMS codes, profiles, settings,
// version, banners and the FAQ dictionary.
package apistub;

import apistub.ApiServer.Fail;
import apistub.ApiServer.Handler;
import apistub.ApiServer.Req;
import apistub.Store.Member;
import apistub.Store.Post;
import apistub.Store.Sms;
import apistub.Store.Visit;
import apistub.Store.Wish;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private static final long CODE_TTL = 10 * 60 * 1000L;
    private static final String[] PROFILE_KEYS = {"ncName", "birthDay", "tizhong", "tixing", "zhiye", "xingzuo",
        "shouru", "sfgouche", "sfjsyuehui", "signInfo", "qinggan", "city", "xueli", "shengao"};

    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> m) {
        m.put("sendMsg", this::sendMsg);
        m.put("registerMember", this::register);
        m.put("loginMember", this::login);
        m.put("forgetPassword", this::forget);
        m.put("bindMobile", this::bindMobile);
        m.put("updateMember", this::updateMember);
        m.put("trueNameRengZheng", this::trueName);
        m.put("getInfoByMemberId", r -> {
            Member me = st.member(r.str("memberId"));
            int rz = me.rzStatus.isEmpty() ? -1 : Integer.parseInt(me.rzStatus);
            return Store.map("id", me.id, "realPic", me.realPic, "trueName", me.trueName, "rzStatus", rz);
        });
        m.put("getMemberCenterInfo", this::centerInfo);
        m.put("getOtherMemberInfo", this::otherInfo);
        m.put("getMemberInfoByMemberId", r -> {
            Member me = st.member(r.str("memberId"));
            return Store.map("id", me.id, "name", me.ncName, "headPic", me.headPic, "isSupperVip", me.superVip,
                    "superVipCode", me.superVipCode);
        });
        m.put("getSettingInfo", r -> {
            Member me = st.member(r.str("memberId"));
            return Store.map("talkStatus", me.talkStatus, "talkGoldNumber", me.talkGoldNumber,
                    "smPictureStatus", me.smPictureStatus, "smPictureGoldNumber", me.smPictureGoldNumber,
                    "rzStatus", me.rzStatus, "realPic", me.realPic);
        });
        m.put("updatePrice", this::updatePrice);
        m.put("getVersionInfo", r -> st.seed.version);
        m.put("getBannerList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, String> b : Store.list(st.seed.banners.get(r.str("code")))) {
                out.add(Store.map("bannerPath", link(r, b.get("bannerPath")), "linkPath", link(r, b.get("linkPath"))));
            }
            return out;
        });
        m.put("getDictionaryItemList", r -> Store.list(st.seed.dictionary.get(r.str("code"))));
    }

    /** A seed link: relative ones point at this server. */
    private static String link(Req r, String value) {
        String v = Store.nz(value);
        return v.isEmpty() || v.startsWith("http") ? v : r.host + "/" + v;
    }

    private static String mobile(Req r) {
        String mobile = r.str("mobile", "phone");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(Req r) {
        String password = r.str("password", "pwd");
        if (password.length() < 6) {
            throw new Fail("密码至少6位");
        }
        return password;
    }

    private Object sendMsg(Req r) {
        String mobile = mobile(r);
        int type = r.num("type", 0);
        Member owner = st.byMobile(mobile);
        if (type == 0 && owner != null) {
            throw new Fail("该手机号已注册，请直接登录");
        }
        if (type == 1 && owner == null) {
            throw new Fail("该手机号尚未注册");
        }
        if (type == 2 && owner != null) {
            throw new Fail("该手机号已被其他账号绑定");
        }
        Sms s = new Sms();
        s.sendId = st.nextId();
        s.mobile = mobile;
        s.type = type;
        s.code = String.format("%06d", st.random.nextInt(1000000));
        s.time = System.currentTimeMillis();
        st.sms.add(s);
        st.lastCodes.put(mobile, s.code);
        System.out.println("SMS code for " + mobile + ": " + s.code);
        r.msg = "验证码已发送";
        return s.sendId;
    }

    /** Checks the SMS code (by sendId when given, else the mobile's latest) and uses it up. */
    private void checkCode(Req r, String mobile) {
        String code = r.str("code");
        if (code.isEmpty()) {
            throw new Fail("请输入验证码");
        }
        String sendId = r.str("sendId");
        Sms found = null;
        for (Sms s : st.sms) {
            if (s.mobile.equals(mobile) && (sendId.isEmpty() || s.sendId.equals(sendId))) {
                found = s;
            }
        }
        if (found == null || found.used || !found.code.equals(code)) {
            throw new Fail("验证码错误");
        }
        if (System.currentTimeMillis() - found.time > CODE_TTL) {
            throw new Fail("验证码已过期，请重新获取");
        }
        found.used = true;
    }

    private Object register(Req r) {
        String mobile = mobile(r);
        String password = password(r);
        if (st.byMobile(mobile) != null) {
            throw new Fail("该手机号已注册，请直接登录");
        }
        Member inviter = null;
        String invite = r.str("inviteCode", "yqCode", "invite");
        if (!invite.isEmpty()) {
            inviter = WalletApi.byCode(st, invite);
            if (inviter == null) {
                throw new Fail("邀请码不存在");
            }
        }
        checkCode(r, mobile);
        Member m = new Member();
        m.mobile = mobile;
        m.password = password;
        m.sex = r.str("sex");
        m.ncName = r.str("ncName", "nickName");
        m.hongBao = st.configDouble("newMemberHongBao", 0);
        st.addMember(m);
        if (m.ncName.isEmpty()) {
            m.ncName = "用户" + mobile.substring(7);
        }
        if (inviter != null) {
            m.inviteMemberId = inviter.id;
        }
        if (m.hongBao > 0) {
            st.ledger(m.id, 0, "新人红包 +" + Store.money(m.hongBao));
        }
        r.msg = "注册成功";
        return m.id;
    }

    private Object login(Req r) {
        Member m = st.byMobile(r.str("mobile", "phone"));
        if (m == null) {
            throw new Fail("该手机号尚未注册");
        }
        if (!m.password.equals(r.str("password", "pwd"))) {
            throw new Fail("密码错误，请重新输入");
        }
        boolean first = !m.loggedIn;
        m.loggedIn = true;
        r.msg = "登录成功";
        return Store.map("id", m.id, "ncName", m.ncName, "headPic", m.headPic, "sex", m.sex, "mobile", m.mobile,
                "userCode", m.userCode, "inviteMemberId", m.inviteMemberId, "wyToken", m.wyToken, "ewm", "",
                "txMoney", Store.money(m.hongBao), "firstLogin", first ? "1" : "0", "zfbNo", m.zfbNo,
                "wxNo", m.wxNo, "trueName", m.trueName, "showHongBao", first && m.hongBao > 0 ? "1" : "0",
                "superVip", m.superVip, "superVipCode", m.superVipCode);
    }

    private Object forget(Req r) {
        String mobile = mobile(r);
        String password = password(r);
        Member m = st.byMobile(mobile);
        if (m == null) {
            throw new Fail("该手机号尚未注册");
        }
        checkCode(r, mobile);
        m.password = password;
        r.msg = "密码已重置，请重新登录";
        return null;
    }

    private Object bindMobile(Req r) {
        Member me = st.member(r.str("memberId"));
        String mobile = mobile(r);
        Member owner = st.byMobile(mobile);
        if (owner != null && owner != me) {
            throw new Fail("该手机号已被其他账号绑定");
        }
        checkCode(r, mobile);
        me.mobile = mobile;
        r.msg = "绑定成功";
        return null;
    }

    private Object updateMember(Req r) {
        Member me = st.member(r.str("id", "memberId"));
        if (r.has("ncName") && r.str("ncName").isEmpty()) {
            throw new Fail("昵称不能为空");
        }
        for (String key : PROFILE_KEYS) {
            if (r.has(key)) {
                try {
                    Member.class.getDeclaredField(key).set(me, r.str(key));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (r.has("headPic")) {
            me.headPic = st.media(r.str("headPic"), r.host);
        }
        r.msg = "保存成功";
        return null;
    }

    private Object trueName(Req r) {
        Member me = st.member(r.str("memberId"));
        if (r.str("trueName").isEmpty()) {
            throw new Fail("请输入真实姓名");
        }
        if (r.str("realPath", "realPic").isEmpty()) {
            throw new Fail("请上传认证照片");
        }
        me.trueName = r.str("trueName");
        me.realPic = st.media(r.str("realPath", "realPic"), r.host);
        me.rzStatus = "0";
        r.msg = "已提交，请等待审核";
        return null;
    }

    private Object centerInfo(Req r) {
        Member me = st.member(r.str("memberId"));
        Map<String, Object> info = st.profile(me);
        info.put("msgPrice", String.valueOf(me.talkGoldNumber));
        info.put("simiPrice", String.valueOf(me.smPictureGoldNumber));
        return Store.map("numbers", Store.map("guanZhuNum", st.following(me.id).size(),
                "fenSiNum", st.fans(me.id).size(), "friendNum", st.friends(me.id).size()), "memberInfo", info);
    }

    private Object otherInfo(Req r) {
        String viewer = r.str("memberId");
        Member target = st.member(r.str("otherMemberId"));
        if (st.members.containsKey(viewer) && !viewer.equals(target.id)) {
            Visit v = new Visit();
            v.from = viewer;
            v.to = target.id;
            v.time = System.currentTimeMillis();
            st.visits.add(0, v);
        }
        List<String> pics = new ArrayList<>();
        for (Post p : st.posts) {
            if (p.memberId.equals(target.id) && p.type == 0 && !p.picList.isEmpty() && pics.size() < 4) {
                pics.add(p.picList.split(",")[0]);
            }
        }
        List<String> wishPics = new ArrayList<>();
        for (Wish w : st.wishes) {
            if (w.memberId.equals(target.id) && !w.picList.isEmpty()) {
                wishPics.add(w.picList.split(",")[0]);
            }
        }
        return Store.map("memberInfo", st.profile(target), "dongTaiList", pics, "wishList", wishPics,
                "liWuList", st.giftsReceived(target.id), "fsNumber", st.fans(target.id).size(),
                "sfgz", st.follows(viewer, target.id) ? 1 : 0, "sfdc", st.greetedToday(viewer, target.id) ? 1 : 0,
                "canJiaSu", st.spedUpToday(viewer, target.id) ? 1 : 0, "wishMoney", Store.money(target.yyjj));
    }

    /** type 1 chat, 0 private pictures; status switches charging on/off, money sets the price. */
    private Object updatePrice(Req r) {
        Member me = st.member(r.str("memberId"));
        int type = r.num("type", -1);
        if (type != 0 && type != 1) {
            throw new Fail("类型错误");
        }
        if (r.has("status")) {
            int status = r.num("status", 0) == 1 ? 1 : 0;
            if (type == 1) {
                me.talkStatus = status;
            } else {
                me.smPictureStatus = status;
            }
        }
        if (r.has("money")) {
            int money = r.num("money", -1);
            if (money < 0 || money % 2 != 0) {
                throw new Fail("请输入偶数金额");
            }
            if (type == 1) {
                me.talkGoldNumber = money;
            } else {
                me.smPictureGoldNumber = money;
            }
        }
        r.msg = "设置成功";
        return null;
    }
}
