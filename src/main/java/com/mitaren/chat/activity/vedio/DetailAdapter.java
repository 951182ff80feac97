/*
 * Binds each DTBean post to a full-screen row. A null item asks the RemoveItemListener to drop its
 * position. Otherwise the thumbnail and video view are sized to fit a cached bound, images load
 * through Glide, and author, comment, like and follow state are written in. The avatar opens
 * OtherPeopleMsgActivity with the member id, and the back button finishes the host Activity.
 */
package com.mitaren.chat.activity.vedio;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.DTBean;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.vedio.widget.FullWindowVideoView;
import com.mitaren.chat.activity.vedio.widget.LikeView;
import com.vondear.rxtool.RxActivityTool;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<DTBean, BaseViewHolder> {
    /**
     * Optional. When it is null, a null item returns early and leaves the row showing its previous
     * content.
     */
    protected RemoveItemListener removeItemListener;
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        ImageView imgThumb = holder.getView(R.id.img_thumb);

    }

    /**
     * Cached bound read from Utility.getsW and getsH. Any value of 0 or less makes convert read it
     * again.
     */
    private int actual_width = 0;
    private int actual_height = 0;


    public DetailAdapter(int layoutResId,
                         List<DTBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DTBean item) {
        if (item == null) {
            if (removeItemListener != null) {
                removeItemListener.removeItem(helper.getAdapterPosition());
            }
            return;
        }


        FullWindowVideoView video = helper.getView(R.id.video_view);
        ImageView img = helper.getView(R.id.img_thumb);
        // The cast requires mContext to be an Activity; any other context throws
        // ClassCastException.
        if (actual_width <= 0) {
            actual_width = Utility.getsW((Activity) mContext);
        }
        if (actual_height <= 0) {
            actual_height = Utility.getsH((Activity) mContext);
        }

        int vWidth = item.getWidth();
        int vHeight = item.getHeight();

        // The smaller ratio scales the video so both sides fit the bound while keeping the aspect
        // ratio. For example, a 1080x1920 bound and a 1280x720 video give 0.84375 and about 2.67.
        // The minimum, 0.84375, yields a 1080x607 row.
        double min1 = (actual_width * 1.0 / vWidth);
        double min2 = (actual_height * 1.0 / vHeight);
        double min = min1 < min2 ? min1 : min2;
        int finalHeight = (int) (vHeight * min);
        int finalWidth = (int) (vWidth * min);
        // A height of 0, or both sizes 0, makes finalHeight 0 through a zero or NaN product cast
        // to int. In that case the existing layout params stay unchanged.
        if (finalHeight > 0) {
            ViewGroup.LayoutParams params = img.getLayoutParams();
            params.height = finalHeight;
            params.width = finalWidth;
            img.setLayoutParams(params);
            // Thumbnail and video share one params object, so they get the same size.
            video.setLayoutParams(params);

        }
        // Appends a query suffix to the video path and loads the result as the thumbnail, showing
        // shape_black until it arrives.
        Glide.with(helper.itemView.getContext())
                .asDrawable()
                .placeholder(R.drawable.shape_black)
                .load(item.getVideoPath()+ "?vframe/jpg/offset/0")
                .into(img);

        Glide.with(helper.itemView.getContext()).asDrawable()
                .load(item.getHeadPic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.author_header));

        helper.getView(R.id.author_header).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("id",item.getMemberId());
                RxActivityTool.skipActivity(mContext,
                        OtherPeopleMsgActivity.class,b);
            }
        });

        ((TextView) helper.getView(R.id.shareTv)).setText("分享");
        ((TextView) helper.getView(R.id.pl_num)).setText(item.getPlNum());
        ((TextView) helper.getView(R.id.author_name)).setText(item.getMemberName());
        ((TextView) helper.getView(R.id.item_title)).setText(item.getContent());

        TextView gz = helper.getView(R.id.gzTv);
        // Hides the button on the viewer's own posts, but the sfgz branch below sets visibility
        // again and decides the final state.
        if (SharedHelper.readId(mContext).equals(item.getMemberId())){
            gz.setVisibility(View.GONE);
        }else {
            gz.setVisibility(View.VISIBLE);
        }

        // A value of 0 shows the orange follow button; any other value sets the gray followed text
        // and hides the button.
        if (item.getSfgz() == 0) {
            gz.setText("关注");
            gz.setBackgroundResource(R.drawable.btn_orange_shape);
            gz.setVisibility(View.VISIBLE);
        } else {
            gz.setText("已关注");
            gz.setBackgroundResource(R.drawable.btn_gray_20_shape);
            gz.setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.give_a_like_num)).setText(item.getZanNum()+"");


        helper.getView(R.id.video_view).setTag(item.getVideoPath());
        // Only a value of 1 changes the icon; other values leave whatever the recycled LikeView
        // already shows.
        if (item.getSfdz() == 1) {
            LikeView lv_icon = helper.getView(R.id.lv_icon);
            lv_icon.setDefaultIcon(mContext.getResources().getDrawable(R.drawable.give_like));
        }

        helper.getView(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext != null && mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });

    }

    public void setRemoveItemListener(RemoveItemListener removeItemListener) {
        this.removeItemListener = removeItemListener;
    }

    /**
     * Callback for dropping a row whose data item is null; it receives the holder's adapter
     * position.
     */
    public interface RemoveItemListener {
        void removeItem(int position);
    }
}
