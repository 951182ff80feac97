/*
 * Declares the server calls as a Retrofit interface for RxJava 1: each method sends a POST to a
 * path relative to the configured base URL and returns an Observable that emits the parsed reply
 * once. The request runs on subscription, and a second subscription sends it again. Callers build
 * the RequestBody themselves. Each reply is typed as a BaseBean envelope, either raw when only its
 * status and msg are used or parameterized with the type of its data. The interface is
 * package-private, so only code in this package can create or call it.
 */
package com.netease.nim.uikit.net.rxjava;

import com.netease.nim.uikit.net.entity.BannerBean;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.DetailListBean;
import com.netease.nim.uikit.net.entity.FriendsListBean;
import com.netease.nim.uikit.net.entity.JJBean;
import com.netease.nim.uikit.net.entity.KeFuEntity;
import com.netease.nim.uikit.net.entity.LoginBean;
import com.netease.nim.uikit.net.entity.LookMemberListBean;
import com.netease.nim.uikit.net.entity.LookMemberResult;
import com.netease.nim.uikit.net.entity.MeGiftBean;
import com.netease.nim.uikit.net.entity.MemberBean;
import com.netease.nim.uikit.net.entity.MessageBean;
import com.netease.nim.uikit.net.entity.MsgTiShiBean;
import com.netease.nim.uikit.net.entity.OtherMsgBean;
import com.netease.nim.uikit.net.entity.PayResultBean;
import com.netease.nim.uikit.net.entity.RechargeBean;
import com.netease.nim.uikit.net.entity.RechargeBondBean;
import com.netease.nim.uikit.net.entity.SettingInfo;
import com.netease.nim.uikit.net.entity.SuperVipBean;
import com.netease.nim.uikit.net.entity.SystemMsgBean;
import com.netease.nim.uikit.net.entity.TiXianNote;
import com.netease.nim.uikit.net.entity.TxBean;
import com.netease.nim.uikit.net.entity.UserBean;
import com.netease.nim.uikit.net.entity.VerifyBean;
import com.netease.nim.uikit.net.entity.VideoGiftBean;
import com.netease.nim.uikit.net.entity.WalletResult;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.netease.nim.uikit.net.entity.WishRecordBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 所有的请求都写这里
 */

interface APIService {
    /**
     * Retrofit sends the caller's RequestBody unchanged, with that body's own media type, so the
     * caller chooses JSON or form encoding.
     */
    @POST("forgetPassword.client")
    Observable<BaseBean> forget(@Body RequestBody params);

    /**
     * The raw BaseBean gives the caller only the envelope, with no typed data.
     */
    @POST("updatePrice.client")
    Observable<BaseBean> updatePrice(@Body RequestBody params);
    @POST("registerMember.client")
    Observable<BaseBean> register(@Body RequestBody params);

    @POST("sendMsg.client")
    Observable<BaseBean> sendCode(@Body RequestBody params);

    @POST("trueNameRengZheng.client")
    Observable<BaseBean> trueNameRengZheng(@Body RequestBody params);

    @POST("saveGuanZhu.client")
    Observable<BaseBean> saveGuanZhu(@Body RequestBody params);

    @POST("tiXian.client")
    Observable<BaseBean> tiXian(@Body RequestBody params);

    /**
     * The method name differs from its path: verify calls getInfoByMemberId.client, while the Java
     * method getInfoByMemberId further down calls another path.
     */
    @POST("getInfoByMemberId.client")
    Observable<BaseBean<VerifyBean>> verify(@Body RequestBody params);

    /**
     * login, authorLogin and registerWeChat all return LoginBean data, so one handler can process
     * any of the three results.
     */
    @POST("loginMember.client")
    Observable<BaseBean<LoginBean>> login(@Body RequestBody params);

    //第三方授权登录
    @POST("authorLogin.client")
    Observable<BaseBean<LoginBean>> authorLogin(@Body RequestBody params);

    //bindMobile
    @POST("bindMobile.client")
    Observable<BaseBean> bindMobile(@Body RequestBody params);

    //注册微信
    @POST("registerWeChat.client")
    Observable<BaseBean<LoginBean>> registerWeChat(@Body RequestBody params);

    /**
     * SettingInfo is the data type of the reply.
     */
    @POST("getSettingInfo.client")
    Observable<BaseBean<SettingInfo>> getSettingInfo(@Body RequestBody params);

    /**
     * With no parameter, Retrofit sends this POST with an empty body.
     */
    @POST("getVersionInfo.client")
    Observable<BaseBean<VersionBean>> getVersionInfo();

    /**
     * The data is a plain String, so the caller does any further parsing.
     */
    @POST("getTanChuMsg.client")
    Observable<BaseBean<String>> getTanChuMsg(@Body RequestBody params);

    @POST("getMemberCenterInfo.client")
    Observable<BaseBean<UserBean>> getMemberCenterInfo(@Body RequestBody params);

    /**
     * dt_list, dt_gz_list, listDynamicPaiHangBang and listVedio all return List<DTBean>, so one
     * list item layout can show any of them.
     */
    @POST("listDynamic.client")
    Observable<BaseBean<List<DTBean>>> dt_list(@Body RequestBody params);

    @POST("gzListDynamic.client")
    Observable<BaseBean<List<DTBean>>> dt_gz_list(@Body RequestBody params);

    @POST("listDynamicPaiHangBang.client")
    Observable<BaseBean<List<DTBean>>> listDynamicPaiHangBang(@Body RequestBody params);

    @POST("createDynamic.client")
    Observable<BaseBean> createDynamic(@Body RequestBody params);

    @POST("deleteDongTai.client")
    Observable<BaseBean> deleteDongTai(@Body RequestBody params);

    @POST("savePingLun.client")
    Observable<BaseBean> savePingLun(@Body RequestBody params);

    @POST("saveDianZan.client")
    Observable<BaseBean> saveDianZan(@Body RequestBody params);

    @POST("getBannerList.client")
    Observable<BaseBean<List<BannerBean>>> getBannerList(@Body RequestBody params);

    /**
     * The data arrives as a boxed Integer rather than a bean.
     */
    @POST("getUnreadSystemNumber.client")
    Observable<BaseBean<Integer>> getUnreadSystemNumber(@Body RequestBody params);

    /**
     * listGuanZhunMsg, listZanMsg, listPushMsg and listWishMsg share the SystemMsgBean item type.
     */
    @POST("listGuanZhunMsg.client")
    Observable<BaseBean<List<SystemMsgBean>>> listGuanZhunMsg(@Body RequestBody params);

    @POST("listZanMsg.client")
    Observable<BaseBean<List<SystemMsgBean>>> listZanMsg(@Body RequestBody params);

    @POST("listPushMsg.client")
    Observable<BaseBean<List<SystemMsgBean>>> listPushMsg(@Body RequestBody params);

    @POST("checkMsg.client")
    Observable<BaseBean> checkMsg(@Body RequestBody params);

    /**
     * PayResultBean is the data type of the reply.
     */
    @POST("createOrder.client")
    Observable<BaseBean<PayResultBean>> createOrder(@Body RequestBody params);

    @POST("updateMember.client")
    Observable<BaseBean> updateMember(@Body RequestBody params);

    /**
     * getMyFenSi, getMyFriend and getGuanZhuMember return the same FriendsListBean item type.
     */
    @POST("getMyFenSi.client")
    Observable<BaseBean<List<FriendsListBean>>> getMyFenSi(@Body RequestBody params);

    @POST("getMyFriend.client")
    Observable<BaseBean<List<FriendsListBean>>> getMyFriend(@Body RequestBody params);

    @POST("getGuanZhuMember.client")
    Observable<BaseBean<List<FriendsListBean>>> getGuanZhuMember(@Body RequestBody params);

    @POST("getOtherMemberInfo.client")
    Observable<BaseBean<OtherMsgBean>> getOtherMemberInfo(@Body RequestBody params);

    /**
     * This call returns its value as a String, not as a number.
     */
    @POST("getSiMiPriceByMemberId.client")
    Observable<BaseBean<String>> getSiMiPriceByMemberId(@Body RequestBody params);

    @POST("lookSiMiPic.client")
    Observable<BaseBean> lookSiMiPic(@Body RequestBody params);

    @POST("bindCode.client")
    Observable<BaseBean<String>> bindCode(@Body RequestBody params);

    @POST("deleteWish.client")
    Observable<BaseBean> deleteWish(@Body RequestBody params);

    @POST("createWish.client")
    Observable<BaseBean> createWish(@Body RequestBody params);

    @POST("finishWish.client")
    Observable<BaseBean> finishWish(@Body RequestBody params);

    /**
     * listWish returns a list of WishListBean, while getWishById returns a single WishListBean.
     */
    @POST("listWish.client")
    Observable<BaseBean<List<WishListBean>>> listWish(@Body RequestBody params);

    @POST("getWishMoney.client")
    Observable<BaseBean<String>> getWishMoney(@Body RequestBody params);

    @POST("getWishById.client")
    Observable<BaseBean<WishListBean>> getWishById(@Body RequestBody params);

    @POST("saveWishHelp.client")
    Observable<BaseBean> saveWishHelp(@Body RequestBody params);

    /**
     * Items are WishRecordBean, not WishListBean.
     */
    @POST("listWishHelp.client")
    Observable<BaseBean<List<WishRecordBean>>> listWishHelp(@Body RequestBody params);

    @POST("updateWishHelp.client")
    Observable<BaseBean> updateWishHelp(@Body RequestBody params);

    @POST("getDictionaryItemList.client")
    Observable<BaseBean<List<KeFuEntity>>> getDictionaryItemList(@Body RequestBody params);

    @POST("heartConnect.client")
    Observable<BaseBean> heartConnect(@Body RequestBody params);

    @POST("updateTiXianInfo.client")
    Observable<BaseBean> updateTiXianInfo(@Body RequestBody params);

    /**
     * Despite its name, this method calls getMemberTiXianInfo.client and returns TxBean, which is
     * not the verify call above.
     */
    @POST("getMemberTiXianInfo.client")
    Observable<BaseBean<TxBean>> getInfoByMemberId(@Body RequestBody params);

    @POST("getMsgTipNum.client")
    Observable<BaseBean<MsgTiShiBean>> getMsgTipNum(@Body RequestBody params);

    @POST("listTiXian.client")
    Observable<BaseBean<List<TiXianNote>>> listTiXian(@Body RequestBody params);

    /**
     * Despite the list prefix, the data is one WalletResult object rather than a List.
     */
    @POST("listTiXianItem.client")
    Observable<BaseBean<WalletResult>> listTiXianItem(@Body RequestBody params);

    /**
     * listChargeGold and listChargeVip take no body and return the same RechargeBondBean item
     * type.
     */
    @POST("listChargeGold.client")
    Observable<BaseBean<List<RechargeBondBean>>> listChargeGold();

    @POST("listChargeVip.client")
    Observable<BaseBean<List<RechargeBondBean>>> listChargeVip();

    @POST("listCashNote.client")
    Observable<BaseBean<List<DetailListBean>>> listCashNote(@Body RequestBody params);

    @POST("getWalletInfo.client")
    Observable<BaseBean<RechargeBean>> getWalletInfo(@Body RequestBody params);

    @POST("duiHuanYyjj.client")
    Observable<BaseBean> duiHuanYyjj(@Body RequestBody params);

    /**
     * getLookMeMember wraps its data in LookMemberResult, while getShareMember and
     * getSearchMeMember return bare lists of LookMemberListBean.
     */
    @POST("getLookMeMember.client")
    Observable<BaseBean<LookMemberResult>> getLookMeMember(@Body RequestBody params);

    @POST("getShareMember.client")
    Observable<BaseBean<List<LookMemberListBean>>> getShareMember(@Body RequestBody params);

    @POST("getSearchMeMember.client")
    Observable<BaseBean<List<LookMemberListBean>>> getSearchMeMember(@Body RequestBody params);

    /**
     * The method name fridJiaSu differs from its path jiaSuMember.client.
     */
    @POST("jiaSuMember.client")
    Observable<BaseBean<String>> fridJiaSu(@Body RequestBody params);

    @POST("getHongBaoShow.client")
    Observable<BaseBean> getHongBaoShow(@Body RequestBody params);

    @POST("callMember.client")
    Observable<BaseBean<String>> callMember(@Body RequestBody params);

    @POST("daShangPresent.client")
    Observable<BaseBean> daShangPresent(@Body RequestBody params);

    /**
     * With no parameter, this POST is sent with an empty body and returns VideoGiftBean items.
     */
    @POST("listPresent.client")
    Observable<BaseBean<List<VideoGiftBean>>> listPresent();

    /**
     * Items are MeGiftBean, not the VideoGiftBean type that listPresent returns.
     */
    @POST("receiverLiWu.client")
    Observable<BaseBean<List<MeGiftBean>>> receiverLiWu(@Body RequestBody params);

    /**
     * Like the other methods without a parameter, this one sends an empty body.
     */
    @POST("getSuperVipInfo.client")
    Observable<BaseBean<SuperVipBean>> getSuperVipInfo();

    @POST("getMemberInfoByMemberId.client")
    Observable<BaseBean<MemberBean>> getMemberInfoByMemberId(@Body RequestBody params);

    @POST("yaoYiYao.client")
    Observable<BaseBean<String>> yaoYiYao(@Body RequestBody params);

    @POST("getSharkNumbers.client")
    Observable<BaseBean<String>> getSharkNumbers(@Body RequestBody params);

    @POST("listWishMsg.client")
    Observable<BaseBean<List<SystemMsgBean>>> listWishMsg(@Body RequestBody params);

    @POST("listVedio.client")
    Observable<BaseBean<List<DTBean>>> listVedio(@Body RequestBody params);

    @POST("delPingLun.client")
    Observable<BaseBean> delPingLun(@Body RequestBody params);

    @POST("getYwjjInfo.client")
    Observable<BaseBean<JJBean>> getYwjjInfo(@Body RequestBody params);

    /**
     * This call returns one DTBean, the same type used as the item of the list calls.
     */
    @POST("getDongTaiById.client")
    Observable<BaseBean<DTBean>> getDongTaiById(@Body RequestBody params);

    /**
     * Items are MessageBean.
     */
    @POST("listPingLun.client")
    Observable<BaseBean<List<MessageBean>>> listPingLun(@Body RequestBody params);
}
