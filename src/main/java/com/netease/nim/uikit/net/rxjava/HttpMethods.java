/*
 * Builds one Retrofit client over OkHttp and exposes each server call as a method that pairs the
 * APIService call's Observable with the caller's Subscriber. getInstance creates the single
 * instance lazily and reads the static BASE_URL at that moment. BASE_URL must therefore be set
 * before the first call, and later changes to it have no effect. Each public method passes its
 * RequestBody unchanged, or nothing for the four parameterless calls, to toSubscribe. toSubscribe
 * runs the request on the io scheduler and delivers onNext, onError and onCompleted on the Android
 * main thread. ResponseConverterFactory decodes the responses.
 */
package com.netease.nim.uikit.net.rxjava;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求的统一入口：每个方法对应 APIService 的一个接口，在 io 线程请求，在主线程回调
 */
public class HttpMethods {

    /**
     * 服务器地址，APP 启动时从设置中读取
     */
    public static String BASE_URL;
    /**
     * Seconds for both the connect and the read timeout. When either phase exceeds 15 s the call
     * fails, and ProgressSubscriber turns the SocketTimeoutException into its network message.
     */
    private static final int DEFAULT_TIMEOUT = 15;
    /**
     * Lazily created singleton, guarded by the synchronized getInstance. It is never reset, so the
     * first BASE_URL used stays for the process.
     */
    private static HttpMethods instance;
    /**
     * Retrofit-generated implementation of APIService, shared by all the public methods.
     */
    private final APIService apiService;

    /**
     * Private, so only getInstance constructs it. Retrofit rejects a null base URL. A null
     * BASE_URL therefore makes construction throw, and instance stays null for the next attempt.
     */
    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();
        // The converter factory decides how response bodies become the Observable item types.
        // RxJavaCallAdapterFactory is what lets APIService methods return rx.Observable instead of
        // a Retrofit Call.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();
        apiService = retrofit.create(APIService.class);
    }

    /**
     * synchronized so that two threads making the first call at once cannot build two clients.
     * Every later call still takes the lock, which costs little next to a network request.
     */
    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            // Reached only on the first call, or again after a failed construction left instance
            // null.
            instance = new HttpMethods();
        }
        return instance;
    }

    /**
     * Raw Observable and Subscriber types let one helper serve every endpoint whatever its item
     * type. Because of that, a Subscriber expecting the wrong type fails with a ClassCastException
     * only where the value is first used as that type.
     */
    @SuppressWarnings("unchecked")
    private void toSubscribe(Observable o, Subscriber s) {
        // subscribeOn moves the HTTP call off the caller's thread, unsubscribeOn keeps the
        // teardown of a cancelled call off the main thread, and observeOn lets subscribers touch
        // views. Nothing is returned, so the only way to cancel is the Subscriber's own
        // unsubscribe, which ProgressSubscriber does when its dialog is cancelled.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Every wrapper from here on follows one pattern. It gets the call's Observable from
     * apiService, which does not start the request yet, and hands it to toSubscribe, whose
     * subscribe does start it. A new endpoint needs a matching APIService method and one more
     * wrapper here.
     */
    public void forget(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.forget(body), subscriber);
    }

    public void updatePrice(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.updatePrice(body), subscriber);
    }

    public void register(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.register(body), subscriber);
    }

    public void sendCode(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.sendCode(body), subscriber);
    }

    public void saveGuanZhu(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.saveGuanZhu(body), subscriber);
    }

    public void tiXian(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.tiXian(body), subscriber);
    }

    public void login(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.login(body), subscriber);
    }

    public void bindMobile(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.bindMobile(body), subscriber);
    }

    public void getSettingInfo(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getSettingInfo(body), subscriber);
    }

    /**
     * One of the four calls without a body: the Subscriber is the only argument, and the
     * APIService method takes none.
     */
    public void getVersionInfo(Subscriber subscriber) {
        toSubscribe(apiService.getVersionInfo(), subscriber);
    }

    public void getMemberCenterInfo(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getMemberCenterInfo(body), subscriber);
    }

    public void updateMember(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.updateMember(body), subscriber);
    }

    public void verify(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.verify(body), subscriber);
    }

    public void trueNameRengZheng(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.trueNameRengZheng(body), subscriber);
    }

    public void dt_list(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.dt_list(body), subscriber);
    }

    public void dt_gz_list(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.dt_gz_list(body), subscriber);
    }

    public void listDynamicPaiHangBang(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listDynamicPaiHangBang(body), subscriber);
    }

    public void deleteDongTai(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.deleteDongTai(body), subscriber);
    }

    public void savePingLun(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.savePingLun(body), subscriber);
    }

    public void saveDianZan(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.saveDianZan(body), subscriber);
    }

    public void getBannerList(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getBannerList(body), subscriber);
    }

    public void listGuanZhunMsg(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listGuanZhunMsg(body), subscriber);
    }

    public void listZanMsg(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listZanMsg(body), subscriber);
    }

    public void listPushMsg(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listPushMsg(body), subscriber);
    }

    public void checkMsg(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.checkMsg(body), subscriber);
    }

    public void createOrder(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.createOrder(body), subscriber);
    }

    public void getMyFenSi(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getMyFenSi(body), subscriber);
    }

    public void getMyFriend(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getMyFriend(body), subscriber);
    }

    public void getGuanZhuMember(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getGuanZhuMember(body), subscriber);
    }

    public void getOtherMemberInfo(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getOtherMemberInfo(body), subscriber);
    }

    public void getSiMiPriceByMemberId(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getSiMiPriceByMemberId(body), subscriber);
    }

    public void lookSiMiPic(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.lookSiMiPic(body), subscriber);
    }

    public void bindCode(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.bindCode(body), subscriber);
    }

    public void deleteWish(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.deleteWish(body), subscriber);
    }

    public void finishWish(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.finishWish(body), subscriber);
    }

    public void listWish(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listWish(body), subscriber);
    }

    public void getWishMoney(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getWishMoney(body), subscriber);
    }

    public void getWishById(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getWishById(body), subscriber);
    }

    public void saveWishHelp(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.saveWishHelp(body), subscriber);
    }

    public void listWishHelp(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listWishHelp(body), subscriber);
    }

    public void updateWishHelp(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.updateWishHelp(body), subscriber);
    }

    public void createWish(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.createWish(body), subscriber);
    }

    public void getDictionaryItemList(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getDictionaryItemList(body), subscriber);
    }

    public void updateTiXianInfo(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.updateTiXianInfo(body), subscriber);
    }

    public void getInfoByMemberId(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getInfoByMemberId(body), subscriber);
    }

    public void getMsgTipNum(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getMsgTipNum(body), subscriber);
    }

    public void listTiXian(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listTiXian(body), subscriber);
    }

    public void listTiXianItem(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listTiXianItem(body), subscriber);
    }

    public void listChargeVip(Subscriber subscriber) {
        toSubscribe(apiService.listChargeVip(), subscriber);
    }

    public void listCashNote(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listCashNote(body), subscriber);
    }

    public void listChargeGold(Subscriber subscriber) {
        toSubscribe(apiService.listChargeGold(), subscriber);
    }

    public void getWalletInfo(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getWalletInfo(body), subscriber);
    }

    public void duiHuanYyjj(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.duiHuanYyjj(body), subscriber);
    }

    public void getLookMeMember(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getLookMeMember(body), subscriber);
    }

    public void getShareMember(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getShareMember(body), subscriber);
    }

    public void fridJiaSu(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.fridJiaSu(body), subscriber);
    }

    public void callMember(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.callMember(body), subscriber);
    }

    public void daShangPresent(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.daShangPresent(body), subscriber);
    }

    public void listPresent(Subscriber subscriber) {
        toSubscribe(apiService.listPresent(), subscriber);
    }

    public void receiverLiWu(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.receiverLiWu(body), subscriber);
    }

    public void getMemberInfoByMemberId(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getMemberInfoByMemberId(body), subscriber);
    }

    public void yaoYiYao(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.yaoYiYao(body), subscriber);
    }

    public void getSharkNumbers(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getSharkNumbers(body), subscriber);
    }

    public void listWishMsg(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listWishMsg(body), subscriber);
    }

    public void listVedio(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listVedio(body), subscriber);
    }

    public void delPingLun(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.delPingLun(body), subscriber);
    }

    public void getYwjjInfo(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getYwjjInfo(body), subscriber);
    }

    public void getDongTaiById(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.getDongTaiById(body), subscriber);
    }

    public void listPingLun(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.listPingLun(body), subscriber);
    }

    /**
     * The body is forwarded unchanged, so its encoding and content type are entirely up to the
     * caller. AllScreensTest, for one, sends Des3Util output as application/json.
     */
    public void createDynamic(Subscriber subscriber, RequestBody body) {
        toSubscribe(apiService.createDynamic(body), subscriber);
    }
}
