/*
 * Shows each row as either a single entry or a nested list, depending on how many KeFuEntity
 * objects the row's list holds. A one-element list fills the title and content text and hides the
 * nested RecyclerView. Any other size, including zero, hides that text and gives the nested
 * RecyclerView a fresh KeFuMsgDetailAdapter over the same list. Taps on a nested row go to the
 * OnAdapterClickListener set through setOnAdapterClickListener, if one is set.
 */
package com.mitaren.chat.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.KeFuEntity;
import com.mitaren.chat.R;

import java.util.List;

/**
 * 用于列表展示
 */
public class KeFuMsgAdapter extends BaseQuickAdapter<List<KeFuEntity>, BaseViewHolder> {
    private OnAdapterClickListener mOnAdapterClickListener;

    public KeFuMsgAdapter(int layoutResId, @Nullable List<List<KeFuEntity>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final List<KeFuEntity> item) {

        RecyclerView recyclerView = holder.getView(R.id.rec_main);
        View contentLinear = holder.getView(R.id.contentLinear);
        // For example, a list of one entry shows its remark and title inline, and a list of three
        // shows three nested rows. Both branches set both visibilities because row views are
        // reused.
        if (item.size() == 1) {
            holder.setText(R.id.content, item.get(0).getRemark());
            holder.setText(R.id.title, item.get(0).getTitle());
            recyclerView.setVisibility(View.GONE);
            contentLinear.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            contentLinear.setVisibility(View.GONE);

            // A new layout manager and adapter are built on every bind, so the nested list always
            // shows the current row's list.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            KeFuMsgDetailAdapter mAdapter = new KeFuMsgDetailAdapter(R.layout.item_kefu_msg_detail, item);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOnAdapterClickListener != null) {
                        // The nested adapter holds this same list, so position indexes item
                        // directly. Tapping the third nested row passes item.get(2).
                        mOnAdapterClickListener.onAdapterClick(item.get(position));
                    }
                }
            });

        }


    }

    public void setOnAdapterClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.mOnAdapterClickListener = onAdapterClickListener;
    }

    public interface OnAdapterClickListener {
        void onAdapterClick(KeFuEntity item);
    }
}
