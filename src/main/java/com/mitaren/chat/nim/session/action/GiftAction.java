/*
 * Adds a gift entry to the chat input's extension panel: a tap fetches the gift list from the
 * server and shows it in a four-column popup grid, and tapping a gift posts a gift request for the
 * current chat account. Only when the server reports success is a GiftAttachment custom message
 * built from the chosen gift and sent into the session; otherwise a prompt dialog offers a way to
 * open the VIP activity. The list lives in mList, which the list request fills and the send
 * callback reads by index, so popup positions and mList must stay in step.
 */
package com.mitaren.chat.nim.session.action;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.VideoGiftBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.GiftListAdapter;
import com.mitaren.chat.nim.DemoCache;
import com.mitaren.chat.nim.session.extension.GiftAttachment;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 聊天界面底部加号扩展栏的礼物
 */

public class GiftAction extends BaseAction {

    /**
     * Holds the gifts from the last list request; it is cleared before each request and indexed by
     * grid position when a gift is sent.
     */
    private List<VideoGiftBean> mList = new ArrayList<>();

    public GiftAction() {
        super(R.drawable.nim_message_plus_gift_selector, R.string.gift);
    }

    @Override
    public void onClick() {
        getGiftList();
    }

    /**
     * 获取礼物列表
     */
    private void getGiftList() {
        // Clearing first keeps a repeated tap from appending the same gifts a second time.
        mList.clear();
        SubscriberOnNextListener<BaseBean> getResult = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // The response data is added through a raw Collection cast, and its elements are
                // later read as VideoGiftBean, so the data must be a list of those.
                mList.addAll((Collection) bean.getData());

                // The popup is built only after the list arrives, so the grid is filled from the
                // complete mList.
                initPopup();
            }
        };
        ProgressSubscriber<BaseBean> subscriber = new ProgressSubscriber<>(getResult, DemoCache.getContext(), false);

        // 开始请求
        HttpMethods.getInstance().listPresent(subscriber);
    }

    private void initPopup() {
        View popupWindowView = View.inflate(getActivity(), R.layout.dialog_give_gift, null);

        PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupWindowView);

        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);

        // Outside touches do not dismiss it; only the close icon or a gift tap closes it.
        popupWindow.showAtLocation(popupWindowView, Gravity.BOTTOM, 0, 0);

        ImageView iv_close = (ImageView) popupWindowView.findViewById(R.id.iv_close);
        RecyclerView rvGiftList = popupWindowView.findViewById(R.id.rv_gifts);

        // Each of the four columns gets a quarter of the screen width, and the image is 1.17 times
        // that: a 1080 px screen gives 270 per cell and 315.9, cast to 315, for the adapter.
        int cellWidth = RxDeviceTool.getScreenWidth(getActivity()) / 4;
        double imgWidth = cellWidth * 1.17;

        // The cast requires the RecyclerView's parent in dialog_give_gift to be a LinearLayout;
        // any other parent type throws ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rvGiftList.getLayoutParams();
        linearParams.height = 1000;
        rvGiftList.setLayoutParams(linearParams);

        rvGiftList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        GiftListAdapter adapter = new GiftListAdapter(R.layout.item_gift_list, (int) imgWidth);
        rvGiftList.setAdapter(adapter);

        // mList itself is handed to the adapter, so grid positions match the mList indexes that
        // postGiveGift reads.
        adapter.setNewData(mList);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The gift request is sent before the popup closes, and its result arrives later
            // through the subscriber.
            postGiveGift(position);

            popupWindow.dismiss();
        });

        iv_close.setOnClickListener(v -> popupWindow.dismiss());
    }

    /**
     * 赠送礼物
     */
    private void postGiveGift(final int position) {
        SubscriberOnNextListener<BaseBean> getResult = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // On success the message carries the gift's name, price and image path; price is
                // parsed as an int, so a non-numeric price string throws NumberFormatException
                // here.
                if (bean.isSuccess()) {
                    mList.get(position).getId();
                    String imgUrl = mList.get(position).getImagePath();
                    String name = mList.get(position).getName();
                    String price = mList.get(position).getPrice();

                    GiftAttachment attachment = new GiftAttachment();
                    attachment.setDescribe(name);
                    attachment.setMoney(Integer.parseInt(price));
                    attachment.setImageUrl(imgUrl);

                    // The message goes to the same account and session type this action is bound
                    // to, which matches receiverMemberId in the request.
                    IMMessage giftMessage = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), attachment);

                    sendMessage(giftMessage);
                } else {
                    // Any non-success response shows the prompt dialog with this fixed message.
                    initDialog("\u60a8\u7684\u91d1\u5e01\u4e0d\u8db3\uff0c\u8bf7\u5145\u503c\u91d1\u5e01\uff01");
                }
            }
        };

        // The request names the sender id read from SharedHelper, the current chat account as
        // receiver, and the chosen gift's id.
        Map<String, Object> params = new HashMap<>();
        params.put("sendMemberId", SharedHelper.readId(getActivity()));
        params.put("receiverMemberId", getAccount());
        params.put("presentId", mList.get(position).getId());

        // The map is passed through Des3Util.getJiaMi, and the resulting string becomes a
        // JSON-typed request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8")
                , Des3Util.getJiaMi(params));

        ProgressSubscriber<BaseBean> subscriber = new ProgressSubscriber<>(getResult, getActivity(), false);

        // 开始请求
        HttpMethods.getInstance().daShangPresent(subscriber, body);
    }

    /**
     * Builds a two-button dialog with the logo hidden and a black 18sp title; cancel only closes
     * it, while confirm calls openVipActivity with argument 1 and then closes it.
     */
    private void initDialog(String message) {
        RxDialogSureCancel rxDialogEditSureCancel = new RxDialogSureCancel(getActivity());
        rxDialogEditSureCancel.getLogoView().setVisibility(View.GONE);
        rxDialogEditSureCancel.getTitleView().setTextSize(18);
        rxDialogEditSureCancel.getTitleView().setTextColor(Color.BLACK);
        rxDialogEditSureCancel.setTitle("\u63d0\u793a");
        rxDialogEditSureCancel.setSure("\u53bb\u5145\u503c");
        rxDialogEditSureCancel.getSureView().setTextColor(getActivity().getResources().getColor(R.color.orange));
        rxDialogEditSureCancel.setCancel("\u53d6\u6d88");
        rxDialogEditSureCancel.setContent(message);
        rxDialogEditSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NimUIKitImpl.getSessionListener().openVipActivity(getActivity(), 1);
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.show();
    }
}
