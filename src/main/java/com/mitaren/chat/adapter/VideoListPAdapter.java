/*
 * Binds video entries to cards whose height is fixed at 200dp for position 0 and 245dp for every
 * later position, and fills in caption, like count, comment count and like icon. A frame taken
 * from the video URL is loaded twice. The copy in the background view falls back to a black shape.
 * The copy in item_img triggers a listener that sets the view's height from the image's aspect
 * ratio, never wider than actual_width. actual_width is computed lazily on the first bind.
 */
package com.mitaren.chat.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.entity.DTBean;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.vedio.Utility;

import java.util.List;

public class VideoListPAdapter extends BaseQuickAdapter<DTBean, BaseViewHolder> {


    /**
     * Pixel width item_img is allowed to fill; zero means not yet computed, and the first bind
     * fills it in.
     */
    private int actual_width;

    public VideoListPAdapter(int layoutResId, List<DTBean> data) {
        super(layoutResId, data);
    }

    /**
     * Static helper: img_default while loading, for a null url and on failure. The loaded image is
     * center-cropped and then given 10px rounded corners, in that order.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)//加载占位
                .fallback(R.mipmap.img_default)//load为空显示
                .error(R.mipmap.img_default)//加载失败显示
                .transform( new CenterCrop(), new RoundedCorners(10));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);

    }


    @Override
    protected void convert(BaseViewHolder helper, DTBean item) {
        ImageView item_img = helper.getView(R.id.item_img);
        ImageView item_bg = helper.getView(R.id.item_bg);
        //第一个视频矮一些
        if (helper.getAdapterPosition() == 0) {
            int height = Utility.dp2px(helper.itemView.getContext(), 200);
            // New params are set only when the height is wrong, so rebinding an already sized row
            // triggers no layout; the replacement holds only width and height.
            if (height != helper.itemView.getLayoutParams().height) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                helper.itemView.setLayoutParams(layoutParams);
            }
        } else {
            int height = Utility.dp2px(helper.itemView.getContext(), 245);
            if (height != helper.itemView.getLayoutParams().height) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                helper.itemView.setLayoutParams(layoutParams);
            }
        }

        if (actual_width <= 0) {
            // Only the 8dp term is halved: a 1080px screen at density 3 gives 8dp = 24px, so 1080
            // - 12 = 1068. mContext must be an Activity for the cast to succeed.
            actual_width = Utility.getsW((Activity) mContext) - Utility.dp2px(helper.itemView.getContext(), 8) / 2;
        }

        helper.setText(R.id.item_title, item.getContent());
        helper.setText(R.id.tv_video_zan, item.getZanNum() + ""); //点赞
        helper.setText(R.id.pl_num, item.getPlNum() + "");

        ImageView zanView = helper.getView(R.id.zanImage);

        // The liked icon appears only for sfdz 1; any other value gets the normal icon.
        if ( item.getSfdz() == 1) {
            zanView.setImageResource(R.mipmap.ic_zan_selected);
        } else {
            zanView.setImageResource(R.mipmap.ic_zan_normal);
        }



        //加载背景图
        Glide.with(helper.itemView.getContext())
                .asDrawable()
                .load(item.getVideoPath() + "?vframe/jpg/offset/1")
                .placeholder(R.drawable.shape_black)
                .error(R.drawable.shape_black)
                .into(item_bg);

        //加载网络图片
        Glide.with(helper.itemView.getContext())
                .asDrawable()
                .load(item.getVideoPath() + "?vframe/jpg/offset/1")
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //按图片尺寸调整控件高度
                        if (item_img == null || helper == null || helper.itemView == null) {
                            return false;
                        }



                        // Intrinsic width 0 makes the float division infinite, which the clamp
                        // turns into 1, keeping the image's own height.
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        // With actual_width 1068, a 720px-wide image keeps its height and a
                        // 1280x720 image is scaled down to 1068/1280 of it, 600px.
                        float scale = (float) actual_width / width;
                        height = (int) (height * (scale > 1 ? 1 : scale));
                        // Heights of zero or less, such as a drawable reporting no intrinsic size,
                        // leave item_img's layout height alone.
                        if (height > 0) {
                            //按比例设置图片高度
                            ViewGroup.LayoutParams vl = item_img.getLayoutParams();
                            vl.height = height;
                            item_img.setLayoutParams(vl);
                        }
                        // false means Glide goes on to put the drawable into item_img itself.
                        return false;
                    }
                })
                .into(item_img);
    }

}
