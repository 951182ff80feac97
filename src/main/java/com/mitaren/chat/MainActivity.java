/*
 * Hosts the five tab pages in one content frame and switches between them from two bottom bars.
 * The light XRadioGroup calls showTab through its checked-change listener, while the dark bar's
 * text buttons only check the matching radio button, so both bars end in the same call. Tab
 * fragments are created on first use into fragments[] and after that are only hidden or shown, so
 * a tab opened once stays alive. A receiver registered in onCreate and removed in onDestroy
 * forwards content changes to whichever tab fragments exist, and each onResume refreshes the
 * unread badge on both bars.
 */
package com.mitaren.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mitaren.chat.activity.PushMsgActivity;
import com.mitaren.chat.application.APP;
import com.mitaren.chat.fragment.MainFragment;
import com.mitaren.chat.fragment.MessageFragment;
import com.mitaren.chat.fragment.PersonCenterFragment;
import com.mitaren.chat.fragment.VideoFragment1;
import com.mitaren.chat.fragment.WishFragment;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.view.XRadioGroup;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.entity.MsgTiShiBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 首页：五个标签页（首页、视频、消息、愿望、我的），视频页使用深色的第二个导航栏
 */
public class MainActivity extends AppCompatActivity {

    @BindView(R.id.ly_content)
    FrameLayout lyContent;
    @BindView(R.id.btn_main)
    RadioButton btnMain;
    @BindView(R.id.btn_video)
    RadioButton btnVideo;
    @BindView(R.id.btn_message)
    RadioButton btnMessage;
    @BindView(R.id.btn_shop)
    RadioButton btnShop;
    @BindView(R.id.btn_me)
    RadioButton btnMe;
    @BindView(R.id.unread_num)
    TextView unread_num;
    @BindView(R.id.rg_tab_bar)
    XRadioGroup rgTabBar;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.btn_main1)
    TextView btnMain1;
    @BindView(R.id.btn_video1)
    TextView btnVideo1;
    @BindView(R.id.btn_message1)
    TextView btnMessage1;
    @BindView(R.id.btn_shop1)
    TextView btnShop1;
    @BindView(R.id.btn_me1)
    TextView btnMe1;
    @BindView(R.id.unread_num1)
    TextView unread_num1;
    @BindView(R.id.rg_tab_bar1)
    LinearLayout rgTabBar1;

    private View msgCentre;
    /**
     * One slot per tab, indexed 0 to 4 in bar order; a slot stays null until that tab is first
     * shown, which is why every forwarding path checks for null before casting.
     */
    private final Fragment[] fragments = new Fragment[5];
    /**
     * Starts at -1 so the first showTab call, fired by btnMain.setChecked(true) in onCreate, is
     * not skipped as a repeat of the current tab.
     */
    private int current = -1;
    private Unbinder unbinder;
    private MyReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        APP.getInstance().add(this);
        // Maps each radio button id to its tab index; clicks on the dark bar reach this listener
        // too, because they only check these buttons.
        rgTabBar.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.btn_main) {
                showTab(0);
            } else if (checkedId == R.id.btn_video) {
                showTab(1);
            } else if (checkedId == R.id.btn_message) {
                showTab(2);
            } else if (checkedId == R.id.btn_shop) {
                showTab(3);
            } else if (checkedId == R.id.btn_me) {
                showTab(4);
            }
        });
        msgCentre = findViewById(R.id.tv_msg_centre);
        msgCentre.setOnClickListener(v -> RxActivityTool.skipActivity(this, PushMsgActivity.class));
        // Must come after the listener is set, since checking the first button fires it and shows
        // tab 0, creating MainFragment; msgCentre must already be found because showTab sets its
        // visibility.
        btnMain.setChecked(true);
        IntentFilter filter = new IntentFilter();
        // These action strings must match the cases in MyReceiver.onReceive; an action added here
        // without a case there is received and ignored.
        for (String action : new String[]{"UPDATE_DACALL", "UPDATE_DONGTAI", "DELETE_DONGTAI",
                "UPDATE_VEDIO", "DELETE_VEDIO", "UPDATE_WISH", "DELETE_WISH"}) {
            filter.addAction(action);
        }
        myReceiver = new MyReceiver();
        // Only this app's own broadcasts reach it: not exported from API 33, held to the app's
        // signature permission before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(myReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(myReceiver, filter, Manifest.permission.RECEIVE_MSG, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the badge picks up messages that arrived while
        // another screen was in front.
        getMsgTipNum();
    }

    //消息中心的未读数显示在消息标签的角标上
    private void getMsgTipNum() {
        // On success the total is saved under "unreadnum" and written to both badges, because only
        // one bar is visible at a time; a total of 0 hides the badges instead of showing "0".
        SubscriberOnNextListener<BaseBean<MsgTiShiBean>> onNext = bean -> {
            int total = bean.getData().getTotal();
            SharedHelper.saveKeyValue(this, "unreadnum", total + "");
            for (TextView badge : new TextView[]{unread_num, unread_num1}) {
                badge.setText(total + "");
                badge.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        // The map holding the stored member id is passed through Des3Util.getJiaMi, and the result
        // is posted as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getMsgTipNum(new ProgressSubscriber<>(onNext, this, false), body);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        APP.getInstance().remove(this);
        // Pairs with the registerReceiver call in onCreate, so the receiver does not outlive this
        // activity.
        unregisterReceiver(myReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 愿望墙的图片打开的愿望详情（请求码1），结果交给愿望墙
        if (resultCode == RESULT_OK && requestCode == 1 && fragments[3] != null) {
            ((WishFragment) fragments[3]).updateWish(data.getParcelableExtra("bean"));
        }
    }

    /**
     * 其他页面发来的动态、视频和愿望的变化，转给已打开的标签页
     */
    public class MyReceiver extends BroadcastReceiver {

        /**
         * Each action reads its payload from the extras: "dtObj" for posts and videos, "wishObj"
         * for wishes, and memberId plus the int "sfdc" for UPDATE_DACALL. If the target tab's slot
         * is still null, the message is dropped.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            // The filter admits only the seven actions listed in onCreate, and each of them has a
            // case here.
            switch (intent.getAction()) {
                case "UPDATE_DACALL":
                    // The two update actions for the home tab go through the activity's public
                    // methods, which apply the same null check as the other cases.
                    updateDaCall(extras.getString("memberId"), extras.getInt("sfdc"));
                    break;
                case "UPDATE_DONGTAI":
                    updateDongTai(extras.getParcelable("dtObj"));
                    break;
                case "DELETE_DONGTAI":
                    if (fragments[0] != null) {
                        ((MainFragment) fragments[0]).deleteDongTai(extras.getParcelable("dtObj"));
                    }
                    break;
                case "UPDATE_VEDIO":
                    if (fragments[1] != null) {
                        ((VideoFragment1) fragments[1]).updateVedio(extras.getParcelable("dtObj"));
                    }
                    break;
                case "DELETE_VEDIO":
                    if (fragments[1] != null) {
                        ((VideoFragment1) fragments[1]).deleteVedio(extras.getParcelable("dtObj"));
                    }
                    break;
                case "UPDATE_WISH":
                    if (fragments[3] != null) {
                        ((WishFragment) fragments[3]).updateWish(extras.getParcelable("wishObj"));
                    }
                    break;
                case "DELETE_WISH":
                    if (fragments[3] != null) {
                        ((WishFragment) fragments[3]).deteleWish(extras.getParcelable("wishObj"));
                    }
                    break;
            }
        }
    }

    /**
     * Dark-bar buttons do not call showTab directly; checking the matching radio button fires the
     * group listener, which keeps the light bar's checked state in step for when it shows again.
     */
    @OnClick({R.id.btn_main1, R.id.btn_video1, R.id.btn_message1, R.id.btn_shop1, R.id.btn_me1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_main1:
                btnMain.setChecked(true);
                break;
            case R.id.btn_video1:
                btnVideo.setChecked(true);
                break;
            case R.id.btn_message1:
                btnMessage.setChecked(true);
                break;
            case R.id.btn_shop1:
                btnShop.setChecked(true);
                break;
            case R.id.btn_me1:
                btnMe.setChecked(true);
                break;
        }
    }

    /**
     * Indexes must match the order in the radio listener; every index other than 0 to 3 falls to
     * the default and gets PersonCenterFragment, so 4 lands there.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new MainFragment();
            case 1:
                return new VideoFragment1();
            case 2:
                return new MessageFragment();
            case 3:
                return new WishFragment();
            default:
                return new PersonCenterFragment();
        }
    }

    private void showTab(int index) {
        // Checking the tab that is already showing returns here, so no empty transaction is
        // committed and the bars are left as they are.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hides every created fragment, including the target; the show call below then reveals the
        // target again in the same transaction, so one fragment ends up visible.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.ly_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a tab switch go through even after the activity's state has
        // been saved, at the cost of that switch being lost if the state is restored.
        transaction.commitAllowingStateLoss();
        current = index;
        // 视频页全屏播放，换成深色的导航栏
        boolean video = index == 1;
        // For index 1 the light bar and its divider line are hidden and rgTabBar1 is shown; any
        // other index does the reverse. msgCentre is shown only for index 2, the message tab.
        rgTabBar.setVisibility(video ? View.GONE : View.VISIBLE);
        lines.setVisibility(video ? View.GONE : View.VISIBLE);
        rgTabBar1.setVisibility(video ? View.VISIBLE : View.GONE);
        msgCentre.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
    }


    //转发给首页的动态列表
    public void updateDaCall(String memberId, int sfdc) {
        // Public so other code can reach the home tab; like the receiver cases, it does nothing
        // until that tab has been opened once.
        if (fragments[0] != null) {
            ((MainFragment) fragments[0]).updateDaCall(memberId, sfdc);
        }
    }

    public void updateDongTai(DTBean dtBean) {
        if (fragments[0] != null) {
            ((MainFragment) fragments[0]).updateDongTai(dtBean);
        }
    }
}
