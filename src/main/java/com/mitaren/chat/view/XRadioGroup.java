/*
 * Keeps one RadioButton checked across nested layouts. Each button found under a direct child when
 * that child is added gets a listener that calls check. check walks the whole tree, sets the
 * chosen button, clears every other button and then notifies the listener.
 */
package com.mitaren.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可以嵌套布局的 RadioGroup：其中任意层级的 RadioButton 互斥选中
 */
public class XRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    private OnCheckedChangeListener listener;
    /**
     * The value is NO_ID until a button is checked, and getCheckedRadioButtonId returns NO_ID
     * until then.
     */
    private int checkedId = View.NO_ID;

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        watch(child);
    }

    private void watch(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener((button, isChecked) -> {
                // Only a change to checked calls check. The unchecking done by uncheckOthers
                // reaches this listener with false and is ignored.
                if (isChecked) {
                    check(button.getId());
                }
            });
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watch(group.getChildAt(i));
            }
        }
    }

    public void check(int id) {
        // Checking the current id again does nothing and does not notify the listener.
        if (id == checkedId) {
            return;
        }
        // The id is stored before the tree walk because setChecked(true) below can re-enter check
        // through the button listener. With the id already stored, that re-entered call returns at
        // once.
        checkedId = id;
        uncheckOthers(this, id);
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    private void uncheckOthers(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Every RadioButton at any depth is set, and only the one matching id ends up checked.
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(child.getId() == id);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, id);
            }
        }
    }
}
