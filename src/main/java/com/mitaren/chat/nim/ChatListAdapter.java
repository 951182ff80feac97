/*
 * Binds each recent chat to a row: the name and avatar from a cached member lookup, a message
 * summary, the time and the unread count. convert reads the cache and starts loadMember for
 * accounts it has never seen. When a reply arrives, the cache is filled and the whole list
 * rebinds, so the row then shows the name and a round avatar.
 */
package com.mitaren.chat.nim;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaren.chat.R;
import com.mitaren.chat.nim.session.extension.GiftAttachment;
import com.mitaren.chat.nim.session.extension.SImageAttachment;
import com.mitaren.chat.nim.session.extension.ShareAttachment;
import com.mitaren.chat.utils.Des3Util;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.MemberBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 最近会话列表：对方昵称和头像（按账号向服务器查询一次）、最后一条消息、时间和未读数
 */
public class ChatListAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {

    // 云信账号就是会员 id；查询中的账号先记为 null，避免重复请求
    private final Map<String, MemberBean> members = new HashMap<>();

    public ChatListAdapter(int layoutResId, List<RecentContact> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        // Null here means the account was never requested, the request is still pending, or the
        // reply carried null data.
        MemberBean member = members.get(item.getContactId());
        if (member == null) {
            helper.setText(R.id.tv_name, item.getContactId());
            // containsKey tells a pending or empty entry apart from a new account, so each account
            // is requested at most once per adapter.
            if (!members.containsKey(item.getContactId())) {
                loadMember(item.getContactId());
            }
        } else {
            helper.setText(R.id.tv_name, member.getName());
            Glide.with(mContext).load(member.getHeadPic()).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.iv_head));
        }
        helper.setText(R.id.tv_content, summary(item));
        // getTime is in milliseconds; a message at 14:07 on 5 March shows as 03-05 14:07, with no
        // year.
        helper.setText(R.id.tv_time, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(item.getTime())));
        helper.setText(R.id.tv_unread, String.valueOf(item.getUnreadCount()));
        // The badge is hidden when the count is 0, so the text set above shows only when there are
        // unread messages.
        helper.setVisible(R.id.tv_unread, item.getUnreadCount() > 0);
    }

    private String summary(RecentContact item) {
        // Custom types are checked before the generic non-null case, so each known attachment gets
        // its own label and any other attachment shows [消息].
        MsgAttachment attachment = item.getAttachment();
        if (attachment instanceof GiftAttachment) {
            return "[礼物]";
        } else if (attachment instanceof SImageAttachment) {
            return "[图片]";
        } else if (attachment instanceof ShareAttachment) {
            return "[分享]";
        } else if (attachment != null) {
            return "[消息]";
        }
        return item.getContent();
    }

    private void loadMember(final String account) {
        // The null placeholder is stored before the request starts, so rows bound while it is
        // pending do not send it again; if no data ever arrives, the row keeps showing the account
        // id.
        members.put(account, null);
        SubscriberOnNextListener<BaseBean<MemberBean>> onNext = bean -> {
            members.put(account, bean.getData());
            notifyDataSetChanged();
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", account);
        // The parameter map goes through Des3Util.getJiaMi, and the result is sent as the JSON
        // request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getMemberInfoByMemberId(new ProgressSubscriber<>(onNext, mContext, false), body);
    }
}
