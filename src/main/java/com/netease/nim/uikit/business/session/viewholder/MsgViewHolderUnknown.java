/*
 * Message view holder that renders a custom attachment as a system notice card without a bubble.
 * bindContentView parses the attachment string with Gson, reads the nested ext object for title,
 * content, type, msgId and the optional memberName, headPic and imagePath, fills the views found
 * in inflateContentView, and sets visibility by type. Tapping the card hands the context, type and
 * msgId to the session listener's openSystemActivity.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.Map;

/**
 * 未知消息
 */
public class MsgViewHolderUnknown extends MsgViewHolderBase {
    private static final String TAG = "MsgViewHolderShare";
    private LinearLayout linear;
    private ImageView image;
    private ImageView headPic;
    private TextView content;
    private TextView name;
    private TextView title;
    private ImageView vedioImg;
    private View line;
    private RelativeLayout imageRelation;

    public MsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.item_message_system;
    }

    @Override
    public void inflateContentView() {
        line = findViewById(R.id.line);
        linear = (LinearLayout) findViewById(R.id.linear);
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        content = (TextView) findViewById(R.id.content);
        vedioImg = (ImageView) findViewById(R.id.videoImg);
        name = (TextView) findViewById(R.id.memberName);
        headPic = (ImageView) findViewById(R.id.headPic);
        imageRelation = (RelativeLayout) findViewById(R.id.imageRelation);
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    public void bindContentView() {
        Log.i("JSON:", message.getAttachStr());
        Gson gson = new Gson();
        Map map = gson.fromJson(message.getAttachStr(), Map.class);
        Gson gson2 = new Gson();
        // ext is parsed a second time from the text its value gives through toString, so it is
        // expected to hold a JSON object as text.
        Map ext = gson2.fromJson(map.get("ext").toString(), new TypeToken<Map<String, Object>>() {
        }.getType());
        // All four of these keys must be present, since toString on a missing one throws; Gson
        // reads JSON numbers as Double, so a numeric type would read as "2.0", not "2".
        final String titleStr = ext.get("title").toString();
        final String contentStr = ext.get("content").toString();
        final String typeStr = ext.get("type").toString();
        final String msgId = ext.get("msgId").toString();
        title.setText(titleStr);
        content.setText(contentStr);
        // When memberName or headPic is absent the view keeps whatever an earlier bind set, as
        // nothing clears it here.
        if (ext.get("memberName") != null) {
            String memberName = ext.get("memberName").toString();
            name.setText(memberName);
        }
        if (ext.get("headPic") != null) {
            String headPicuri = ext.get("headPic").toString();
            Glide.with(context).asDrawable().load(headPicuri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headPic);
        }

        // imagePath alone decides whether the image block is shown; a failed load shows
        // nim_default_img_failed.
        if (ext.get("imagePath") != null) {
            String uri = ext.get("imagePath").toString();
            Glide.with(context).load(uri).error(R.drawable.nim_default_img_failed).into(image);
            imageRelation.setVisibility(View.VISIBLE);
        } else {
            imageRelation.setVisibility(View.GONE);
        }
        // Reset because the holder is reused. Only the exact type "2" shows the video mark, and
        // types 3 and 4 hide the name, avatar and line.
        vedioImg.setVisibility(View.GONE);
        name.setVisibility(View.VISIBLE);
        headPic.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        if ("2".equals(typeStr)) {
            vedioImg.setVisibility(View.VISIBLE);
        } else if (typeStr.contains("3")) {
            name.setVisibility(View.GONE);
            headPic.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if (typeStr.contains("4")) {
            name.setVisibility(View.GONE);
            headPic.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each bind, so a tap always uses the type and
        // msgId of the message now bound.
        linear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NimUIKitImpl.getSessionListener().openSystemActivity(context,typeStr, msgId);
            }
        });

    }


}
