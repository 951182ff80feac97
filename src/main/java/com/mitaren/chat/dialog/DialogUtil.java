/*
 * Holds helpers that build and style Android dialogs from one shared instance: a bottom list
 * sheet, share and payment sheets, a date picker, and several routines that size and place a
 * dialog's window before setting its content. The click handlers registered through the setters
 * are stored on the singleton and read at click time. So a handler must be set before a sheet's
 * button is tapped, and a later setter call replaces it for every sheet already built. The WeChat
 * share methods hand parameters to ShareSDK and report the outcome as toasts, and getBitmap is a
 * standalone blocking HTTP fetch.
 */
package com.mitaren.chat.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mitaren.chat.R;
import com.mitaren.chat.utils.DividerItemDecoration;
import com.vondear.rxtool.view.RxToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class DialogUtil {
    /**
     * These fields hold the list dialog built by the latest showDialog call, and each call
     * overwrites them because the one instance is shared by every caller.
     */
    private DialogAdapter mAdapter;
    private RecyclerView rec;
    private OnItemClickListener mOnItemClickListener;
    private Dialog dialog;
    private int pos;
    private OnShareClickListener mOnShareClickListener;
    private OnPayClickListener mOnPayClickListener;

    /**
     * Uses the holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without
     * explicit locking.
     */
    private static class SingletonHolder {
        private static final DialogUtil INSTANCE = new DialogUtil();
    }

    public static DialogUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void weixinOnClick(View v);

        void qqOnClick(View v);

        void circleOnClick(View v);

        void qZoneOnClick(View v);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int pos);
    }


    /**
     * Sends a webpage card (title, text, image URL and link) to a WeChat chat through ShareSDK.
     * The action listener is attached before share is called so that the result of this share
     * reaches it. The outcome is surfaced only as a toast for success, failure or cancel.
     */
    public void shareWeChat(String image_url, String title, String content, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);//分享标题
        sp.setText(content);//分享内容
        sp.setImageUrl(image_url);//网络图片url
        sp.setUrl(url);//网络链接url
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

        wechat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                RxToast.normal("分享成功！");
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                RxToast.normal("分享失败！");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                RxToast.normal("分享取消！");
            }
        });
        wechat.share(sp);
    }

    /**
     * Follows the same flow as shareWeChat, but uses the WechatMoments platform, so the card goes
     * to moments instead of a chat.
     */
    public void shareWechatMoments(String image_url, String title, String content, String url) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);//分享标题
        sp.setText(content);//分享内容
        sp.setImageUrl(image_url);//网络图片url
        sp.setUrl(url);//网络链接url
        sp.setShareType(Platform.SHARE_WEBPAGE);//非常重要：一定要设置分享属性
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);

        wechat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                RxToast.normal("分享成功！");
            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                RxToast.normal("分享失败！");
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                RxToast.normal("分享取消！");
            }
        });
        wechat.share(sp);
    }

    /**
     * Builds a bottom sheet listing list_text and shows it immediately. Tapping row i dismisses
     * the dialog held in the dialog field, then passes the row view and index i to the listener
     * from setOnItemClickListener, which must already be set.
     */
    public void showDialog(Activity context, List<String> list_text, TextView et_text) {
        dialog = new Dialog(context, R.style.Theme_Light_Dialog_1);
        View item_dialog = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        rec = (RecyclerView) item_dialog.findViewById(R.id.rec_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rec.setLayoutManager(layoutManager);

        // With nested scrolling off, the list does not pass its scroll gestures up to an enclosing
        // nested-scrolling parent.
        rec.setNestedScrollingEnabled(false);
        rec.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mAdapter = new DialogAdapter(list_text, context);
        mAdapter.setOnItemClickListener(new DialogAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The dismiss runs before the callback, so the sheet is already closing when the
                // listener runs.
                dialog.dismiss();
                mOnItemClickListener.onClick(view, position);
            }
        });
        rec.setAdapter(mAdapter);

        Window window = dialog.getWindow();
        WindowManager m = context.getWindowManager();

        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);

        // Zero decor padding lets the MATCH_PARENT width reach the screen edges instead of
        // stopping at the window background's inset.
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置窗口的长和宽
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);

        // The content is set after the window attributes, and show comes last; unlike the share
        // sheets, this method shows the dialog itself.
        dialog.setContentView(item_dialog);
        dialog.show();
    }

    /**
     * Applies the bottom-gravity, full-width, wrap-height setup with the dialogStyle animation to
     * a dialog the caller supplies, then installs item_dialog. It does not show the dialog.
     */
    public void setBottomDialog(Activity context, Dialog dialog, View item_dialog) {
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);

        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置窗口的长和宽
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);

        dialog.setContentView(item_dialog);
    }

    /**
     * 分享 dialog：state 0 隐藏后两项，1 隐藏最后一项，2 显示最后一项
     *
     * @param context
     * @param state
     */
    public Dialog showShareDialog(Activity context, int state) {
        // Returns the dialog without showing it, so the caller must call show. setWindow1 below
        // both styles the window and sets item_share as the content.
        Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog_1);

        LayoutInflater inflater = LayoutInflater.from(context);
        View item_share = inflater.inflate(R.layout.share_dialog, null);
        // 微 信
        View btn_wexin = (View) item_share.findViewById(R.id.tv_share_weixin);
        // 朋 友 圈
        View btn_circle = (View) item_share.findViewById(R.id.tv_share_wxcircle);
        // QQ
        View btn_qq = (View) item_share.findViewById(R.id.appFriend);
        // QQ 空 间
        View btn_qZone = (View) item_share.findViewById(R.id.shanchu);
        // 取消
        View btn_second = (View) item_share.findViewById(R.id.second);

        setWindow1(dialog, item_share, context);

        btn_wexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.weixinOnClick(v);
            }
        });
        btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.qqOnClick(v);
            }
        });
        btn_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.circleOnClick(v);
            }
        });
        btn_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.qZoneOnClick(v);
            }
        });

        // State 0 hides both QQ entries and leaves the WeChat and moments buttons. State 1 hides
        // only the QQ zone entry, and state 2 forces it visible. Any other value leaves every
        // button as the layout defines it.
        if (state == 0) {
            btn_qq.setVisibility(View.GONE);
            btn_qZone.setVisibility(View.GONE);
        } else if (state == 1) {
            btn_qZone.setVisibility(View.GONE);
        } else if (state == 2) {
            btn_qZone.setVisibility(View.VISIBLE);
        }

        return dialog;
    }

    /**
     * This variant has no state switch: all four share buttons keep their layout visibility, and
     * the QQ button is found by tv_share_qq. The dialog is returned without being shown.
     */
    public Dialog showShareDialog(Activity context) {
        Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog_1);

        LayoutInflater inflater = LayoutInflater.from(context);
        View item_share = inflater.inflate(R.layout.share_dialog, null);
        // 微 信
        View btn_wexin = (View) item_share.findViewById(R.id.tv_share_weixin);
        // 朋 友 圈
        View btn_circle = (View) item_share.findViewById(R.id.tv_share_wxcircle);
        // QQ
        View btn_qq = (View) item_share.findViewById(R.id.tv_share_qq);
        // QQ 空 间
        View btn_qZone = (View) item_share.findViewById(R.id.shanchu);

        setWindow1(dialog, item_share, context);

        btn_wexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.weixinOnClick(v);
            }
        });
        btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.qqOnClick(v);
            }
        });
        btn_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.circleOnClick(v);
            }
        });
        btn_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.qZoneOnClick(v);
            }
        });
        return dialog;
    }


    // 设置Dialog的显示样式
    public void setWindow1(Dialog dialog, View item_share, Activity context) {

        // Same bottom, full-width, wrap-height layout as setWindow, except that a dim amount of 0
        // keeps the screen behind the sheet from darkening.
        Window window = dialog.getWindow();
        window.setDimAmount(0f);
        WindowManager m = context.getWindowManager();

        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);

        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置窗口的长和宽
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);

        dialog.setContentView(item_share);
    }

    /**
     * Issues a blocking GET with a 5000 ms connect timeout and decodes the body only on a 200
     * response. It returns null on any other status, on an IOException (printed via
     * printStackTrace), or when BitmapFactory cannot decode the stream. Android forbids network
     * calls on the main thread, so this must run on a background thread.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bmt = null;
        HttpURLConnection conn;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                bmt = BitmapFactory.decodeStream(is);

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmt;
    }

    // 全屏的dialog
    public View showFullDialog(Activity context, Dialog dialog, int layout) {
        // Inflates layout and makes the dialog fill the screen in both directions; no gravity or
        // animation is set. The inflated root is returned so the caller can find its children, and
        // the dialog is not shown.
        View item_full = LayoutInflater.from(context).inflate(layout, null);

        Window window = dialog.getWindow();
        WindowManager m = context.getWindowManager();

        window.getDecorView().setPadding(0, 0, 0, 0);

// 设置窗口的长和宽
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;

        window.setAttributes(attributes);

        dialog.setContentView(item_full);

        return item_full;
    }

    // 底部dialog
    public View ChoiceImgDialog(Activity context, Dialog dialog, int layout) {
        View item_full = LayoutInflater.from(context).inflate(layout, null);

        Window window = dialog.getWindow();
        WindowManager m = context.getWindowManager();

// 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);

        // Unlike the other bottom sheets, this sets 10 px of decor padding on the left, right and
        // bottom, which leaves a small gap between the sheet and the screen edges.
        window.getDecorView().setPadding(10, 0, 10, 10);

// 设置窗口的长和宽
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);

        dialog.setContentView(item_full);

        return item_full;
    }

    /**
     * padding is applied as equal left and right padding in pixels, with width MATCH_PARENT.
     * setDialog1 and setDialog2 use WRAP_CONTENT width instead, and setDialog3 matches this one but
     * takes a plain Dialog.
     */
    public void setDialog(Activity activity, AlertDialog dialog, View view, int gravity, int padding) {

        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.getDecorView().setPadding(padding, 0, padding, 0);

// 设置窗口的长和宽

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);


        dialog.setContentView(view);
    }

    public void setDialog1(Activity activity, AlertDialog dialog, View view, int gravity, int padding) {

        Window window = dialog.getWindow();
        WindowManager m = activity.getWindowManager();
        window.setGravity(gravity);
        window.getDecorView().setPadding(padding, 0, padding, 0);

// 设置窗口的长和宽

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);


        dialog.setContentView(view);
    }

    /**
     * Identical to setDialog1 except that it accepts a plain Dialog instead of an AlertDialog.
     */
    public void setDialog2(Activity activity, Dialog dialog, View view, int gravity, int padding) {

        Window window = dialog.getWindow();
        WindowManager m = activity.getWindowManager();
        window.setGravity(gravity);
        window.getDecorView().setPadding(padding, 0, padding, 0);

// 设置窗口的长和宽

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);


        dialog.setContentView(view);
    }

    public void setDialog3(Activity activity, Dialog dialog, View view, int gravity, int padding) {

        Window window = dialog.getWindow();
        WindowManager m = activity.getWindowManager();
        window.setGravity(gravity);
        window.getDecorView().setPadding(padding, 0, padding, 0);

// 设置窗口的长和宽

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(attributes);


        dialog.setContentView(view);
    }

    /**
     * 选择日期
     */
    public void showDatePicker(Activity activity, TextView tv) {

        // The picker opens on the current date taken from the default Calendar.
        Calendar calendar = Calendar.getInstance();

        //当前日期
        int mYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which is also what DatePickerDialog takes, so it is passed
        // through unchanged.
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

// date picker dialog
        DatePickerDialog dialog = new DatePickerDialog(activity, android.app.AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                new DatePickerDialog.OnDateSetListener() {

                    // monthOfYear is zero-based, hence the +1: a pick with monthOfYear 2 and
                    // dayOfMonth 5 writes the year followed by 年3月5日 into tv. Month and day are
                    // not zero-padded.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // set selected date into textview
                        tv.setText(new StringBuilder().append(year).append("年")
                                .append((monthOfYear + 1)).append("月").append(dayOfMonth).append("日"));

                    }
                }, mYear, mMonth, mDay);
        dialog.show();
    }

    /**
     * Builds a bottom sheet whose two buttons forward taps to onWeiXinPay and onAliPay on the
     * listener from setOnPayClickListener, which must be set first. It uses setWindow rather than
     * setWindow1, so the background keeps the default dim. The dialog is returned without being
     * shown.
     */
    public Dialog showPayDialog(Activity context) {
        Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog_1);

        LayoutInflater inflater = LayoutInflater.from(context);
        View item_share = inflater.inflate(R.layout.pay_dialog, null);
        // 微 信
        View btn_wexin = (View) item_share.findViewById(R.id.tv_share_weixin);
        // 支付宝
        View btn_circle = (View) item_share.findViewById(R.id.tv_share_ali);

        setWindow(dialog, item_share, context);

        btn_wexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPayClickListener.onWeiXinPay(v);
            }
        });
        btn_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnPayClickListener.onAliPay(v);
            }
        });

        return dialog;
    }

    // 设置Dialog的显示样式
    public void setWindow(Dialog dialog, View item_share, Activity context) {

        // Gives the same bottom, zero-padding, full-width, wrap-height window as setWindow1, but
        // leaves the dim amount at the theme default.
        Window window = dialog.getWindow();
        WindowManager m = context.getWindowManager();

        // 设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogStyle);

        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置窗口的长和宽  
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        window.setAttributes(attributes);

        dialog.setContentView(item_share);
    }


    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        mOnPayClickListener = onPayClickListener;
    }

    public interface OnPayClickListener {
        void onWeiXinPay(View v);

        void onAliPay(View v);

        void onYuE(View v);
    }

    /**
     * Uses the same share layout and listener wiring as showShareDialog(Activity), except that
     * each button is cast to TextView. The views with these ids must therefore be TextViews, or
     * the cast throws a ClassCastException.
     */
    public Dialog showSelector(final Activity context) {
        Dialog dialog = new Dialog(context, R.style.Theme_Light_Dialog_1);

        LayoutInflater inflater = LayoutInflater.from(context);
        View item_share = inflater.inflate(R.layout.share_dialog, null);
        // 微 信
        TextView btn_wexin = (TextView) item_share.findViewById(R.id.tv_share_weixin);
        // 朋 友 圈
        TextView btn_circle = (TextView) item_share.findViewById(R.id.tv_share_wxcircle);
        // QQ
        TextView btn_qq = (TextView) item_share.findViewById(R.id.tv_share_qq);
        // QQ 空 间
        TextView btn_qZone = (TextView) item_share.findViewById(R.id.shanchu);

        setWindow1(dialog, item_share, context);

        btn_wexin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.weixinOnClick(v);
            }
        });
        btn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.qqOnClick(v);
            }
        });
        btn_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.circleOnClick(v);
            }
        });
        btn_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnShareClickListener.qZoneOnClick(v);
            }
        });
        return dialog;
    }
}
