/*
 * Adds an image picker to the chat input panel; the picked file is first checked by the server and
 * is sent as an SImageAttachment custom message only if that check passes. onPicked builds a
 * CheckModel for the sender and the current chat account and posts it through checkMsg, and the
 * callback then builds and sends the message from the same File.
 */
package com.mitaren.chat.nim.session.action;

import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.CheckModel;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.mitaren.chat.R;
import com.mitaren.chat.nim.session.extension.SImageAttachment;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SImageAction extends PickImageAction {

    public SImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_s_panel_photo, false);
    }

    @Override
    protected void onPicked(File file) {
        // Only a passed check sends the message; a rejection that reaches onNext shows its msg.
        SubscriberOnNextListener<BaseBean> getResult = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                if (!bean.isSuccess()) {
                    RxToast.normal(bean.getMsg());
                    return;
                }
                SImageAttachment attachment = new SImageAttachment();
                // Only the local path and the file length are set here; md5, url and extension are
                // not filled in by this code.
                attachment.setPath(file.getPath());
                attachment.setSize(file.length());

                IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment);
                Map<String, Object> mapMessage = new HashMap<>();
                // image_type 0 is kept in the message's local extension rather than in the
                // attachment JSON.
                mapMessage.put("image_type", 0);
                message.setLocalExtension(mapMessage);
                sendMessage(message);
            }
        };

        CheckModel model = new CheckModel();
        // The check pairs the sender id with the current account and sends the file's absolute
        // path as content, with type 0.
        model.setMemberId(SharedHelper.readId(getContainer().activity));
        model.setOtherMemberId(getContainer().account);
        model.setContent(file.getAbsolutePath());
        model.setType(0);

        // The model is encoded by Des3Util.getJiaMi, the same way as the other requests, and
        // posted as a JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(model));

        ProgressSubscriber<BaseBean> subscriber = new ProgressSubscriber<>(getResult, getContainer().activity, true);

        // 开始请求
        HttpMethods.getInstance().checkMsg(subscriber, body);
    }
}
