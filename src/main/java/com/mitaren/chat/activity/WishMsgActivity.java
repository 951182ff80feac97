/*
 * Shows one wish with its owner's profile and its list of help records, and lets the viewer help,
 * finish, share or delete the wish through server calls. onCreate either takes the wish from the
 * intent or fetches it by id with getWishDetail, then runs initMsg, initRec, initSrl and initData
 * in that order. wishListBean, mList and mAdapter are the shared state. Each successful action
 * updates wishListBean locally, redraws the header through insertData and reloads the records
 * through refresh. Other screens learn of changes from the UPDATE_WISH or DELETE_WISH broadcast,
 * or from the result set on back.
 */
package com.mitaren.chat.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.WishListBean;
import com.netease.nim.uikit.net.entity.WishRecordBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.WishAllRecordAdapter;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.model.EvaListModel;
import com.mitaren.chat.model.WishModel;
import com.mitaren.chat.utils.Des3Util;
import com.mitaren.chat.utils.GlideUtil;
import com.mitaren.chat.utils.TimeUtils;
import com.mitaren.chat.view.ImageViewPlus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WishMsgActivity extends AppCompatActivity {


    @BindView(R.id.backBtn)
    ImageView backBtn;

    @BindView(R.id.iv_share)
    View iv_share;

    @BindView(R.id.iv_logo)
    ImageViewPlus ivLogo;

    @BindView(R.id.sex_logo)
    ImageView sex_logo;

    @BindView(R.id.sex_bg)
    View sex_bg;

    @BindView(R.id.vip_bg)
    TextView vip_bg;

    @BindView(R.id.vip_super_bg)
    TextView vip_super_bg;

    @BindView(R.id.tv_dt_name)
    TextView tvDtName;

    @BindView(R.id.tv_dt_age)
    TextView tvDtAge;

    @BindView(R.id.srl_wish)
    SmartRefreshLayout srlWish;

    @BindView(R.id.tv_wish_desc)
    TextView tvWishDesc;

    @BindView(R.id.circle_layout)
    ImageView circleLayout;

    @BindView(R.id.tv_wish_go)
    TextView tvWishGo;

    @BindView(R.id.tv_wish_finish)
    ImageView tv_wish_finish;

    @BindView(R.id.tv_wish_time)
    TextView tvWishTime;

    @BindView(R.id.rec_record)
    RecyclerView recRecord;
    @BindView(R.id.tv_zl_num)
    TextView tvZlNum;
    @BindView(R.id.iv_none)
    ImageView ivNone;

    /**
     * Owner id from the intent, set only when no wish parcel was passed; getWishDetail sends it as
     * otherMemberId.
     */
    private String id;
    private List<WishRecordBean> mList;
    private WishAllRecordAdapter mAdapter;
    /**
     * Never changed from 1 in this class; initData reads it only to decide whether an empty answer
     * shows the empty image.
     */
    private int page = 1;
    private WishListBean wishListBean;
    /**
     * Handed to every ProgressSubscriber. refresh sets it to false and nothing sets it back, so no
     * request after the first pull-to-refresh passes true.
     */
    private boolean isShowDialog = true;
    private Dialog mShareDialog;
    /**
     * Row index from the caller, read only when a wish parcel was passed, and handed back with the
     * result on back; when the screen is opened by id it stays 0.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wish_msg_layout);
        View titleView = findViewById(R.id.titleRelate);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        StatusBarUtil.setTranslucentForImageViewInFragment(WishMsgActivity.this, 0, titleView);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        // Opened from a list, the intent carries the wish itself. Opened by id, the wish must be
        // fetched first, and the init calls run only once that fetch succeeds.
        wishListBean = getIntent().getExtras().getParcelable("wish");
        if (wishListBean == null) {
            id = getIntent().getExtras().getString("id");
            getWishDetail();
        } else {
            position = getIntent().getExtras().getInt("position");
            initMsg();
            // initRec must run before initSrl and initData, because refresh and the list callback
            // use the mList and mAdapter it creates.
            initRec();
            initSrl();
            initData();
        }
    }

    private void initSrl() {
        // Only pull-to-refresh is enabled; the records come back in one request.
        srlWish.setEnableLoadmore(false);

        srlWish.setOnRefreshListener(refreshLayout -> {
            // The indicator closes after 1000 ms whatever the request does; the reload itself
            // happens in refresh.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
    }

    private void refresh() {
        page = 1;
        isShowDialog = false;
        // Clearing first matters because initData appends what the server returns rather than
        // replacing the list.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    private void initMsg() {
        GlideUtil.getInstance().loadHeadImg(this, ivLogo, wishListBean.getHeadPic());
        insertData();
    }

    /**
     * Redraws the whole header from wishListBean, so it is called again after every local status
     * change. Status 1 hides the button and shows the finished mark. Otherwise the owner gets the
     * finish label, and anyone else gets the help label, orange when canHelp is 0 and gray
     * otherwise.
     */
    private void insertData() {
        String thisId = SharedHelper.readId(this);
        if (wishListBean.getStatus() == 1) {
            tvWishGo.setVisibility(View.GONE);
            tv_wish_finish.setVisibility(View.VISIBLE);

        } else {
            // The owner check compares the stored id of the signed-in member with the wish's
            // memberId as strings.
            if (thisId.equals(wishListBean.getMemberId())) {
                //自己的信息
                tvWishGo.setText("完成愿望");
                tvWishGo.setVisibility(View.VISIBLE);
                tvWishGo.setBackgroundResource(R.drawable.btn_orange_shape);
            } else {
                if (wishListBean.getCanHelp() == 0) {
                    // This text differs from the owner's label, and onViewClicked relies on that
                    // difference to pick the action.
                    tvWishGo.setText(" 帮Ta完成 ");
                    tvWishGo.setVisibility(View.VISIBLE);
                    tvWishGo.setBackgroundResource(R.drawable.btn_orange_shape);

                } else {
                    tvWishGo.setText(" 帮Ta完成 ");
                    tvWishGo.setVisibility(View.VISIBLE);
                    tvWishGo.setBackgroundResource(R.drawable.btn_gray_shape);

                }
            }
            tv_wish_finish.setVisibility(View.GONE);
        }
        tvDtAge.setText(wishListBean.getAge() + "");
        tvDtName.setText(wishListBean.getMemberName());
        tvWishDesc.setText(wishListBean.getContent());
        tvWishTime.setText(TimeUtils.computeFromNowStr(wishListBean.getAddDate()));
        GlideUtil.getInstance().loadHeadImg(this, ivLogo, wishListBean.getHeadPic());
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.placeholder(R.mipmap.img_default)
                .fallback(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .transform(new CenterCrop(), new RoundedCorners(20));
        // getPicList is one image reference, loaded center-cropped with 20-pixel rounded corners,
        // with the default image used while loading, when the reference is null, or when loading
        // fails.
        Glide.with(this).load(wishListBean.getPicList()).apply(requestOptions).into(circleLayout);
        // Any value other than the male label gets the female icon and background.
        if (wishListBean.getSex().equals("男")) {
            sex_logo.setImageResource(R.mipmap.man);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_man);
        } else {
            sex_logo.setImageResource(R.mipmap.woman);
            sex_bg.setBackgroundResource(R.drawable.btn_sex_woman);

        }
        // VIP follows memberLevel and SVIP follows superVip, so each badge shows on its own.
        if ("是".equals(wishListBean.getMemberLevel())) {
            vip_bg.setText("VIP");
            vip_bg.setVisibility(View.VISIBLE);
        } else {
            vip_bg.setVisibility(View.GONE);
        }

        if ("是".equals(wishListBean.getSuperVip())) {
            vip_super_bg.setText("SVIP");
            vip_super_bg.setVisibility(View.VISIBLE);
        } else {
            vip_super_bg.setVisibility(View.GONE);
        }

    }

    private void initRec() {
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recRecord.setLayoutManager(layoutManager);
        recRecord.setNestedScrollingEnabled(false);
        // The adapter is built on mList itself, so rows change by editing mList and then calling
        // notifyDataSetChanged or setData.
        mAdapter = new WishAllRecordAdapter(R.layout.item_wish_record_all, mList, wishListBean.getMemberId());
        recRecord.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Reject always sends type 3.
                    case R.id.btn_jujue:
                        httpAgreeOrder(position, 3);
                        break;
                    case R.id.btn_tongyi:
                        // Accept moves a record one step on: record status 0 sends type 1, status
                        // 1 sends type 2, status 2 sends type 21, and any other status sends
                        // nothing.
                        WishRecordBean bean = mList.get(position);
                        if (bean.getStatus() == 0) {
                            httpAgreeOrder(position, 1);
                        } else if (bean.getStatus() == 1) {
                            httpAgreeOrder(position, 2);
                        } else if (bean.getStatus() == 2) {
                            httpAgreeOrder(position, 21);
                        }
                        break;
                    case R.id.iv_logo:
                        Bundle bundle = new Bundle();
                        // Tapping a helper's avatar opens that member's profile by id.
                        bundle.putString("id", mList.get(position).getMemberId());
                        RxActivityTool.skipActivity(WishMsgActivity.this, OtherPeopleMsgActivity.class, bundle);
                        break;
                }
            }
        });
    }

    /**
     * Sends the owner's decision on one help record and, on success, mirrors it locally. For
     * example, accepting a record with status 0 sends type 1. The wish then gets status 1 and
     * canHelp 1, the header hides the action button, and the record's status becomes 1. Type 21
     * leaves the wish unchanged and only updates the record.
     */
    private void httpAgreeOrder(int position, int type) {

        SubscriberOnNextListener<BaseBean> onNextListener = baseBean -> {
            RxToast.normal(baseBean.getMsg());
            // A failed answer is still shown as a toast but changes nothing.
            if (!baseBean.isSuccess())
                return;
            if (type == 1){
                wishListBean.setStatus(1);
                wishListBean.setCanHelp(1);
            } else if (type == 2){
                wishListBean.setStatus(2);
                wishListBean.setCanHelp(1);
            } else if (type == 3){
                wishListBean.setStatus(0);
                wishListBean.setCanHelp(0);
            }
            insertData();
            // position is the adapter index captured when the row was tapped; the record is
            // updated in place and redrawn with setData.
            WishRecordBean bean = mList.get(position);
            bean.setStatus(type);
            mAdapter.setData(position, bean);

        };

        WishModel model = new WishModel(type);
        // The request names the record by its own id and the wish it belongs to.
        model.setId(mList.get(position).getId());
        model.setWishId(wishListBean.getId());
        // The body is the output of Des3Util.getJiaMi for the model, sent with a JSON UTF-8
        // content type. Every request in this class is built the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().updateWishHelp(new ProgressSubscriber(onNextListener, this, isShowDialog), requestBody);

    }

    /**
     * 获取列表数据
     */
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<WishRecordBean>>> onNextListener = info -> {
            // The count is the size of this answer, which matches the whole list because the list
            // is always cleared before a reload.
            tvZlNum.setText("助力记录(" + info.getData().size() + ")");
            // An empty answer counts as empty only on page 1; otherwise the answer is appended and
            // the empty image hidden.
            if (info.getData().isEmpty() && page == 1) {
                ivNone.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                ivNone.setVisibility(View.INVISIBLE);
                mList.addAll(info.getData());
                mAdapter.notifyDataSetChanged();
            }

        };
        EvaListModel model = new EvaListModel();
        model.setWishId(wishListBean.getId());
        // objId is the signed-in member, so the records are requested from the viewer's side.
        model.setObjId(SharedHelper.readId(this));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().listWishHelp(new ProgressSubscriber(onNextListener, this, isShowDialog), requestBody);

    }

    /**
     * Fetches the wish by owner id for the signed-in member. On failure nothing is initialised,
     * which is why onViewClicked ignores every tap except back while wishListBean is null.
     */
    protected void getWishDetail() {
        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {

            if (bean.isSuccess()) {
                wishListBean = (WishListBean) bean.getData();
                // The detail answer has a single picture reference. It is wrapped in a one-item
                // list so the picture viewer and the QQ share, which both read getImgs, find it at
                // index 0.
                List<String> imgs = new ArrayList<>();
                imgs.add(wishListBean.getPicList());
                wishListBean.setImgs(imgs);
                initMsg();
                initRec();
                initSrl();
                initData();
            }
        };

        Map<String, String> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));
        map.put("otherMemberId", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getWishById(new ProgressSubscriber(onNextListener, this, isShowDialog), requestBody);

    }

    /**
     * Registers the signed-in member as a helper for this wish with the given type; onViewClicked
     * calls it only with 0 and only when canHelp is 0. The callback sets status 1 and canHelp 1,
     * redraws the header, reloads the records and broadcasts the updated wish.
     */
    private void httpGoWish(int type) {

        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {
            RxToast.normal("操作成功");
            tvWishGo.setBackgroundResource(R.drawable.btn_gray_20_shape);
            wishListBean.setStatus(1);
            wishListBean.setCanHelp(1);
            insertData();
            refresh();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The UPDATE_WISH broadcast carries the updated wish under wishObj for any receiver
            // registered for that action.
            intent.setAction("UPDATE_WISH");
            bundle.putParcelable("wishObj", wishListBean);
            intent.putExtras(bundle);
            sendBroadcast(intent);
        };

        WishModel model = new WishModel(type);
        model.setMemberId(SharedHelper.readId(this));
        model.setWishId(wishListBean.getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveWishHelp(new ProgressSubscriber(onNextListener, this, isShowDialog), requestBody);

    }

    //完成愿望
    private void finishWish() {
        // Same local update and UPDATE_WISH broadcast as helping.
        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {
            // The callback applies the status 1 and canHelp 1 update without reading the answer.
            RxToast.normal("操作成功");
            wishListBean.setStatus(1);
            wishListBean.setCanHelp(1);
            insertData();
            refresh();
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setAction("UPDATE_WISH");
            bundle.putParcelable("wishObj", wishListBean);
            intent.putExtras(bundle);
            sendBroadcast(intent);
        };

        Map<String, String> map = new HashMap<>();
        // Only the wish id is sent to finish the wish.
        map.put("id", wishListBean.getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(map));
        HttpMethods.getInstance().finishWish(new ProgressSubscriber(onNextListener, this, isShowDialog), requestBody);

    }

    @OnClick({R.id.backBtn, R.id.circle_layout, R.id.iv_share, R.id.iv_logo, R.id.tv_wish_go})
    public void onViewClicked(View view) {
        // Opened by id, the wish is there only once getWishDetail has succeeded; until then only
        // back works.
        if (wishListBean == null && view.getId() != R.id.backBtn) {
            return;
        }
        // A fresh Bundle is made for each tap and carries the extras for whichever screen is
        // opened.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.backBtn:
                // Back returns the index and the possibly changed wish so the caller can update
                // its row.
                Intent intent = new Intent();
                intent.putExtra("position", position);
                intent.putExtra("bean", wishListBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.circle_layout:
                bundle.putInt("item", 0);
                // Opens the picture viewer at index 0 of the wish's image list.
                bundle.putSerializable("listPath", (Serializable) wishListBean.getImgs());
                RxActivityTool.skipActivity(this, NetPicShowActivity.class, bundle);
                break;
            case R.id.iv_share:
                initShareDialog();
                break;
            case R.id.iv_logo:
                bundle.putString("id", wishListBean.getMemberId());
                RxActivityTool.skipActivity(this, OtherPeopleMsgActivity.class, bundle);
                break;
            case R.id.tv_wish_go:
                // The button's own text decides the action. The owner label finishes the wish, and
                // the helper label helps only when canHelp is 0, so tapping a gray button does
                // nothing.
                if ("完成愿望".equals(tvWishGo.getText().toString())) {
                    finishWish();
                } else {
                    if (wishListBean.getCanHelp() == 0) {
                        httpGoWish(0);
                    }
                }

                break;
        }
    }

    private void initShareDialog() {
        String myId = SharedHelper.readId(this);
        // Type 2 is passed for the viewer's own wish and 1 for anyone else's.
        int type = wishListBean.getMemberId().equals(myId) ? 2 : 1;
        mShareDialog = DialogUtil.getInstance().showShareDialog(this, type);
        TextView title = mShareDialog.findViewById(R.id.title);
        title.setText("让好友帮忙实现");
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", wishListBean.getId());
                // Sends the first image from getImgs, plus the wish id, owner name and content, to
                // the in-app share screen with type 1.
                bundle.putString("image", wishListBean.getImgs().get(0));
                bundle.putString("title", wishListBean.getMemberName());
                bundle.putString("content", wishListBean.getContent());
                bundle.putInt("type", 1);
                RxActivityTool.skipActivity(WishMsgActivity.this, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View view) {
                mShareDialog.dismiss();
                // Both WeChat options share the picture reference with a fixed title, a text built
                // from the wish content, and a fixed download link.
                DialogUtil.getInstance().shareWechatMoments(wishListBean.getPicList(), "萤火",
                        "我发布了" + wishListBean.getContent() + "，快啦帮我实现！",
                        "http://www.app.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View view) {
                mShareDialog.dismiss();
                // This slot of the dialog deletes the wish rather than sharing it.
                deleteWish();
            }

            @Override
            public void weixinOnClick(View view) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(wishListBean.getPicList(), "萤火",
                        "我发布了" + wishListBean.getContent() + "，快啦帮我实现！",
                        "http://www.app.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    /**
     * Deletes the wish by id. The callback shows a toast, broadcasts DELETE_WISH carrying the wish
     * under wishObj, and closes the screen, so this path sets no result for the caller.
     */
    private void deleteWish() {
        SubscriberOnNextListener<BaseBean> onNextListener = bean -> {
            RxToast.normal("删除成功！");
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setAction("DELETE_WISH");
            bundle.putParcelable("wishObj", wishListBean);
            intent.putExtras(bundle);
            sendBroadcast(intent);
            finish();
        };

        Map<String, String> map = new HashMap<>();
        map.put("id", wishListBean.getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteWish(new ProgressSubscriber(onNextListener, this, isShowDialog), requestBody);

    }
}
