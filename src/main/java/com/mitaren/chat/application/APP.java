/*
 * Sets up the application on start: stores itself for getInstance, initialises RxTool and
 * NimUIKit, registers the chat customisations in initChat, and then picks the server base address.
 * It also keeps the list of open pages. BaseActivity adds to that list in onCreate and removes
 * from it in onDestroy, which lets finishAllActivity close every registered page. initChat runs
 * after NimUIKit.init, and getInstance returns null until onCreate has run.
 */
package com.mitaren.chat.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.mitaren.chat.R;
import com.mitaren.chat.activity.NoticePushMsgActivity;
import com.mitaren.chat.activity.RechargeListActivity;
import com.mitaren.chat.activity.WishPushMsgActivity;
import com.mitaren.chat.activity.ZanOrPlPushMsgActivity;
import com.mitaren.chat.nim.DemoCache;
import com.mitaren.chat.nim.session.action.GiftAction;
import com.mitaren.chat.nim.session.action.SImageAction;
import com.mitaren.chat.nim.session.extension.CustomAttachParser;
import com.mitaren.chat.nim.session.extension.GiftAttachment;
import com.mitaren.chat.nim.session.extension.SImageAttachment;
import com.mitaren.chat.nim.session.extension.ShareAttachment;
import com.mitaren.chat.nim.session.viewholder.MsgViewHolderGift;
import com.mitaren.chat.nim.session.viewholder.MsgViewHolderSImage;
import com.mitaren.chat.nim.session.viewholder.MsgViewHolderShare;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存打开的页面，初始化网络地址
 */
public class APP extends Application {

    /**
     * Set in onCreate before any initialisation, so code reached from NimUIKit.init or initChat
     * can already call getInstance.
     */
    private static APP instance;
    /**
     * Open pages in the order add was called; duplicates are not filtered, so adding the same
     * activity twice keeps two entries.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static APP getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RxTool.init(this);
        NimUIKit.init(this);
        initChat();
        // 服务器地址取自设置 base_url，启动参数 -Dbase_url 可以改写
        HttpMethods.BASE_URL = System.getProperty("base_url", getString(R.string.base_url));
    }

    //聊天：自定义消息的解析和展示，聊天页的图片、礼物按钮，聊天里打开的页面
    private void initChat() {
        DemoCache.setContext(this);
        // The parser turns incoming custom message data into attachment objects; the three
        // registrations below map those attachment classes to their row views.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(GiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(SImageAttachment.class, MsgViewHolderSImage.class);
        NimUIKit.registerMsgItemViewHolder(ShareAttachment.class, MsgViewHolderShare.class);
        // Applies to every one-to-one chat: the chat page's action list gets the image action
        // first and then the gift action.
        SessionCustomization p2p = new SessionCustomization();
        p2p.actions = new ArrayList<>();
        p2p.actions.add(new SImageAction());
        p2p.actions.add(new GiftAction());
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void openVipActivity(Context context, int type) {
                //金币不足，去充值
                RxActivityTool.skipActivity(context, RechargeListActivity.class);
            }

            @Override
            public void openSystemActivity(Context context, String type, String msgId) {
                //系统消息按类型打开对应的提醒列表：1 愿望，3、4 系统通知，其余为动态和视频的赞
                if ("1".equals(type)) {
                    RxActivityTool.skipActivity(context, WishPushMsgActivity.class);
                } else if ("3".equals(type) || "4".equals(type)) {
                    RxActivityTool.skipActivity(context, NoticePushMsgActivity.class);
                } else {
                    // Any other type, including null, opens the like and comment list with type 0.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    RxActivityTool.skipActivity(context, ZanOrPlPushMsgActivity.class, bundle);
                }
            }
        });
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    //关闭所有页面
    public void finishAllActivity() {
        // Loops over a copy so that remove calls reaching the list during the loop cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // Pages that are already finishing are skipped, so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Because the list is cleared here, the later remove from each page's onDestroy finds
        // nothing and does nothing.
        activities.clear();
    }
}
