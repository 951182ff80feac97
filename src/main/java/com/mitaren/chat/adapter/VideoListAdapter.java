/*
 * Shows a vertical feed of short videos, one GSY player per row with cover, avatar, caption and
 * like and comment counts. A full bind in convert loads covers, reconfigures the one shared option
 * builder and builds it onto the row's player, starting playback only for row 0. A bind carrying
 * the DATA_ONE payload from refreshPartItem rewrites just the counts and like icon, so a playing
 * video is not rebuilt. httpLike sends an encrypted like request and on success flips the entry's
 * like flag and count in mData.
 */
package com.mitaren.chat.adapter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.view.ImageViewPlus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.vondear.rxtool.view.RxToast;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoListAdapter extends BaseQuickAdapter<DTBean, BaseViewHolder> {
    /**
     * Also passed to setPlayTag, so together with the row position the player manager can tell
     * which list and row own the current playback.
     */
    public static final String TAG = "VideoListAdapter";

    /**
     * Payload key used by refreshPartItem so only the like and comment counts and the like icon
     * are rebound, leaving the row's player untouched.
     */
    private static final String DATA_ONE = "dataOne";

    public VideoListAdapter(int layoutResId, List<DTBean> data) {
        super(layoutResId, data);
    }

    /**
     * Call after changing the entry at position in mData; the payload makes onBindViewHolder take
     * its partial branch instead of calling convert.
     */
    public void refreshPartItem(int position) {
        notifyItemChanged(position, DATA_ONE);
    }

    /**
     * Shared by every row: each convert sets all the options it uses and then builds onto that
     * row's player, so any option added here must be set on every bind or the previous row's value
     * carries over.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object data : payloads) {
                // Payloads are matched by their string form; any value other than DATA_ONE is
                // ignored and the row stays as it was.
                String protocol = String.valueOf(data);
                switch (protocol) {
                    case DATA_ONE:
                        holder.setText(R.id.tv_video_zan, mData.get(position).getZanNum() + "");
                        holder.setText(R.id.tv_video_pl, mData.get(position).getPlNum() + "");
                        ((ImageView) holder.getView(R.id.zanImage)).setImageResource(mData.get(position).getSfdz() == 0
                                ? R.mipmap.ic_zan_normal : R.mipmap.ic_zan_selected);
                        break;
                }
            }
        }
    }

    /**
     * frame(1000000) asks Glide for the video frame at 1,000,000 microseconds, one second in; the
     * options become the defaults of the request manager for this context rather than of this
     * request alone.
     */
    public static void loadCover(ImageView imageView, String url, Context context) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().frame(1000000).centerCrop())
                .load(url)
                .into(imageView);
    }

    @Override
    protected void convert(BaseViewHolder holder, final DTBean swiperBean) {

        // Taps on the avatar, share, like and comment areas reach the item-child click listener
        // set by the caller, together with this row's position.
        holder.addOnClickListener(R.id.iv_logo);
        holder.addOnClickListener(R.id.shareLinear);
        holder.addOnClickListener(R.id.zanLinear);
        holder.addOnClickListener(R.id.plLinear);

        holder.setText(R.id.tv_video_title, swiperBean.getContent());
        holder.setText(R.id.tv_video_name, swiperBean.getMemberName());
        holder.setText(R.id.tv_video_zan, swiperBean.getZanNum() + "");
        holder.setText(R.id.tv_video_pl, swiperBean.getPlNum() + "");

        ImageView zanView = holder.getView(R.id.zanImage);
        if(swiperBean.getSfdz()==0){
            zanView.setImageResource(R.mipmap.ic_zan_normal);
        }else{
            zanView.setImageResource(R.mipmap.ic_zan_selected);
        }


        GlideUtil.getInstance().loadHeadImg(mContext,(ImageViewPlus) holder.getView(R.id.iv_logo),swiperBean.getHeadPic());


        final StandardGSYVideoPlayer gsyVideoPlayer = holder.getView(R.id.detail_player);

        final ImageView imageView = holder.getView(R.id.imageFengMian);

        //截取视频首帧作为封面
        String imgUrl = swiperBean.getVideoPath() + "?vframe/jpg/offset/0";
        // loadCover below targets the same view, so Glide drops this request and the one-second
        // frame is what remains.
        Glide.with(mContext).load(imgUrl).into(imageView);

        // Shown again, opaque, on every bind. onPrepared fades it out once playback is ready.
        imageView.setVisibility(View.VISIBLE);
        imageView.setAlpha(1f);
        loadCover(imageView, swiperBean.getVideoPath(),mContext);

        // A fresh view on each bind serves as the player's thumbnail cover before playback starts.
        ImageView thumbImageView = new ImageView(mContext);
        thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadCover(thumbImageView, swiperBean.getVideoPath(),mContext);
        String cachePath = Environment.getExternalStorageDirectory() + "/com.mitaren.chat/cache/video/";
        gsyVideoOptionBuilder.setIsTouchWiget(true)
                .setThumbImageView(thumbImageView)
                .setUrl(swiperBean.getVideoPath())
                .setCacheWithPlay(true)
                .setCachePath(new File(cachePath))
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowPauseCover(true)
                .setLooping(true)
                .setPlayTag(TAG)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(holder.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        imageView.animate().alpha(0).setDuration(500).start();
                        gsyVideoPlayer.isIfCurrentIsFullscreen();
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                    }
                })
                .build(gsyVideoPlayer);

        //隐藏标题
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        //隐藏返回键
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //是否显示全屏按钮
        gsyVideoPlayer.getFullscreenButton().setVisibility(View.GONE);

        //设置全屏按键功能
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
            }
        });


        // Only the first row starts itself when bound; other rows are not started here.
        if(holder.getAdapterPosition()==0){
            gsyVideoPlayer.startPlayLogic();
        }


    }


    /**
     * Posts a like or unlike for the entry at position: the ZanModel goes through Des3Util and is
     * sent as a JSON body, and ProgressSubscriber delivers the reply to onNextListener.
     */
    private void httpLike(int position,  BaseViewHolder holder) {

        SubscriberOnNextListener<BaseBean> onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                Log.d(TAG, "onNext: " + bean.toString());
                 // The toggle follows the local flag, not the reply: with sfdz 0 and zanNum 5 the
                 // entry becomes sfdz 1 and zanNum 6, and another success returns it to 0 and 5.
                 // position is read when the reply arrives, so it must still point at the same
                 // entry.
                 if(mData.get(position).getSfdz()==0){
                     mData.get(position).setSfdz(1);
                     mData.get(position).setZanNum(mData.get(position).getZanNum()+1);
                 }else{
                     mData.get(position).setSfdz(0);
                     mData.get(position).setZanNum(mData.get(position).getZanNum()-1);
                 }

                holder.setText(R.id.tv_video_zan, mData.get(position).getZanNum() + "");
                RxToast.normal(bean.getMsg());
            }
        };

        ZanModel zanModel = new ZanModel();
        zanModel.setBdzId(mData.get(position).getId());
        zanModel.setDzrId(SharedHelper.readId(mContext));
        zanModel.setType(1);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(zanModel));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<BaseBean>(onNextListener, mContext, true), requestBody);
    }


}
