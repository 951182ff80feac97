/*
 * Settings screen that shows the app version, the bound mobile number, the member's chat and
 * private photo toggles with their prices, and the real-person verification state. It also routes
 * taps to web pages, mobile binding, verification, logout and an update check. When a member id is
 * stored, each onResume refetches the server settings through getData, whose response fills sInfo
 * and the cached ltsfStatus, smtpStatus, rzStatus and realPath that later taps read. A toggle tap
 * sets the shared type field (1 for chat, 0 for private photos) before opening a confirm dialog,
 * and httpSet reads type again when the server answers. Requests are built as maps or model
 * objects turned into a JSON body and sent through the HttpMethods singleton.
 */
package com.mitaren.chat.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.SettingInfo;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.rxjava.VersionBean;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.application.APP;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.model.SetModel;
import com.mitaren.chat.utils.Des3Util;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogJBSureCancel;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetActivity extends BaseActivity {
    @BindView(R.id.gywm_linear)
    View gywm_linear;
    @BindView(R.id.yhxy_linear)
    View yhxy_linear;
    @BindView(R.id.yszc_linear)
    View yszc_linear;
    @BindView(R.id.version_linear)
    View version_linear;
    @BindView(R.id.bing_mobile)
    View bing_mobile;
    @BindView(R.id.mobile_status)
    TextView mobile_status;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_jb_num)
    TextView tvJbNum;
    @BindView(R.id.ltsf_status)
    ImageView ltsf_status;
    /**
     * Cached switch states from the last settings response: 0 shows the normal icon and makes the
     * next tap ask to turn the switch on, while any other value shows the selected icon and asks
     * to turn it off.
     */
    private int ltsfStatus = 0;
    private int smtpStatus = 0;
    /**
     * Copied from the settings response and handed to RealVerifyActivity; they stay empty until a
     * response has arrived.
     */
    private String realPath = "";
    private String rzStatus = "";
    @BindView(R.id.rl_chat)
    View rlChat;
    @BindView(R.id.rl_chat_line)
    View rl_chat_line;
    @BindView(R.id.tv_sm_num)
    TextView tvSmNum;
    @BindView(R.id.smtp_status)
    ImageView smtp_status;
    @BindView(R.id.rl_si)
    View rlSi;
    @BindView(R.id.rl_si_line)
    View rl_si_line;
    @BindView(R.id.rl_real_verify)
    View rlRealVerify;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_verify_status_right)
    TextView tvVerifyStatusRight;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_layout;
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("设置");
        // If the package lookup fails, verName is empty and the label shows only the "V" prefix.
        String verName = SetActivity.getAppVersionName(this);
        tv_version.setText("V"+verName);
    }
    /**
     * Returns versionName, or "" if the package lookup fails.
     */
    public static String getAppVersionName(Context context) {

        // Returned unchanged when NameNotFoundException is caught below.
        String verName = "";
        // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
        // 获取软件版本号，对应AndroidManifest.xml下android:versionName
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            verName = packageInfo.versionName;
            int versioncode = packageInfo.versionCode;
            System.out.println(versioncode + " " + verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs every time the screen returns to the front, so data changed on screens
        // opened from here, such as binding or verification, is reloaded.
        getData();
        // An empty stored mobile number shows the unbound label; otherwise the number itself is
        // shown.
        if (SharedHelper.readMobile(this).isEmpty()) {
            mobile_status.setText("未绑定");
        } else {
            mobile_status.setText(SharedHelper.readMobile(this));
        }
    }

    private void getData() {
        // Without a stored member id nothing is requested, so sInfo stays null and taps on the
        // verification row are ignored.
        if (SharedHelper.readId(this).isEmpty())return;
        // Any stored sex other than the male value shows the chat and private photo rows with
        // their divider lines; the male value hides all four.
        if (!SharedHelper.readSex(this).equals("男")){
            rlSi.setVisibility(View.VISIBLE);
            rl_si_line.setVisibility(View.VISIBLE);
            rlChat.setVisibility(View.VISIBLE);
            rl_chat_line.setVisibility(View.VISIBLE);
        }else {
            rlSi.setVisibility(View.GONE);
            rl_si_line.setVisibility(View.GONE);
            rlChat.setVisibility(View.GONE);
            rl_chat_line.setVisibility(View.GONE);
        }

        // Runs when the settings response arrives: the payload is cast to SettingInfo, and both
        // price labels, both toggle icons and the verification label are refreshed from it.
        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {
            sInfo= (SettingInfo) bean.getData();
            ltsfStatus=sInfo.getTalkStatus();
            smtpStatus=sInfo.getSmPictureStatus();
            tvSmNum.setText(sInfo.getSmPictureGoldNumber()+"金币");
            tvJbNum.setText(sInfo.getTalkGoldNumber()+"金币");
            ltsf_status.setImageResource(ltsfStatus == 0 ? R.mipmap.ic_status_normal : R.mipmap.ic_status_select);
            smtp_status.setImageResource(smtpStatus == 0 ? R.mipmap.ic_status_normal : R.mipmap.ic_status_select);
            // 认证状态：0待审核，1已认证，2不通过，其他为未认证
            if ("0".equals(sInfo.getRzStatus())){
                tvVerifyStatusRight.setText("待审核");
                tvVerifyStatusRight.setTextColor(getResources().getColor(R.color.color_333333));
            }else if ("1".equals(sInfo.getRzStatus())){
                tvVerifyStatusRight.setText("已认证");
                tvVerifyStatusRight.setTextColor(getResources().getColor(R.color.green));
            }else if ("2".equals(sInfo.getRzStatus())){
                tvVerifyStatusRight.setText("不通过");
                tvVerifyStatusRight.setTextColor(getResources().getColor(R.color.red));
            }else {
                tvVerifyStatusRight.setText("未认证");
                tvVerifyStatusRight.setTextColor(getResources().getColor(R.color.color_333333));
            }
            realPath=sInfo.getRealPic();
            rzStatus=sInfo.getRzStatus();
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(mContext));
        // The map is encrypted by Des3Util before it becomes the request body; the toggle request
        // uses the same scheme, while the price request sends plain Gson JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getSettingInfo(new ProgressSubscriber<BaseBean>(onNextListener, this, false), body);

    }

    /**
     * Builds a new confirm dialog on every call. Only the confirm button sends status through
     * httpSet; cancel just dismisses. Example: tapping the chat toggle while ltsfStatus is 0 asks
     * to turn it on, and confirming sends status 1 with type 1.
     */
    private void initRxDialog(String title,int status) {
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setTitle("提示信息");
        rxDialogSureCancel.setContent(title);
        rxDialogSureCancel.getSureView().setTextColor(getResources().getColor(R.color.orange));
        rxDialogSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // httpSet only starts the request, so the dialog closes at once without waiting
                // for the server.
                httpSet(status);
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.show();
    }

    /**
     * Sends memberId, the current type and the chosen status. Local state changes only inside the
     * response listener, so icons and cached statuses stay as they were until the server answers.
     */
    private void httpSet(int status) {
        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {
            RxToast.normal("设置成功");
            // type is read when the response arrives, not when the dialog opened, so it reflects
            // whichever toggle was clicked last. The icon and the cached status change together,
            // so the next tap on the same toggle offers the opposite.
            if (type==0){
                smtpStatus = status;
                smtp_status.setImageResource(status == 1 ? R.mipmap.ic_status_select : R.mipmap.ic_status_normal);
            }else {
                ltsfStatus = status;
                ltsf_status.setImageResource(status == 1 ? R.mipmap.ic_status_select : R.mipmap.ic_status_normal);
            }
        };
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("type",type);
        map.put("status",status);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        // Both the toggles and the price edit post to updatePrice; this body carries status, while
        // the price body carries money.
        HttpMethods.getInstance().updatePrice(new ProgressSubscriber<BaseBean>(onNextListener, this, false), body);

    }
    /**
     * Single handler for every clickable row; the Butterknife binding class forwards each listed
     * id here.
     */
    @OnClick({R.id.tv_edit, R.id.bing_mobile, R.id.gywm_linear, R.id.yhxy_linear, R.id.yszc_linear,R.id.rl_real_verify,
            R.id.ltsf_status,R.id.smtp_status,R.id.version_linear})
    public void onViewClicked(View view) {
        // Used only by the three document-page cases.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.ltsf_status://聊天开关
                // type must be set before the dialog opens, so that httpSet both sends it and
                // applies the result to the chat toggle.
                type=1;
                if (ltsfStatus == 0) {
                    initRxDialog("您确定打开聊天收费设置？",1);
                }else {
                    initRxDialog("您确定关闭聊天收费设置？",0);
                }
                break;
            case R.id.smtp_status://私密照片开关
                // 0 routes the request and its result to the private photo toggle.
                type=0;
                if (smtpStatus == 0) {
                    initRxDialog("您确定打开私密照片收费设置？",1);
                }else {
                    initRxDialog("您确定关闭私密照片收费设置？",0);
                }
                break;
            case R.id.rl_real_verify://真人认证
                // sInfo is assigned only by the getData response, so the tap does nothing until it
                // has arrived. Statuses "0" and "1" stop here. Any other value, including null,
                // opens RealVerifyActivity with the cached rzStatus and realPath.
                if (sInfo == null) {
                    return;
                }
                if ("0".equals(sInfo.getRzStatus())){
                    RxToast.normal("审核中，请耐心等待...");
                    return;
                }else if ("1".equals(sInfo.getRzStatus())){
                    RxToast.normal("已认证，不能重复认证！");
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("rzStatus",rzStatus);
                bundle.putString("realPath",realPath);
                RxActivityTool.skipActivity(this, RealVerifyActivity.class,bundle);
                break;
            case R.id.tv_edit://退出当前账号
                // Logout order: clear the stored member data, mark the login preference isFirst as
                // true, finish the tracked activities, then open LoginActivity and finish this
                // screen.
                SharedHelper.clear(this);
                getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                        .putBoolean("isFirst", true).apply();
                APP.getInstance().finishAllActivity();
                RxActivityTool.skipActivity(this.mContext, LoginActivity.class);
                finish();
                break;
            case R.id.bing_mobile:
                // Binding is offered only while no mobile number is stored; otherwise only a toast
                // is shown.
                if (SharedHelper.readMobile(this).isEmpty()) {
                    RxActivityTool.skipActivity(this, BindMobieActivity.class);
                } else {
                    RxToast.normal("您已经绑定过手机号！");
                }
                break;
            case R.id.gywm_linear://关于我们
                // The three document rows differ only in title and in the query appended to
                // BASE_URL, and both are passed to TcWebActivity as extras.
                intent.setClass(this, TcWebActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?type=2");
                startActivity(intent);
                break;
            case R.id.yhxy_linear://用户协议
                intent.setClass(this, TcWebActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?code=yonghuxieyiCode");
                startActivity(intent);
                break;
            case R.id.yszc_linear://隐私协议
                intent.setClass(this, TcWebActivity.class);
                intent.putExtra("title", "隐私协议");
                intent.putExtra("url", HttpMethods.BASE_URL + "p/front_editorHtmlShow.html?code=yinsixieyiCode");
                startActivity(intent);
                break;
            case R.id.version_linear://版本信息
                getVersion();
                break;
        }
    }
    /**
     * Compares the server version string with "v" plus the local versionName. The match is exact
     * and case-sensitive, so "v1.2" matches local 1.2 but "V1.2" does not, and any mismatch offers
     * the download path.
     */
    private void getVersion() {
        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {
            if (((VersionBean) bean.getData()).getVersion().equals("v"+getAppVersionName(this))){
                RxToast.normal("已是最新版本！");
            }else{
                showTipDialog(activity, ((VersionBean) bean.getData()).getApkPath());
            }
        };
        HttpMethods.getInstance().getVersionInfo(new ProgressSubscriber<BaseBean>(onNextListener, this, false));
    }
    private AlertDialog mUpdateAlert;
    private AlertDialog.Builder mUpdateBuidler;
    /**
     * Back presses and outside touches cannot close the dialog, and its only button passes downUrl
     * to openBrowser.
     */
    public void showTipDialog(Activity ctx, String downUrl) {
        mUpdateAlert = null;
        mUpdateBuidler = new AlertDialog.Builder(ctx);
        mUpdateAlert = mUpdateBuidler
                .setTitle(R.string.main_tip)
                .setMessage(R.string.jump_app_store)
                .setCancelable(false)
                .setPositiveButton(
                        R.string.confirm,
                        (dialog, which) -> openBrowser(ctx, downUrl))
                .create();
        mUpdateAlert.show();
    }
    /**
     * Opens url through a chooser only when some activity can handle ACTION_VIEW for it; otherwise
     * only a toast is shown.
     */
    public static void openBrowser(Context context, String url){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent,
                    context.getString(R.string.choice_browser)));
        } else {
            RxToast.normal("链接错误或无浏览器");
        }

    }


    /**
     * Price edit dialog whose confirm button accepts only even amounts.
     */
    RxDialogJBSureCancel rxDialogEditSureCancel;
    /**
     * Wires the price dialog's buttons but does not show it. Confirm dismisses first, then sends
     * the price through the no-argument httpSet only if the typed integer is even: 10 is sent,
     * while 7 shows a toast.
     */
    private void initRxDialog() {
        rxDialogEditSureCancel = new RxDialogJBSureCancel(this);
        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogEditSureCancel.dismiss();
                if (Integer.valueOf(getString(rxDialogEditSureCancel.getEditText()))%2==0){
                    httpSet();
                }else {
                    RxToast.normal("请设置2的倍数");
                }
            }
        });
    }

    /**
     * Sends memberId, type and the typed amount as plain Gson JSON. On success the typed text goes
     * into the private photo label when type is 0, or the chat label otherwise, and then the edit
     * text is cleared. The text is read again in the callback, so it must still be present when
     * the response arrives.
     */
    private void httpSet() {
        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {
            RxToast.normal("设置成功");
            if (type==0){
                tvSmNum.setText(getString(rxDialogEditSureCancel.getEditText())+"金币");
            }else {
                tvJbNum.setText(getString(rxDialogEditSureCancel.getEditText())+"金币");
            }

            rxDialogEditSureCancel.getEditText().setText("");
        };
        SetModel setModel = new SetModel();
        setModel.setMemberId(SharedHelper.readId(this));
        setModel.setType(type);
        setModel.setMoney(getString(rxDialogEditSureCancel.getEditText()));
        String json = new Gson().toJson(setModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        HttpMethods.getInstance().updatePrice(new ProgressSubscriber<BaseBean>(onNextListener, this, false), body);
    }
    /**
     * Toggle confirm dialog, replaced on each call of the two-argument initRxDialog.
     */
    RxDialogSureCancel rxDialogSureCancel;
    /**
     * Last settings response; null until getData's request has returned.
     */
    private SettingInfo sInfo;
    /**
     * Selects which setting the next request targets: 0 for private photos, 1 for chat. Written by
     * the toggle taps and read by both httpSet variants, both when sending and when the response
     * arrives.
     */
    private int type=0;
}
