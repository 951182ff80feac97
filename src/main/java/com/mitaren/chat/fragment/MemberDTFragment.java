/*
 * Shows the posts of one member, given by mOtherId, in a paged pull-to-refresh list. initViews
 * binds the views, registers for EventBus events, builds the list and adapter, and wires refresh
 * and load-more. initData then requests the current page and appends each result to mList, which
 * is the list the adapter displays, so every change is followed by an adapter notify. Row and
 * child clicks open detail, profile or image screens, or start greet, like, share and delete
 * requests whose callbacks patch rows by position. onDestroyView unregisters from EventBus and
 * unbinds, and the page callback checks for cleared views.
 */
package com.mitaren.chat.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.DTBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.DTmsgActivity;
import com.mitaren.chat.activity.NetPicShowActivity;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.PeopleMsgActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.adapter.DTAdapter;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.event.MessageEvent;
import com.mitaren.chat.model.DTModel;
import com.mitaren.chat.model.SayModel;
import com.mitaren.chat.model.ZanModel;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberDTFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "DTFragment";

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    Unbinder unbinder;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    /**
     * The page is 1-based. refresh resets it to 1, and load-more increments it before calling
     * initData.
     */
    private int page = 1;
    /**
     * Passed to ProgressSubscriber. It starts true, so the first load shows progress; refresh and
     * load-more set it to false, and deleteDongTai reuses whatever value it holds.
     */
    private boolean isShowDialog = true;

    private DTAdapter mAdapter;
    /**
     * Same instance handed to DTAdapter in init. It stays null until init runs from initViews, so
     * the public update methods assume the view already exists.
     */
    private List<DTBean> mList;

    private String mOtherId;//不是自己的Id为了任意一个人的id
    private String mOtherName;//获取其他人的名字
    private Dialog mShareDialog;

    /**
     * Needed when the system recreates the fragment; id and name then come back through the
     * arguments read in onCreate.
     */
    public MemberDTFragment() {
    }

    /**
     * id and name are also kept in the arguments, so onCreate restores them when the system
     * recreates the fragment through the empty constructor.
     */
    public static MemberDTFragment getInstance(String id, String otherName) {
        MemberDTFragment fragment = new MemberDTFragment();
        fragment.mOtherId = id;
        fragment.mOtherName = otherName;
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("name", otherName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOtherId = getArguments().getString("id");
            mOtherName = getArguments().getString("name");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dt_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each newly created view registers once.
        EventBus.getDefault().register(this);
        // init has to create mList and mAdapter before any page callback can append rows.
        init();
        initSrl();
        return view;
    }


    /**
     * Does not stop at the first match, because one member can own several rows. If rows 0 and 3
     * share memberId, both get the new sfdc and both are redrawn.
     */
    public void updateDaCall(String memberId, int sfdc) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getMemberId().equals(memberId)) {
                mList.get(i).setSfdc(sfdc);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Matches on the post id and stops at the first match. mAdapter.setData replaces the entry at
     * i and redraws that row.
     */
    public void updateDongTai(DTBean bean) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals(bean.getId())) {
                mAdapter.setData(i, bean);
                break;
            }
        }
    }

    /**
     * The break matters because remove(i) shifts the later rows down one place.
     */
    public void deleteDongTai(DTBean bean) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId().equals(bean.getId())) {
                mList.remove(i);
                mAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Captures pos in the dialog callbacks, so each button acts on the row that was tapped to open
     * the dialog.
     */
    private void initShareDialog(String path, final int pos) {
        String id = SharedHelper.readId(mContext);
        int type = 0;
        // Type 2 is used for the user's own post and type 1 for anyone else's. The value chooses
        // the dialog variant in showShareDialog.
        if (mList.get(pos).getMemberId().equals(id)) { //判断是否删除
            type = 2;
        } else {
            type = 1;
        }
        mShareDialog = DialogUtil.getInstance().showShareDialog(mContext, type);
        // The listener is set on the DialogUtil singleton, so each call replaces the one from the
        // previous dialog.
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {
            @Override
            public void qqOnClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(pos).getId());
                bundle.putString("image", path);
                bundle.putString("title", mList.get(pos).getMemberName());
                bundle.putString("content", mList.get(pos).getContent());
                bundle.putInt("type", 0);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWechatMoments(path, "萤火",
                        mList.get(pos).getContent(), "http://www.downloads.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View v) {
                mShareDialog.dismiss();
                // The qZone button goes to the server delete of this post, not to a share.
                deleteDongTai(pos);
            }

            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path, "萤火",
                        mList.get(pos).getContent(), "http://www.downloads.example/downApk.client");
            }
        });
        mShareDialog.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent msg) {
        // Only events tagged "dt" reload the list; all other tags are ignored.
        if (msg.getTag().equals("dt")) {
            refresh();
        }
    }

    /**
     * Clears the list and notifies before the request is sent, so old rows disappear at once and
     * page 1 rebuilds the list from scratch.
     */
    public void refresh() {
        isShowDialog = false;
        page = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * One change is handled per call: sfdc first, then plNum, then sfdz. An sfdc change applies to
     * every row of that member. The other two replace only the row at position.
     */
    public void updateDongTai(DTBean bean, int position) {
        // Compares the incoming bean with the row at position. For example, sfdc 0 in the list and
        // 1 in the bean updates every row of that member, and neither plNum nor sfdz is checked
        // afterwards.
        if (bean.getSfdc() != mList.get(position).getSfdc()) {//刷新打招呼
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMemberId().equals(bean.getMemberId())) {
                    mList.get(i).setSfdc(bean.getSfdc());
                    mAdapter.notifyItemChanged(i);
                }
            }
        } else if (!bean.getPlNum().equals(mList.get(position).getPlNum())) {//刷新评论
            mAdapter.setData(position, bean);
        } else if (bean.getSfdz() != mList.get(position).getSfdz()) {//刷新点赞个数
            mAdapter.setData(position, bean);
        }
    }

    private void initSrl() {
        srlAll.setOnRefreshListener((layout) -> {
            // finishRefresh(1000) closes the header after a fixed delay, whether or not the
            // request has finished.
            layout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener((layout) -> {
            layout.finishLoadmore(1000);
            isShowDialog = false;
            page++;
            initData();
        });
    }

    private void init() {
        mList = new ArrayList<>();
        ((SimpleItemAnimator) recMain.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(manager);
        mAdapter = new DTAdapter(R.layout.item_dt, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnImageClickListener(new DTAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int position, int outPosition) {
                Bundle bundle = new Bundle();
                bundle.putInt("item", position);
                bundle.putSerializable("listPath", (Serializable) mList.get(outPosition).getImgs());
                RxActivityTool.skipActivity(mContext, NetPicShowActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<DTBean>>> listener = bean -> {
            // The view was destroyed while the request was pending: unbind has nulled the views.
            if (none == null) {
                return;
            }
            // An empty page 1 shows the placeholder and stops load-more. An empty later page takes
            // the else branch: it adds nothing and, since 0 < 10, also stops load-more.
            if (bean.getData().isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                srlAll.setEnableLoadmore(false);
            } else {
                none.setVisibility(View.INVISIBLE);
                mList.addAll(bean.getData());
                // Rebuilds imgs and mediaList for every row, including rows from earlier pages,
                // each time a page arrives. "a.jpg,b.jpg" gives two entries, while an empty
                // picList gives one empty string.
                for (int i = 0; i < mList.size(); i++) {
                    String[] split = mList.get(i).getPicList().split(",");
                    List<String> imgList = new ArrayList<>();
                    List<LocalMedia> localMedias = new ArrayList<>();
                    for (int j = 0; j < split.length; j++) {
                        LocalMedia localMedia = new LocalMedia();
                        imgList.add(split[j]);
                        localMedia.setPath(split[j]);
                        localMedias.add(localMedia);
                    }
                    mList.get(i).setImgs(imgList);
                    mList.get(i).setMediaList(localMedias);
                }
                mAdapter.notifyDataSetChanged();
                // Fewer than 10 items is taken as the last page. A full page turns load-more back
                // on, which matters after a refresh that follows a short page.
                if (bean.getData().size() < 10) {
                    srlAll.setEnableLoadmore(false);
                } else {
                    srlAll.setEnableLoadmore(true);
                }
            }

        };
        // The stored key is "lng", and its value is sent as the longitude.
        String lat = SharedHelper.readValueByKey(mContext, "lat");
        String lon = SharedHelper.readValueByKey(mContext, "lng");
        DTModel model = new DTModel(page, 0, SharedHelper.readId(mContext), lat, lon);
        // Sets the viewed member's id on the request, next to the reader's own id passed to the
        // constructor.
        model.setSendMemberId(mOtherId);

        // The body is whatever Des3Util.getJiaMi returns for the model, sent with a JSON content
        // type. The other requests in this class build their bodies the same way.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().dt_list(new ProgressSubscriber<>(listener, mContext, isShowDialog), body);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_say_hello://打招呼
                // An sfdc of 1 means the greeting was already sent, so the tap does nothing.
                if (mList.get(position).getSfdc() == 1) {
                    return;
                }
                // Greeting your own post only shows a toast; no request is sent.
                if (SharedHelper.readId(mContext).equals(mList.get(position).getMemberId())) {
                    RxToast.normal("不能给自己打招呼");
                } else {
                    httpSayHello(position);
                }
                break;
            case R.id.zanLinear://点赞
                httpLike(position);
                break;
            case R.id.iv_logo://头像
                if (mList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {//他人头像与自己id一直则跳转本人的主页面
                    RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mList.get(position).getMemberId());
                    RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
                }
                break;

            case R.id.iv_share:
                // An empty first entry comes from an empty picList, and the dialog is then given
                // an empty image path.
                if (!mList.get(position).getImgs().get(0).isEmpty()) {//如果有图片则截取图片的第一张
                    initShareDialog(mList.get(position).getImgs().get(0), position);
                } else {
                    initShareDialog("", position);
                }
                break;
            default:
                break;
        }
    }


    private void httpSayHello(final int pos) {//打招呼
        // On success it marks every row of the greeted member with sfdc 1, so all of that member's
        // posts show the greeting as sent. Two toasts follow each other.
        SubscriberOnNextListener<BaseBean> listener = (bean) -> {
            RxToast.normal("打招呼成功");
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getMemberId().equals(mList.get(pos).getMemberId())) {
                    mList.get(i).setSfdc(1);
                    mAdapter.notifyItemChanged(i);
                }
            }
            RxToast.normal(bean.getMsg());
        };
        SayModel model = new SayModel();
        model.setMemberId(SharedHelper.readId(mContext));
        model.setOtherMemberId(mList.get(pos).getMemberId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().callMember(new ProgressSubscriber<>(listener, mContext, true), body);
    }

    private void httpLike(final int pos) {
        // Runs only after the server replies, then flips the row locally. For example, sfdz 0 with
        // zanNum 5 becomes sfdz 1 with zanNum 6, and tapping again goes back to 0 and 5.
        SubscriberOnNextListener<BaseBean> listener = (bean) -> {
            Log.d(TAG, "onNext: " + bean.toString());
            if (mList.get(pos).getSfdz() == 0) {
                mList.get(pos).setSfdz(1);
                mList.get(pos).setZanNum(mList.get(pos).getZanNum() + 1);
            } else {
                mList.get(pos).setSfdz(0);
                mList.get(pos).setZanNum(mList.get(pos).getZanNum() - 1);
            }
            mAdapter.notifyItemChanged(pos);
            RxToast.normal(bean.getMsg());
        };
        ZanModel model = new ZanModel();
        model.setBdzId(mList.get(pos).getId());
        model.setDzrId(SharedHelper.readId(mContext));
        model.setType(0);//动态id
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(model));
        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(listener, mContext, true), body);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check avoids an EventBus error when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls the bound views; page callbacks that arrive later see none == null and stop.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, DTmsgActivity.class);
        Bundle bundle = new Bundle();
        // Sends the post as a Parcelable together with its row, so the detail screen knows which
        // list position it came from.
        bundle.putParcelable("dt", mList.get(position));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Overloads the bean-based deleteDongTai. This one asks the server first and removes the row
     * at pos only when bean.isSuccess() is true.
     */
    private void deleteDongTai(final int pos) {//删除某条动态
        SubscriberOnNextListener<BaseBean> listener = bean -> {
            if (bean.isSuccess()) {
                RxToast.normal("删除成功！");
                mList.remove(pos);
                mAdapter.notifyDataSetChanged();
            }
        };
        Map<String, String> map = new HashMap<>();
        map.put("id", mList.get(pos).getId());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<>(listener, mContext, isShowDialog), body);
    }


}
