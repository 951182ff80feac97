/*
 * Base holder that shows an image attachment as a sized thumbnail with an upload or download
 * progress overlay. bindContentView reads the lock state from the message's local extension and
 * picks a thumbnail source. It may start an attachment download that reloads the thumbnail when it
 * finishes. refreshStatus then sets the failure button and the progress overlay, while subclasses
 * supply the layout and thumbFromSourceFile.
 */
package com.mitaren.chat.nim.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.media.BitmapDecoder;
import com.netease.nim.uikit.common.util.media.ImageUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.mitaren.chat.R;
import com.mitaren.chat.nim.session.extension.SImageAttachment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 图片消息展示ViewHolder
 */
public abstract class MsgViewHolderThumbSImage extends MsgViewHolderBase {

    protected MsgThumbImageView thumbnail;
    protected TextView progressLabel;
    protected View progressCover;
    /**
     * Set on each bind: a message without an image_type entry counts as locked (0).
     */
    private int img_type = 0;

    public MsgViewHolderThumbSImage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        thumbnail = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail);
        // progressBar is the inherited field, which refreshStatus shows and hides together with
        // the cover and label.
        progressBar = (ProgressBar) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
    }

    @Override
    public void bindContentView() {
        SImageAttachment msgAttachment = (SImageAttachment) message.getAttachment();
        String path = msgAttachment.getPath();
        String thumbPath = msgAttachment.getThumbPath();
        Map<String, Object> localExtension = message.getLocalExtension();
        List<String> list = new ArrayList<>();
        list.add(path);
        img_type = 0;
        if (localExtension != null && localExtension.get("image_type") != null) {
            img_type = (int) localExtension.get("image_type");
        }
        // Sources are tried in order: the thumb path first, then the original file through
        // thumbFromSourceFile. Only when neither exists is the default resource shown and a
        // download started.
        if (!TextUtils.isEmpty(thumbPath)) {
            loadThumbnailImage(thumbPath, false, msgAttachment.getExtension(), img_type);
        } else if (!TextUtils.isEmpty(path)) {
            loadThumbnailImage(thumbFromSourceFile(path), true, msgAttachment.getExtension(), img_type);

        } else {
            loadThumbnailImage(null, false, msgAttachment.getExtension(), img_type);

            // The download starts only when the attachment status is transferred or def, so a
            // transfer that is running or has failed is not restarted by rebinding.
            if (message.getAttachStatus() == AttachStatusEnum.transferred || message.getAttachStatus() == AttachStatusEnum.def) {

                // 缩略图下载
                downloadAttachment(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // Reloads from the thumb path that the download filled in, then refreshes
                        // the overlay.
                        loadThumbnailImage(msgAttachment.getThumbPath(), false, msgAttachment.getExtension(), img_type);
                        refreshStatus();
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
            }
        }

        refreshStatus();
    }

    protected abstract String thumbFromSourceFile(String path);

    // 刷新ui状态
    private void refreshStatus() {
        /**
         * 进度条、失败按钮
         */
        FileAttachment attachment = (FileAttachment) message.getAttachment();
        // The failure button is only touched when there is neither a local file nor a thumbnail;
        // otherwise it keeps its current visibility.
        if (TextUtils.isEmpty(attachment.getPath()) && TextUtils.isEmpty(attachment.getThumbPath())) {
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            } else {
                alertButton.setVisibility(View.GONE);
            }
        }

        // The overlay shows while this message is sending, or while a received message's
        // attachment is transferring. Its label shows the adapter's progress for this message as a
        // percentage string.
        if (message.getStatus() == MsgStatusEnum.sending || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring)) {

            progressCover.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressLabel.setVisibility(View.VISIBLE);
            progressLabel.setText(StringUtil.getPercentString(getMsgAdapter().getProgress(message)));
        } else {

            progressCover.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);
        }
    }

    // 设置图片
    private void loadThumbnailImage(String path, boolean fromSourceFile, String extension, int img_type) {
        // Sizing uses the same path, so a null path falls through to the attachment's own
        // dimensions.
        setImageSize(path);
        if (path != null) {
            // The own-message flag and img_type go to MsgThumbImageView together, with the max
            // edge as both the width and the height limit.
            boolean isOwnMessage = message.getFromAccount().equals(SharedHelper.readId(context));
            thumbnail.loadAsPath(path, getImageMaxEdge(), getImageMaxEdge(), maskBg(), extension, img_type, isOwnMessage);
        } else {
            thumbnail.loadAsResource(R.drawable.nim_image_default, maskBg());
        }
    }

    // 调整图片大小
    private void setImageSize(String thumbPath) {
        // Bounds come from BitmapDecoder.decodeBound on the file when a path is given. If that
        // yields nothing, image and video messages fall back to the width and height stored in
        // their attachment. For any other message type the view keeps its current size.
        int[] bounds = null;
        if (thumbPath != null) {
            bounds = BitmapDecoder.decodeBound(new File(thumbPath));
        }
        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        if (bounds != null) {
            // The bounds are passed with the max and min edges to getThumbnailDisplaySize, and the
            // returned size becomes the thumbnail's layout width and height.
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1], getImageMaxEdge(), getImageMinEdge());
            setLayoutParams(imageSize.width, imageSize.height, thumbnail);
        }
    }

    /**
     * Edges scale with screen width and are truncated: on a 1080-pixel-wide screen the max edge is
     * 556 (from 556.875) and the min edge is 256 (from 256.5).
     */
    public static int getImageMaxEdge() {
        return (int) (0.515625 * ScreenUtil.screenWidth);
    }

    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

    private int maskBg() {
        return R.drawable.nim_message_item_round_bg;
    }
}
