/*
 * A clickable like icon: it shows the red heart when checked and defaultIcon otherwise. Each
 * setter calls show, so the picture follows both the state and the current default.
 */
package com.mitaren.chat.activity.vedio.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mitaren.chat.R;

/**
 * 点赞按钮：选中时显示红心，未选中时显示默认图标（默认图标可换，已赞的视频用红心作默认图标）
 */
public class LikeView extends AppCompatImageView {
    private Drawable defaultIcon;
    private boolean checked;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting icon, which setDefaultIcon can replace.
        defaultIcon = getResources().getDrawable(R.drawable.not_thumb_up);
        setClickable(true);
        show();
    }

    public void setDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        show();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        show();
    }

    public void toggle() {
        setChecked(!checked);
        // Only switching on gets the pop: the icon starts at 60% size and grows back over 200 ms.
        // Switching off just swaps the image.
        if (checked) {
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        }
    }

    private void show() {
        setImageDrawable(checked ? getResources().getDrawable(R.drawable.give_like) : defaultIcon);
    }
}
