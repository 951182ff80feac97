/*
 * Shows a dialog anchored to the bottom of the screen with a single wheel of strings, and reports
 * the string the user picks. The constructor builds everything up front: it styles the window,
 * sets the layout, finds the wheel and buttons, and binds an adapter that reads directly from the
 * supplied list. Callers may then preselect an entry with setCurrentView, set a title and call
 * show. Confirm passes the string under the wheel to the callback and closes the dialog; cancel
 * only closes it.
 */
package com.mitaren.chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.mitaren.chat.R;

import java.util.List;

/**
 * 小区选择器
 */
public class CommunitySelector {
    private CallBack callBack;
    private Activity activity;
    private Context context;
    private Dialog dialog;
    WheelView mWheelView;
    TextView mConfirmTxt;
    TextView title;
    private WheelAdapter<String> adapter;
    /**
     * 小区列表
     */
    private List<String> communities;
    private String label;
    TextView mCancelTxt;

    /**
     * The context must be an Activity because it is cast for the window setup. The list is kept by
     * reference, not copied. The fields are assigned before initDialog and initView because both
     * of those read activity, label and communities.
     */
    public CommunitySelector(Context context, String label, List<String> arr, CallBack callBack) {
        this.context = context;
        this.activity = (Activity) context;
        this.communities = arr;
        this.callBack = callBack;
        this.label = label;
        initDialog(context);
        initView(context);
    }

    private void initDialog(Context context) {

        dialog = new Dialog(context, R.style.Dialog_Customer);

        setWindow1(dialog, activity);

        dialog.setContentView(R.layout.layout_community_seletor_dialog);
    }

    /**
     * Must run after initDialog, because every findViewById here searches the content view set
     * there.
     */
    private void initView(Context context) {
        mWheelView = (WheelView) dialog.findViewById(R.id.wheel_view);
        mWheelView.setTextColorCenter(context.getResources().getColor(R.color.orange));
        mWheelView.setDividerColor(context.getResources().getColor(R.color.orange));
        // The label is applied only when StringUtil reports it non-empty, so a null or blank label
        // leaves the wheel without one.
        if (!StringUtil.isEmpty(label)) {
            mWheelView.setLabel(label);
        }
        mConfirmTxt = (TextView) dialog.findViewById(R.id.confirm_txt);
        mCancelTxt = (TextView) dialog.findViewById(R.id.cancel_txt);

        title = (TextView) dialog.findViewById(R.id.title);
        adapter = new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return communities.size();
            }

            @Override
            public String getItem(int index) {
                return communities.get(index);
            }

            @Override
            public int indexOf(String o) {
                return 26;
            }
        };
        mWheelView.setAdapter(adapter);
        // On confirm, the wheel's current index is mapped back to its string through the adapter;
        // for example, index 2 of [A, B, C] yields C. The dialog closes whether or not a callback
        // was given.
        mConfirmTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onConfirm(adapter.getItem(mWheelView.getCurrentItem()));
                }
                dialog.dismiss();
            }
        });
        mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public void show() {
        dialog.show();
    }

    /**
     * Does a linear search for the first entry equal to community. If nothing matches, the wheel
     * keeps its current position. community must be non-null because equals is called on it.
     */
    public void setCurrentView(String community) {
        for (int i = 0; i < communities.size(); i++) {
            if (community.equals(communities.get(i))) {
                mWheelView.setCurrentItem(i);
                break;
            }
        }
    }

    public void setTitle(String tip) {
        title.setText(tip);
    }

    public static interface CallBack {
        public void onConfirm(String item);
    }

    // 设置Dialog的显示样式
    public void setWindow1(Dialog dialog, Activity activity) {

        Window window = dialog.getWindow();
        WindowManager m = activity.getWindowManager();

// 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);

        window.getDecorView().setPadding(0, 0, 0, 0);

// 设置窗口的长和宽  
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        window.setAttributes(attributes);
    }
}
