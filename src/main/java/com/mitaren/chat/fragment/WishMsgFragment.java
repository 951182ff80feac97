/*
 * Shows a wish-coin value that grows every second. It fetches the price and timer state from the
 * server, splits the shown value into a base part and an elapsed part, and runs a CountDownTimer
 * that adds a fixed step on each tick and rebuilds itself for each new cycle. initViews binds the
 * views and sets up the banner, then initData sends the banner and balance requests independently.
 * The timer, mMoney, mMin, mDay, timerTwo and countTime are shared between httpGetJJ and
 * countDown, so the refetch paths in dh and onActivityResult cancel the running timer before
 * httpGetJJ builds a new one. onDestroyView stops the timer and blocks its restart.
 */
package com.mitaren.chat.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.business.recent.GlideImageLoader;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BannerBean;
import com.netease.nim.uikit.net.entity.BannerModel;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.JJBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.MoneyNoteListActivity;
import com.mitaren.chat.activity.PlayGameActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.activity.WalletActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.fragment.FragmentLazy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WishMsgFragment extends FragmentLazy {


    @BindView(R.id.rx_progress)
    TextView rxProgress;
    @BindView(R.id.tv_jj_dh)
    TextView tvJjDh;
    @BindView(R.id.tv_wish_price)
    TextView tvWishPrice;
    @BindView(R.id.tv_jj_tx)
    TextView tvJjTx;
    @BindView(R.id.yyjjsmImg)
    ImageView yyjjsmImg;
    @BindView(R.id.tv_friends_speed)
    TextView tvFriendsSpeed;
    @BindView(R.id.iv_wish_top)
    Banner ivWishTop;
    @BindView(R.id.tv_play_game)
    TextView tvPlayGame;
    private int type;
    Unbinder unbinder;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * Elapsed part of the shown value, which httpGetJJ and the timer render as mMoney plus
     * timerTwo; httpGetJJ resets it from the server timer and each tick adds mMin to it.
     */
    BigDecimal mMoney = new BigDecimal("0.000000");
    @BindView(R.id.tv_jj_xq)
    TextView tvJjXq;


    /**
     * Kept in a field so the share callbacks can dismiss the dialog they were opened from.
     */
    private Dialog mShareDialog;
    public static WishMsgFragment getInstance(int type) {
        WishMsgFragment fr = new WishMsgFragment();
        fr.type = type;
        return fr;
    }


    /**
     * These are the per-second increment and the end-of-cycle value on the default scale.
     * httpGetJJ switches both to a tenfold finer scale when the price is from 49 up to 50, and
     * back below 49.
     */
    BigDecimal mMin = new BigDecimal("0.000001");
    BigDecimal mDay = new BigDecimal("0.1");
    /**
     * Base part of the shown value: begin divided by 10, or by 100 on the finer scale; it stays
     * null until a balance response with a price below 50 arrives.
     */
    BigDecimal timerTwo;
    /**
     * Seconds left in the current cycle: MAX_TIMER minus the server timer at first, then the full
     * MAX_TIMER after each cycle ends.
     */
    private int countTime;
    /**
     * Cycle length in seconds (24 × 60 × 60); countDown turns it into 86,400,000 milliseconds,
     * which still fits in an int.
     */
    private int MAX_TIMER = 86400;
    private CountDownTimer timer;
    /**
     * Set once the view is destroyed so that onFinish stops rebuilding the timer.
     */
    private boolean isFinish = false;

    /**
     * imgList holds the banner image paths in the same order as lunbolistBeanList, so one banner
     * position indexes both lists.
     */
    private List<String> imgList = new ArrayList<>();
    private List<BannerBean> lunbolistBeanList = new ArrayList<>();


    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fragment_wish_msg_layout, container, false);
        unbinder = ButterKnife.bind(this, localView);

        initLayout();
        initBanner();
        return localView;
    }



    /**
     * A click on a banner item opens the link path of the bean at that position in TcWebActivity,
     * under the "url" extra.
     */
    private void initBanner() {
        ivWishTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = lunbolistBeanList.get(position).getLinkPath();
                Intent intent = new Intent();
                intent.setClass(getActivity(), TcWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        })
                //设置图片加载器
                .setImageLoader(new GlideImageLoader());
    }

    @Override
    protected void initData() {
        // The two requests are independent, and each response updates only its own views.
        httpGetBanner();
        httpGetJJ();

    }


    private void httpGetBanner() {
        SubscriberOnNextListener<BaseBean> listener = o -> {
            // The isEmpty check turns a repeated response into a no-op, so the lists never get
            // duplicate entries; the response data is added as a raw collection of BannerBean.
            if (imgList.isEmpty()) {
                lunbolistBeanList.addAll((Collection) o.getData());
                for (int i = 0; i < lunbolistBeanList.size(); i++) {
                    imgList.add(lunbolistBeanList.get(i).getBannerPath());
                }
                ivWishTop.setImages(imgList).start();
            }
        };
        BannerModel bannerModel = new BannerModel("yyjjBanner");
        // The body is Des3Util.getJiaMi of the model, labelled as UTF-8 JSON; httpGetJJ and dh
        // build their bodies the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(bannerModel));
        HttpMethods.getInstance().getBannerList(new ProgressSubscriber<>(listener, getContext(), false), body);

    }


    private void httpGetJJ() {
        SubscriberOnNextListener<BaseBean> listener = o -> {
            tvWishPrice.setText(((JJBean) o.getData()).getYyjjMoney());
            // A price of 50 or more shows 0.0 and starts no timer. Below 49, the server timer is
            // scaled by one millionth and begin by one tenth; from 49 up to 50, both are scaled
            // ten times finer. Example below 49: timer 3600 and begin "5" give mMoney 0.0036 and
            // timerTwo 0.5, so the text reads 0.5036 and the cycle has 82800 seconds left.
            if (Double.parseDouble(((JJBean) o.getData()).getYyjjMoney()) >= 50) {
                rxProgress.setText("0.0");
            } else {
                if (Double.parseDouble(((JJBean) o.getData()).getYyjjMoney()) < 49) {
                    mMin = new BigDecimal("0.000001");
                    mDay = new BigDecimal("0.1");
                    mMoney = new BigDecimal(((JJBean) o.getData()).getTimer()).divide(new BigDecimal(1000000));
                    timerTwo = new BigDecimal(((JJBean) o.getData()).getBegin()).divide(new BigDecimal(10));
                } else {
                    mMoney = new BigDecimal("0.0000000");
                    mMin = new BigDecimal("0.0000001");
                    mDay = new BigDecimal("0.01");
                    mMoney = new BigDecimal(((JJBean) o.getData()).getTimer()).divide(new BigDecimal(10000000));
                    timerTwo = new BigDecimal(((JJBean) o.getData()).getBegin()).divide(new BigDecimal(100));
                }
                // countTime is positive only while the server timer is below MAX_TIMER.
                countTime = MAX_TIMER - ((JJBean) o.getData()).getTimer();
                // A begin of "2" shows only the base part and starts no timer. Any other value
                // shows the sum and starts counting; countDown must run first because it is what
                // assigns timer.
                if (!((JJBean) o.getData()).getBegin().equals("2")) {
                    rxProgress.setText(mMoney.add(timerTwo).toPlainString());
                    countDown();
                    timer.start();
                } else {
                    rxProgress.setText(timerTwo.toPlainString());
                }

            }


        };
        UserModel user = new UserModel();
        user.setMemberId(SharedHelper.readId(mContext));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(user));
        HttpMethods.getInstance().getYwjjInfo(new ProgressSubscriber<>(listener, mContext, false), body);

    }

    private void countDown() {
        // Ticks once a second for the rest of the cycle; countTime * 1000 is computed in int
        // arithmetic, which holds for any countTime up to MAX_TIMER.
        timer = new CountDownTimer(countTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                mMoney = mMoney.add(mMin);
                rxProgress.setText(mMoney.add(timerTwo).toPlainString());


            }
            @Override
            public void onFinish() {
                // At the end of a cycle the elapsed part jumps to mDay and later ticks add to it.
                // With begin "5" below 49, the text shows 0.6, then 0.600001, and so on.
                if (!isFinish) {
                    mMoney = mDay;
                    rxProgress.setText(mMoney.add(timerTwo).toPlainString());
                    countTime = MAX_TIMER;
                    // A timer keeps the length it was built with: the full cycle needs a new one.
                    countDown();
                    timer.start();
                }

            }
        };
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the WalletActivity launch from tv_jj_tx, and only a result code
        // of 2 refreshes the value. The running timer is cancelled first because httpGetJJ
        // replaces the timer field, and an old timer left running would keep adding to mMoney
        // alongside the new one.
        if (requestCode == 2 && resultCode == 2) {
            if(timer != null) {
                timer.cancel();
            }
            httpGetJJ();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isFinish stops onFinish from restarting the timer, and cancel stops the ticks that would
        // write into the destroyed layout's views.
        isFinish = true;
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * The binding class forwards clicks for each id listed here. iv_wish_top has no case, so
     * banner item clicks go through the listener set in initBanner instead.
     */
    @OnClick({R.id.tv_jj_dh, R.id.tv_jj_tx, R.id.tv_jj_xq, R.id.yyjjsmImg, R.id.tv_friends_speed, R.id.iv_wish_top, R.id.tv_play_game})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jj_dh:
                dh();
                break;
            case R.id.tv_jj_tx:
                // Request code 2 is the value that onActivityResult checks before refreshing the
                // balance.
                RxActivityTool.skipActivityForResult(mContext, WalletActivity.class, 2);

                break;
            case R.id.tv_jj_xq:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                RxActivityTool.skipActivity(mContext, MoneyNoteListActivity.class, bundle);
                break;

            case R.id.yyjjsmImg:

                Intent intent = new Intent();
                intent.setClass(getContext(), TcWebActivity.class);
                intent.putExtra("title", "愿望币说明");
                // The explanation page is loaded from the API base URL with a fixed code
                // parameter.
                intent.putExtra("url", HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?code=yuanwangjijinCode");
                startActivity(intent);
                break;
            case R.id.tv_friends_speed:
                initShareDialog("");
                break;
            case R.id.tv_play_game:
                RxActivityTool.skipActivity(mContext, PlayGameActivity.class);
                break;
        }
    }

    private void initShareDialog(String url) {


        // The dialog is stored before the listener is set because every share callback dismisses
        // mShareDialog.
        mShareDialog = DialogUtil.getInstance().showShareDialog(mContext, 1);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qZoneOnClick(View view) {

            }

            @Override
            public void qqOnClick(View view) {
                // Passes the member id, the head picture, a fixed title and content, and type 3 to
                // ShareMemberActivity.
                Bundle bundle = new Bundle();
                bundle.putString("id", SharedHelper.readId(getContext()));
                bundle.putString("image", SharedHelper.readHeadPic(getContext()));
                bundle.putString("title", "给我加速吧");
                bundle.putInt("type", 3);
                bundle.putString("content", "帮我加速愿望币吧！");
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
                mShareDialog.dismiss();
            }

            @Override
            public void weixinOnClick(View view) {
                // The dialog closes before the head picture, fixed texts and download link go to
                // shareWeChat; circleOnClick does the same through shareWechatMoments.
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(SharedHelper.readHeadPic(getContext()), "萤火", "这里有愿望币哦，快来帮我加速吧！", "http://www.download.example/downApk.client");
            }

            @Override
            public void circleOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(SharedHelper.readHeadPic(getContext()), "萤火", "这里有愿望币哦，快来帮我加速吧！", "http://www.download.example/downApk.client");


            }
        });
        mShareDialog.show();


    }


    /**
     * Posts the member id to duiHuanYyjj. On success it reloads the balance, cancelling the
     * current timer first for the same reason as in onActivityResult.
     */
    private void dh() {
        SubscriberOnNextListener<BaseBean> listener = o -> {
                    if(timer != null) {
                        timer.cancel();
                    }
                    httpGetJJ();
                }
                ;
        UserModel user = new UserModel();
        user.setMemberId(SharedHelper.readId(mContext));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(user));
        HttpMethods.getInstance().duiHuanYyjj(new ProgressSubscriber<>(listener, mContext, false), body);
    }


    private void initSrl() {

    }

    private void initLayout() {




    }
}
