// Stand-in for the NetEase IM UI kit's MsgViewHolderBase: draws one message row of a chat. The row
// (built in code) holds an alert mark, a progress bar and the subclass's content layout, on the
// left for received messages and on the right for sent ones.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.local.LocalAuthService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter<?> adapter;
    protected Context context;
    /** The whole row. */
    protected View view;
    protected IMMessage message;
    protected ProgressBar progressBar;
    protected View alertButton;
    private LinearLayout row;
    private FrameLayout content;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter<?> adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    /** Looks up the content layout's views, once per row. */
    protected abstract void inflateContentView();

    /** Fills the content views from message, on each bind. */
    protected abstract void bindContentView();

    /** A tap on the content. */
    protected void onItemClick() {
    }

    /** Whether the content sits in a chat bubble; without one it takes the row's full width. */
    protected boolean isShowBubble() {
        return true;
    }

    /** Builds the row and the content layout; called once by the adapter. */
    public View createView(ViewGroup parent) {
        context = parent.getContext();
        row = new LinearLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(16, 8, 16, 8);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView alert = new ImageView(context);
        alert.setImageResource(android.R.drawable.ic_dialog_alert);
        alert.setVisibility(View.GONE);
        alertButton = alert;
        row.addView(alert);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        row.addView(progressBar);
        content = new FrameLayout(context);
        boolean bubble = isShowBubble();
        row.addView(content, new LinearLayout.LayoutParams(
                bubble ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (bubble) {
            content.setPadding(16, 12, 16, 12);
        }
        LayoutInflater.from(context).inflate(getContentResId(), content, true);
        view = row;
        inflateContentView();
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        return row;
    }

    /** Shows msg in this row. */
    public void bind(IMMessage msg) {
        message = msg;
        boolean received = isReceivedMessage();
        row.setGravity(Gravity.CENTER_VERTICAL | (received ? Gravity.START : Gravity.END));
        if (isShowBubble()) {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setCornerRadius(16);
            bubble.setColor(received ? 0xffffffff : 0xffa0e75a);
            content.setBackground(bubble);
        }
        progressBar.setVisibility(msg.getStatus() == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertButton.setVisibility(msg.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        bindContentView();
    }

    protected View findViewById(int id) {
        return view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return !message.getFromAccount().equals(LocalAuthService.account());
    }

    protected MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    protected void downloadAttachment(RequestCallback<Void> callback) {
        NIMClient.getService(MsgService.class).downloadAttachment(message, true).setCallback(callback);
    }

    protected void setLayoutParams(int width, int height, View... views) {
        for (View v : views) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(width, height);
            } else {
                params.width = width;
                params.height = height;
            }
            v.setLayoutParams(params);
        }
    }
}
