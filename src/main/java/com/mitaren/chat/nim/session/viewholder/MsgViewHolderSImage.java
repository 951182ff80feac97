/*
 * Shows a paid private image message and controls access to the full image. A tap opens the viewer
 * at once for the current user's own messages, or for messages whose local extension holds a
 * non-zero image_type. Otherwise it asks the server for the price and then unlocks directly, asks
 * the user to confirm the coin cost, or offers recharging. httpGetPicture sends the unlock request
 * and, on response, stores image_type 1 on the message, so later taps and rebinds treat the image
 * as unlocked.
 */
package com.mitaren.chat.nim.session.viewholder;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.NetPicShowActivity;
import com.mitaren.chat.model.SImageModel;
import com.mitaren.chat.model.SMModel;
import com.mitaren.chat.nim.session.extension.SImageAttachment;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 图片消息展示ViewHolder
 */
public class MsgViewHolderSImage extends MsgViewHolderThumbSImage {

    public MsgViewHolderSImage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    /**
     * The source file itself serves as the thumbnail, so the base class loads the original path
     * when no thumb path exists.
     */
    @Override
    protected String thumbFromSourceFile(String path) {
        return path;
    }

    @Override
    public void onItemClick() {
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension == null) {
            // A message with no local extension is given a map holding image_type 0, so it counts
            // as locked; this map is not saved on the message.
            localExtension = new HashMap<>();
            localExtension.put("image_type", 0);
        }
        // An extension that is present but has no image_type entry counts as locked too.
        if (message.getFromAccount().equals(SharedHelper.readId(context)) || localExtension.get("image_type") != null && (int) localExtension.get("image_type") != 0) {
            SImageAttachment attachment = (SImageAttachment) message.getAttachment();
            String path = attachment.getPath();

            // The viewer receives a one-element path list with starting index 0.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(path);
            Bundle bundle = new Bundle();
            bundle.putInt("item", 0);
            bundle.putSerializable("listPath", arrayList);
            RxActivityTool.skipActivity(context, NetPicShowActivity.class, bundle);

        } else {
            SubscriberOnNextListener getDataOnNext = new SubscriberOnNextListener<BaseBean>() {
                @Override
                public void onNext(BaseBean baseBean) {
                    // A data value of "0" means no charge and unlocks at once. Any other data is
                    // read as the coin price for the confirmation prompt. An unsuccessful response
                    // is treated as too few coins.
                    if (baseBean.isSuccess()) {
                        if ("0".equals(baseBean.getData())) {
                            httpGetPicture();
                        } else {
                            String gold = (String) baseBean.getData();
                            initDialog("支付" + gold + "金币查看图片");
                        }
                    } else {
                        initDialogGold("您的金币不足，请充值金币！");
                    }
                }
            };
            SImageModel model = new SImageModel();
            model.setMemberId(SharedHelper.readId(context));
            // The body is the SImageModel holding the current user id, passed through
            // Des3Util.getJiaMi and sent with a JSON media type; httpGetPicture builds its body
            // the same way.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                    Des3Util.getJiaMi(model));
            HttpMethods.getInstance().getSiMiPriceByMemberId(
                    new ProgressSubscriber<BaseBean>(getDataOnNext, context, true), body);
        }
    }

    /**
     * Confirmation dialog for a priced image: cancel only dismisses, while confirm dismisses and
     * then calls httpGetPicture.
     */
    private void initDialog(String content) {
        RxDialogSureCancel rxDialogEditSureCancel = new RxDialogSureCancel(context);
        rxDialogEditSureCancel.getLogoView().setVisibility(View.GONE);
        rxDialogEditSureCancel.getTitleView().setTextSize(18);
        rxDialogEditSureCancel.getTitleView().setTextColor(Color.BLACK);
        rxDialogEditSureCancel.setTitle("提示");
        rxDialogEditSureCancel.setContent(content);
        rxDialogEditSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogEditSureCancel.dismiss();
                httpGetPicture();
            }
        });
        rxDialogEditSureCancel.show();
    }

    /**
     * Prompt shown when coins are short: the relabelled orange sure button opens the recharge
     * screen through the session listener with argument 1, then dismisses.
     */
    private void initDialogGold(String content) {

        RxDialogSureCancel rxDialogEditSureCancel = new RxDialogSureCancel(context);
        rxDialogEditSureCancel.getLogoView().setVisibility(View.GONE);
        rxDialogEditSureCancel.getTitleView().setTextSize(18);
        rxDialogEditSureCancel.getTitleView().setTextColor(Color.BLACK);
        rxDialogEditSureCancel.setTitle("提示");
        rxDialogEditSureCancel.setSure("去充值");
        rxDialogEditSureCancel.getSureView().setTextColor(context.getResources().getColor(R.color.orange));
        rxDialogEditSureCancel.setCancel("取消");
        rxDialogEditSureCancel.setContent(content);
        rxDialogEditSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //打开充值界面
                NimUIKitImpl.getSessionListener().openVipActivity(context,1);
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.show();
    }

    private void httpGetPicture() {
        // The attachment and the extension map are captured now and written back when the response
        // arrives.
        SImageAttachment attachment = (SImageAttachment) message.getAttachment();
        Map<String, Object> localExtension = message.getLocalExtension();
        // Same fallback as in onItemClick: without a local extension a new map is created, and it
        // becomes the message's extension once the response arrives.
        if (localExtension == null) {
            localExtension = new HashMap<>();
            localExtension.put("image_type", 0);
        }
        Map<String, Object> map = localExtension;
        SubscriberOnNextListener getDataOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // Setting image_type 1 makes the next tap open the viewer, and makes the base
                // class read a non-zero img_type on rebind. notifyDataSetChanged rebinds the
                // visible rows, and updateIMMessage stores the change with the message.
                map.put("image_type", 1);
                message.setLocalExtension(map);
                message.setAttachment(attachment);
                adapter.notifyDataSetChanged();
                NIMClient.getService(MsgService.class).updateIMMessage(message);
            }
        };
        // The unlock request names both the current user and the message's sender.
        SMModel model = new SMModel();
        model.setMemberId(SharedHelper.readId(context));
        model.setOtherMemberId(message.getFromAccount());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().lookSiMiPic(
                new ProgressSubscriber<BaseBean>(getDataOnNext, context, true), body);
    }
}
