// Stand-in for the NetEase IM UI kit's MsgAdapter: the chat screen's message list. A message with
// an attachment is drawn by the view holder registered for its attachment class; an unregistered
// attachment whose JSON carries "ext" by the kit's MsgViewHolderUnknown when the app has it; text
// and anything else as a plain text bubble.
package com.netease.nim.uikit.business.session.module.list;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.local.LocalAuthService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage> {
    private static final String UNKNOWN_HOLDER = "com.netease.nim.uikit.business.session.viewholder.MsgViewHolderUnknown";
    private static final int TYPE_TEXT = 0;

    /** View type i + 1 is drawn by holderTypes.get(i). */
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    /** How far the message's attachment has been sent: all at once here. */
    public float getProgress(IMMessage message) {
        return message.getStatus() == MsgStatusEnum.sending ? 0f : 1f;
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> holder = holderFor(getItem(position));
        if (holder == null) {
            return TYPE_TEXT;
        }
        int index = holderTypes.indexOf(holder);
        if (index < 0) {
            holderTypes.add(holder);
            index = holderTypes.size() - 1;
        }
        return index + 1;
    }

    private Class<? extends MsgViewHolderBase> holderFor(IMMessage message) {
        if (message.getAttachment() != null) {
            Class<? extends MsgViewHolderBase> holder = NimUIKitImpl.getViewHolder(message.getAttachment().getClass());
            if (holder != null) {
                return holder;
            }
        }
        if (message.getMsgType() != MsgTypeEnum.text && hasExt(message.getAttachStr())) {
            try {
                return Class.forName(UNKNOWN_HOLDER).asSubclass(MsgViewHolderBase.class);
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
        return null;
    }

    private static boolean hasExt(String attachStr) {
        try {
            return attachStr != null && new JSONObject(attachStr).has("ext");
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEXT) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(16, 8, 16, 8);
            TextView text = new TextView(parent.getContext());
            text.setPadding(24, 16, 24, 16);
            text.setTextColor(0xff333333);
            row.addView(text);
            return new TextRow(row, text);
        }
        try {
            MsgViewHolderBase holder = holderTypes.get(viewType - 1)
                    .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            return new HolderRow(holder.createView(parent), holder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the view holder for view type " + viewType, e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IMMessage message = getItem(position);
        if (viewHolder instanceof HolderRow) {
            ((HolderRow) viewHolder).holder.bind(message);
            return;
        }
        TextRow row = (TextRow) viewHolder;
        boolean received = !message.getFromAccount().equals(LocalAuthService.account());
        ((LinearLayout) row.itemView).setGravity(received ? Gravity.START : Gravity.END);
        row.text.setText(message.getMsgType() == MsgTypeEnum.text ? message.getContent() : "[" + message.getAttachStr() + "]");
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(16);
        bubble.setColor(received ? 0xffffffff : 0xffa0e75a);
        row.text.setBackground(bubble);
    }

    private static final class TextRow extends RecyclerView.ViewHolder {
        final TextView text;

        TextRow(View itemView, TextView text) {
            super(itemView);
            this.text = text;
        }
    }

    private static final class HolderRow extends RecyclerView.ViewHolder {
        final MsgViewHolderBase holder;

        HolderRow(View itemView, MsgViewHolderBase holder) {
            super(itemView);
            this.holder = holder;
        }
    }
}
