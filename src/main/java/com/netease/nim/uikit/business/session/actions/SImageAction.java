/*
 * Adds an image-picking action to the chat input panel that asks a server to check the picked
 * image before sending it. onPicked packs the sender id, peer account, file path and type 0 into a
 * CheckModel, turns it into the request body with Des3Util.getJiaMi and posts it through
 * HttpMethods.checkMsg. The resulting BaseBean reaches nextListener, which builds a custom SImage
 * message from the local file path and size and sends it to the current session.
 */
package com.netease.nim.uikit.business.session.actions;

import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.util.Des3Util;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.CheckModel;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SImageAction extends PickImageAction {

    public SImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_s_panel_photo, false);
    }

    /**
     * The message is built and sent only inside nextListener, that is, only when checkMsg's
     * subscriber delivers a BaseBean that passed the check; a refusal shows its msg.
     */
    @Override
    protected void onPicked(final File file) {
        SubscriberOnNextListener<BaseBean> nextListener = baseBean -> {
            if (!baseBean.isSuccess()) {
                Toast.makeText(getContainer().activity, baseBean.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            SImageAttachment attachment = new SImageAttachment();
            // Only the local path and size are set here; url and md5 stay unset on this
            // attachment.
            attachment.setPath(file.getPath());
            attachment.setSize(file.length());

            // 构造自定义消息
            IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment);
            Map<String, Object> localExtension = new HashMap<>();
            // image_type 0 is stored in the message's local extension before sending, so local
            // code reading that map finds it on this message.
            localExtension.put("image_type", 0);
            message.setLocalExtension(localExtension);
            sendMessage(message);
        };

        CheckModel checkModel = new CheckModel();
        checkModel.setMemberId(SharedHelper.readId(getContainer().activity));
        checkModel.setOtherMemberId(getContainer().account);
        // The check sends the absolute path of the local file as its content, not the image bytes.
        checkModel.setContent(file.getAbsolutePath());
        checkModel.setType(0);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(checkModel));
        // The check is asynchronous: onPicked returns at once and the message is sent later, from
        // nextListener.
        HttpMethods.getInstance().checkMsg(new ProgressSubscriber<>(nextListener, getContainer().activity, true), body);
    }
}
