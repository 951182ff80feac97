/*
 * Shows the user's wallet balances and sends withdrawal and invite-code requests. initView reads
 * the stored "sjId" inviter id, builds the withdrawal grid and the invite-code dialog, and hides
 * the grid for "男". initData posts the encrypted member id and fills both the grid and the balance
 * texts. Tapping a source tile or grid item sets the shared txType and mPosition, and tv_tixian
 * checks them before httpTX submits a withdrawal; a successful withdrawal calls initData again to
 * reload. Binding an invite code through httpSet stores the returned id, and
 * getMemberInfoByMemberId then shows that member's name and avatar.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.MemberBean;
import com.netease.nim.uikit.net.entity.TiXianBean;
import com.netease.nim.uikit.net.entity.WalletResult;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.TiXianBeanAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.ConfirmTxModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.view.ImageViewPlus;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialogJBSureCancel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WalletActivity extends BaseActivity {

    /**
     * Gold or points balance from getGoldNumber; goldLabel decides which of the two words sits
     * beside it.
     */
    @BindView(R.id.goldMoney)
    TextView goldMoney;
    @BindView(R.id.hongbaoMoney)
    TextView hongbaoMoney;

    /**
     * Submit button. Its click runs every withdrawal check in onViewClicked before httpTX is
     * called.
     */
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;

    /**
     * Invite row. Clicking it opens the invite-code dialog, but only while no inviter id is
     * stored.
     */
    @BindView(R.id.inviteLinear)
    View inviteLinear;
    @BindView(R.id.inviteTv)
    TextView inviteTv;
    @BindView(R.id.inviteName)
    TextView inviteName;
    @BindView(R.id.inviteImage)
    ImageViewPlus inviteImage;
    @BindView(R.id.hongbaoShare)
    View hongbaoShare;
    @BindView(R.id.goldLabel)
    TextView goldLabel;
    @BindView(R.id.cgtxTitle)
    TextView cgtxTitle;
    @BindView(R.id.cgtxView)
    View cgtxView;
    /**
     * The xrhb, ywjj and svip tiles select txType 0, 1 and 3. Choosing one paints it orange, greys
     * the other two and clears any grid choice.
     */
    @BindView(R.id.xrhbRelation)
    View xrhbRelation;
    @BindView(R.id.xrhbImage)
    ImageView xrhbImage;
    @BindView(R.id.xrhbLabel)
    TextView xrhbLabel;
    @BindView(R.id.xrhbMoney)
    TextView xrhbMoney;
    @BindView(R.id.xrhbtxMoney)
    TextView xrhbtxMoney;
    @BindView(R.id.ywjjRelation)
    View ywjjRelation;
    @BindView(R.id.ywjjImage)
    ImageView ywjjImage;
    @BindView(R.id.ywjjLabel)
    TextView ywjjLabel;
    /**
     * The plain numbers in ywjjMoney, xrhbMoney and svipMoney are parsed with Double.parseDouble
     * when withdrawing, so these texts must hold bare numbers.
     */
    @BindView(R.id.ywjjMoney)
    TextView ywjjMoney;
    @BindView(R.id.ywjjTxMoney)
    TextView ywjjTxMoney;
    /**
     * Withdrawal target tiles. Their clicks decide what tiXianToAccount holds when the request is
     * built.
     */
    @BindView(R.id.wxRelation)
    View wxRelation;
    @BindView(R.id.wxImage)
    ImageView wxImage;
    @BindView(R.id.zfbRelation)
    View zfbRelation;
    @BindView(R.id.zfbImage)
    ImageView zfbImage;

    @BindView(R.id.svipRelation)
    View svipRelation;
    @BindView(R.id.svipImage)
    ImageView svipImage;
    @BindView(R.id.svipLabel)
    TextView svipLabel;
    @BindView(R.id.svipMoney)
    TextView svipMoney;
    @BindView(R.id.svipTxMoney)
    TextView svipTxMoney;
    /**
     * Its current label decides whether the note list opens for a result or as a plain start.
     */
    @BindView(R.id.tixianNoteBtn)
    TextView tixianNoteBtn;

    /**
     * Three-column grid of TiXianBean choices. Picking one sets txType 2, and the grid is hidden
     * for "男".
     */
    @BindView(R.id.rec_main)
    RecyclerView recMain;

    /**
     * The adapter keeps the same mList reference, so every change to mList must be followed by
     * notifyDataSetChanged.
     */
    private TiXianBeanAdapter mAdapter;
    private List<TiXianBean> mList;

    /**
     * -1 means no source has been chosen yet, and tv_tixian refuses to submit in that state.
     */
    private int txType = -1;  //提现类型 0:新人红包提现   1:愿望币提现   2:仓管钱提现   3超级vip返利

    private int tiXianToAccount = 0;// 默认 支付宝：0  微信1

    private Dialog mShareDialog;

    /**
     * Index of the checked grid item in mList, or -1. It is reset when a tile is chosen or the
     * list reloads, so it never points into an old list.
     */
    private int mPosition = -1;

    /**
     * Inviter's member id read from "sjId". An empty value means no inviter is bound, which keeps
     * the invite row clickable.
     */
    private String inviteMemberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_layout;
    }

    @Override
    protected void initView() {
        // A non-empty stored id starts a fetch, and the visibility switch happens later in that
        // request's callback.
        inviteMemberId = SharedHelper.readValueByKey(mContext, "sjId");
        if (StringUtil.isEmpty(inviteMemberId)) {
            inviteTv.setVisibility(View.VISIBLE);
            inviteName.setVisibility(View.GONE);
            inviteImage.setVisibility(View.GONE);
        } else {
            getMemberInfoByMemberId();
        }

        SharedHelper.readSex(mContext);
        setTitle("我的钱包");
        btnRight.setText("清单");
        // Any stored sex other than "女" gets the gold wording.
        if (SharedHelper.readSex(mContext).equals("女")) {
            goldLabel.setText("当前积分");
        } else {
            goldLabel.setText("当前金币");
        }
        btnRight.setTextColor(Color.parseColor("#666666"));
        btnRight.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxActivityTool.skipActivity(mContext, QingDanActivity.class);
            }
        });
        // The grid must exist before it can be hidden below; it also has to exist before the
        // initData callback fills mList.
        initRv();
        // Hidden views take no taps, so for "男" the grid choice (txType 2) cannot be picked.
        if (SharedHelper.readSex(mContext).equals("男")) {
            recMain.setVisibility(View.GONE);
            cgtxTitle.setVisibility(View.GONE);
            cgtxView.setVisibility(View.GONE);
        }

        // The dialog has to be built here because the inviteLinear click shows it without creating
        // it.
        initRxDialog();
    }

    /**
     * mList is created once here and shared with the adapter, which is why later code clears and
     * refills it instead of replacing it.
     */
    private void initRv() {
        mList = new ArrayList<>();
        int spanCount = 3;
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        recMain.setLayoutManager(manager);
        mAdapter = new TiXianBeanAdapter(R.layout.item_tixian, mList);
        recMain.setAdapter(mAdapter);
        // Keeps a single selection: tapping position 1 in a three-item list leaves the flags
        // false, true, false. The tap then makes the grid the source and greys all three tiles.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPosition = position;
            for (int i = 0; i < mList.size(); i++) {
                if (i == position) {
                    mList.get(position).setCheck(true);
                } else {
                    mList.get(i).setCheck(false);
                }
            }
            mAdapter.notifyDataSetChanged();


            // The grid source is type 2, and for it the chosen item's id is sent as the money
            // value.
            txType = 2;
            ywjjRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            ywjjImage.setVisibility(View.GONE);
            ywjjLabel.setTextColor(getResources().getColor(R.color.color_333333));
            ywjjTxMoney.setTextColor(getResources().getColor(R.color.color_333333));


            xrhbRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            xrhbImage.setVisibility(View.GONE);
            xrhbLabel.setTextColor(getResources().getColor(R.color.color_333333));
            xrhbtxMoney.setTextColor(getResources().getColor(R.color.color_333333));

            svipRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
            svipImage.setVisibility(View.GONE);
            svipLabel.setTextColor(getResources().getColor(R.color.color_333333));
            svipTxMoney.setTextColor(getResources().getColor(R.color.color_333333));

        });
    }

    @Override
    protected void initData() {
        // Each callback casts bean.getData() to WalletResult to read the list and the balance
        // strings.
        SubscriberOnNextListener onNextListener =
                new SubscriberOnNextListener<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {

                        // reloaded after each withdrawal, so replace the previous items; the new
                        // items come unchecked, so the grid choice goes with them
                        mList.clear();
                        mPosition = -1;
                        mList.addAll(((WalletResult) bean.getData()).getList());
                        mAdapter.notifyDataSetChanged();

                        // These strings are shown exactly as the server sends them.
                        goldMoney.setText(((WalletResult) bean.getData()).getGoldNumber());
                        hongbaoMoney.setText(((WalletResult) bean.getData()).getXinrenHongBao());

                        ywjjMoney.setText(((WalletResult) bean.getData()).getYyjjMoney());
                        // The "元" suffix goes only on the display copies; the un-suffixed views
                        // are the ones parsed when withdrawing.
                        ywjjTxMoney.setText(((WalletResult) bean.getData()).getYyjjMoney() + "元");

                        xrhbMoney.setText(((WalletResult) bean.getData()).getXinrenHongBao());
                        xrhbtxMoney.setText(((WalletResult) bean.getData()).getXinrenHongBao() + "元");

                        svipMoney.setText(((WalletResult) bean.getData()).getSuperVipMoney());
                        svipTxMoney.setText(((WalletResult) bean.getData()).getSuperVipMoney() + "元");

                    }
                };

        // The map is passed through Des3Util.getJiaMi, and the result is sent as a JSON-typed
        // body.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        // The response reaches onNext above, which replaces the grid items and balances.
        HttpMethods.getInstance().listTiXianItem(new ProgressSubscriber<>(onNextListener, WalletActivity.this, true), requestBody);
    }

    /**
     * A single handler covers every bound view and dispatches on the view id.
     */
    @OnClick({R.id.hongbaoShare, R.id.inviteImage, R.id.inviteName, R.id.tixianNoteBtn, R.id.tv_tixian, R.id.inviteLinear, R.id.xrhbRelation, R.id.ywjjRelation, R.id.wxRelation, R.id.zfbRelation, R.id.svipRelation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hongbaoShare:
                // Opens the share dialog with an empty share URL.
                initShareDialog("");
                break;
            case R.id.inviteImage:
            case R.id.inviteName:
                // Opens the inviter's profile, passing the stored id under "id".
                Bundle bundle = new Bundle();
                bundle.putString("id", inviteMemberId);
                RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
                break;


            case R.id.tixianNoteBtn:
                // When the label reads "去充值", the note list opens with request code 2;
                // onActivityResult only forwards to super.
                if (tixianNoteBtn.getText().toString().equals("去充值")) {
                    RxActivityTool.skipActivityForResult(this, TiXianNoteListActivity.class, 2);
                } else {
                    RxActivityTool.skipActivity(this, TiXianNoteListActivity.class);
                }
                break;


            // Checks run in order: bound mobile, then the zfbNo or wxNo account matching
            // tiXianToAccount, then a chosen type, then the amount. Each failure shows a toast and
            // returns, and the first three also open the screen where the missing data is entered.
            case R.id.tv_tixian:
                if (SharedHelper.readMobile(this).isEmpty()) {
                    RxToast.normal("请先到设置里边绑定手机号，然后进行提现！");
                    RxActivityTool.skipActivity(mContext, BindMobieActivity.class);
                    return;
                }
                if (StringUtil.isEmpty(SharedHelper.readValueByKey(mContext, "zfbNo")) && tiXianToAccount == 0) {
                    RxToast.normal("请先维护支付宝提现账号，然后进行提现！");
                    RxActivityTool.skipActivity(mContext, AddTxActivity.class);
                    return;
                }
                if (StringUtil.isEmpty(SharedHelper.readValueByKey(mContext, "wxNo")) && tiXianToAccount == 1) {
                    RxToast.normal("请先维护微信提现账号，然后进行提现！");
                    RxActivityTool.skipActivity(mContext, AddTxActivity.class);
                    return;
                }


                if (txType == -1) {
                    RxToast.normal("请选择提现种类！");
                    return;
                }
                // money ends up as a grid item id, a fixed 50 or a full displayed balance,
                // depending on txType.
                String money = "";
                if (txType == 2) {
                    if (mPosition == -1) {
                        RxToast.normal("请选择提现金额！");
                        return;
                    } else {
                        money = mList.get(mPosition).getId();
                    }
                }else if (txType == 1) {
                    // Type 1 needs at least 50 and always asks for exactly "50". For example, a
                    // balance of 120 sends 50 and leaves 70.
                    if (Double.parseDouble(ywjjMoney.getText().toString()) < 50) {
                        RxToast.normal("愿望币满50可提现！");
                        return;
                    }else {
                        money = "50";
                    }
                } else if (txType == 0) { //新人红包提现
                    // Types 0 and 3 send the whole displayed balance as text, so "12.5" is sent
                    // unchanged; a value that parses to zero is rejected.
                    money = xrhbMoney.getText().toString();
                    if (Double.parseDouble(money) == 0) {
                        RxToast.normal("金额不足！");
                        return;
                    }
                }else if (txType == 3) { //超级vip返利提现
                    money = svipMoney.getText().toString();
                    if (Double.parseDouble(money) == 0) {
                        RxToast.normal("金额不足！");
                        return;
                    }
                } else {
                    money = "0";
                }
                httpTX(money);
                break;

            // Once an inviter id exists, the row does nothing.
            case R.id.inviteLinear:
                if (!StringUtil.isEmpty(inviteMemberId)) {
                    return;
                }
                //显示自定义属性dialog
                rxDialogEditSureCancel.show();
                break;
            // Tile selection: set txType, highlight this tile, grey the other two, then drop any
            // grid choice.
            case R.id.xrhbRelation: {
                txType = 0;
                ywjjRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
                ywjjImage.setVisibility(View.GONE);
                ywjjLabel.setTextColor(getResources().getColor(R.color.color_333333));
                ywjjTxMoney.setTextColor(getResources().getColor(R.color.color_333333));


                xrhbRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
                xrhbImage.setVisibility(View.VISIBLE);
                xrhbLabel.setTextColor(getResources().getColor(R.color.orange));
                xrhbtxMoney.setTextColor(getResources().getColor(R.color.orange));

                svipRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
                svipImage.setVisibility(View.GONE);
                svipLabel.setTextColor(getResources().getColor(R.color.color_333333));
                svipTxMoney.setTextColor(getResources().getColor(R.color.color_333333));

                // Unchecking the grid item and resetting mPosition keeps a single source visibly
                // selected and keeps the type-2 branch from reading a stale index.
                if (mPosition >= 0) {
                    mList.get(mPosition).setCheck(false);
                    mAdapter.notifyDataSetChanged();
                    mPosition = -1;
                }

            }
            break;
            case R.id.ywjjRelation: {
                txType = 1;
                ywjjRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
                ywjjImage.setVisibility(View.VISIBLE);
                ywjjLabel.setTextColor(getResources().getColor(R.color.orange));
                ywjjTxMoney.setTextColor(getResources().getColor(R.color.orange));


                xrhbRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
                xrhbImage.setVisibility(View.GONE);
                xrhbLabel.setTextColor(getResources().getColor(R.color.color_333333));
                xrhbtxMoney.setTextColor(getResources().getColor(R.color.color_333333));

                svipRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
                svipImage.setVisibility(View.GONE);
                svipLabel.setTextColor(getResources().getColor(R.color.color_333333));
                svipTxMoney.setTextColor(getResources().getColor(R.color.color_333333));

                if (mPosition >= 0) {
                    mList.get(mPosition).setCheck(false);
                    mAdapter.notifyDataSetChanged();
                    mPosition = -1;
                }
            }
            break;

            case R.id.svipRelation: {
                txType = 3;
                ywjjRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
                ywjjImage.setVisibility(View.GONE);
                ywjjLabel.setTextColor(getResources().getColor(R.color.color_333333));
                ywjjTxMoney.setTextColor(getResources().getColor(R.color.color_333333));


                xrhbRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
                xrhbImage.setVisibility(View.GONE);
                xrhbLabel.setTextColor(getResources().getColor(R.color.color_333333));
                xrhbtxMoney.setTextColor(getResources().getColor(R.color.color_333333));

                svipRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
                svipImage.setVisibility(View.VISIBLE);
                svipLabel.setTextColor(getResources().getColor(R.color.orange));
                svipTxMoney.setTextColor(getResources().getColor(R.color.orange));

                if (mPosition >= 0) {
                    mList.get(mPosition).setCheck(false);
                    mAdapter.notifyDataSetChanged();
                    mPosition = -1;
                }

            }
            break;

            case R.id.wxRelation: {
                RxToast.normal("微信提现暂未开放！");
            }
            break;
            // Sets the target to 0 and highlights its tile while greying the wx tile.
            case R.id.zfbRelation: {
                tiXianToAccount = 0;
                wxRelation.setBackgroundResource(R.drawable.btn_gray_noconer_line_shape);
                wxImage.setVisibility(View.GONE);

                zfbRelation.setBackgroundResource(R.drawable.btn_orange_noconer_line_shape);
                zfbImage.setVisibility(View.VISIBLE);
            }
            break;
        }

    }



    /**
     * Builds a ConfirmTxModel from the current txType and tiXianToAccount. On success it shows the
     * server message and calls initData, which reloads balances and clears the grid choice; txType
     * keeps its value.
     */
    private void httpTX(String money) {
        SubscriberOnNextListener onNextListener =
                new SubscriberOnNextListener<BaseBean>() {
                    @Override
                    public void onNext(BaseBean bean) {

                        RxToast.normal(bean.getMsg());
                        initData();
                    }
                };
        ConfirmTxModel model = new ConfirmTxModel();
        model.setMemberId(SharedHelper.readId(this));
        model.setTxMoney(money);
        model.setTxType(txType);
        model.setType(tiXianToAccount);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().tiXian(new ProgressSubscriber<>(onNextListener, WalletActivity.this, true), requestBody);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 自定义Dialog-分享
     */
    private void initShareDialog(String shareUrl) {
        // DialogUtil is used as a shared instance, so the listener set next replaces any earlier
        // one.
        mShareDialog = DialogUtil.getInstance().showShareDialog(activity, 0);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View view) {

            }

            @Override
            public void qZoneOnClick(View view) {

            }

            @Override
            public void weixinOnClick(View view) {
                // Only the two handlers below act; each closes the dialog before starting its
                // share.
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(shareUrl, "萤火", "我领了5块钱，你也来领红包吧！","http://download.example/downApk.client");
            }

            @Override
            public void circleOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(shareUrl, "萤火", "我领了5块钱，你也来领红包吧！","http://download.example/downApk.client");
            }
        });

        mShareDialog.show();
    }


    /**
     * Built in initRxDialog. It is shown from the invite row, and httpSet reads the entered code
     * from its edit field.
     */
    RxDialogJBSureCancel rxDialogEditSureCancel;

    /**
     * Sets the title and hint, and wires cancel to close the dialog and sure to validate the code
     * and bind it.
     */
    private void initRxDialog() {
        rxDialogEditSureCancel = new RxDialogJBSureCancel(this);
        rxDialogEditSureCancel.getTitleView().setText("填写邀请码");
        rxDialogEditSureCancel.getEditText().setHint("请输入邀请码");

        rxDialogEditSureCancel.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogEditSureCancel.dismiss();
            }
        });
        rxDialogEditSureCancel.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the check, so an empty entry ends with only a toast and
                // the user must tap the row again.
                rxDialogEditSureCancel.dismiss();
                if (getString(rxDialogEditSureCancel.getEditText()).isEmpty()) {
                    RxToast.normal("请输入邀请码");
                    return;
                }
                // httpSet reads the code from the edit field, so the text stays there until a
                // success clears it.
                httpSet();
            }
        });

    }

    /**
     * Posts the member id and the entered code. The success data is taken as the inviter's id.
     */
    private void httpSet() {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {

                RxToast.normal(bean.getMsg());
                // The id is saved both to the field and under "sjId", so the invite row stays
                // closed now and the next initView shows the inviter.
                inviteMemberId = (String) bean.getData();
                SharedHelper.saveKeyValue(mContext, "sjId", (String) bean.getData());
                rxDialogEditSureCancel.getEditText().setText("");


                // The inviter's name and avatar are then loaded with the id just stored.
                getMemberInfoByMemberId();
            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("code", rxDialogEditSureCancel.getEditText().getText().toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().bindCode(new ProgressSubscriber<>(onNextListener, this, false), requestBody);
    }

    /**
     * Looks up inviteMemberId, so the field must be set before this call.
     */
    private void getMemberInfoByMemberId() {
        SubscriberOnNextListener onNextListener = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {

                // INVISIBLE keeps the prompt's space in the layout, whereas initView uses GONE for
                // the views it hides.
                inviteTv.setVisibility(View.INVISIBLE);
                inviteName.setVisibility(View.VISIBLE);
                inviteName.setText(((MemberBean) bean.getData()).getName());
                inviteImage.setVisibility(View.VISIBLE);
                GlideUtil.getInstance().loadHeadImg(mContext, inviteImage, ((MemberBean) bean.getData()).getHeadPic());

            }
        };

        Map<String, Object> map = new HashMap<>();
        map.put("memberId", inviteMemberId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getMemberInfoByMemberId(new ProgressSubscriber<>(onNextListener, mContext, false), requestBody);
    }
}
