/*
 * Shows a paged feed of posts, loaded from dt_list when type is 0 or dt_gz_list when type is 1.
 * Taps open the post, the author's profile or its images, send a greeting, toggle a like, or open
 * a share dialog that can also delete the post. mList is shared with DTAdapter, and every click
 * and network callback indexes it by the tapped position. Each network action posts a body built
 * by Des3Util.getJiaMi and changes mList in its ProgressSubscriber callback; greetings and likes
 * are then passed on to the hosting MainActivity. Refresh and DT events reset to page 1, and
 * load-more appends the next page.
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
import com.mitaren.chat.MainActivity;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.DTmsgActivity;
import com.mitaren.chat.activity.NetPicShowActivity;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.activity.PeopleMsgActivity;
import com.mitaren.chat.activity.ShareMemberActivity;
import com.mitaren.chat.adapter.DTAdapter;
import com.mitaren.chat.dialog.DialogUtil;
import com.mitaren.chat.event.EventTag;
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

public class DTFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "DTFragment";
    /**
     * Chooses the list endpoint in initData; it is set in getInstance and read back from the
     * arguments in onCreate.
     */
    private int type;
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    Unbinder unbinder;

    /**
     * DTAdapter is built over mList in init, so mList must only be cleared, added to or edited,
     * never replaced.
     */
    private DTAdapter mAdapter;
    private List<DTBean> mList;
    /**
     * Starts true and is set false by every refresh and load-more; it is also passed when deleting
     * a post.
     */
    private boolean isShowDialog = true;
    private int page = 1;
    /**
     * Holds the most recently built share dialog so each button handler can dismiss it; each
     * initShareDialog replaces it.
     */
    private Dialog mShareDialog;

    public static DTFragment getInstance(int type) {
        DTFragment fragment = new DTFragment();            //将数据传入fragment中
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment starts with no fields set: the type comes back from the arguments.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dt_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        init();
        initSrl();
        return view;
    }

    /**
     * readType is 1 for someone else's post and 2 for the user's own, and it picks which share
     * dialog is built. position is the adapter position, read again when a button is tapped.
     */
    private void initShareDialog(String path, int position) {
        int readType = 1;
        String id = SharedHelper.readId(mContext);
        if (mList.get(position).getMemberId().equals(id)) {
            readType = 2;
        }
        // The listener captures path and position, so each button acts on the post that was tapped
        // when the dialog opened.
        mShareDialog = DialogUtil.getInstance().showShareDialog(mContext, readType);
        DialogUtil.getInstance().setOnShareClickListener(new DialogUtil.OnShareClickListener() {

            @Override
            public void qqOnClick(View view) {
                // This button opens ShareMemberActivity with the post's id, image path, author
                // name, content and a type of 0.
                Bundle bundle = new Bundle();
                bundle.putString("id", mList.get(position).getId());
                bundle.putString("image", path);
                bundle.putString("title", mList.get(position).getMemberName());
                bundle.putString("content", mList.get(position).getContent());
                bundle.putInt("type", 0);
                RxActivityTool.skipActivity(mContext, ShareMemberActivity.class, bundle);
                mShareDialog.dismiss();
            }

            @Override
            public void circleOnClick(View v) {
                mShareDialog.dismiss();
                // The dialog closes first; the share then sends the image path, a fixed title, the
                // post content and a fixed download link.
                DialogUtil.getInstance().shareWechatMoments(path, "萤火", mList.get(position).getContent(), "http://www.app-download.example/downApk.client");
            }

            @Override
            public void qZoneOnClick(View v) {
                // This button does not share: it closes the dialog and asks the server to delete
                // the post.
                mShareDialog.dismiss();
                deleteDongTai(position);
            }

            @Override
            public void weixinOnClick(View v) {
                mShareDialog.dismiss();
                DialogUtil.getInstance().shareWeChat(path, "萤火", mList.get(position).getContent(), "http://www.app-download.example/downApk.client");
            }
        });
        mShareDialog.show();
    }

    /**
     * eventbus接收信息 刷新数据<br/>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(MessageEvent messageEvent) {
        // Only DT-tagged events reload the list; any other tag is ignored.
        if (messageEvent.getTag().equals(EventTag.DT)) {
            refresh();
        }

    }

    public void refresh() {
        // Page goes back to 1 and the list is emptied before the request, so the first page does
        // not land after stale rows.
        isShowDialog = false;
        page = 1;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    /**
     * Replaces the first item whose id matches through DTAdapter.setData. It does nothing when
     * init has not yet created mList or when no id matches.
     */
    public void updateDongTai(DTBean bean) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(bean.getId())) {
                    mAdapter.setData(i, bean);
                    break;
                }
            }
        }
    }

    /**
     * Removes the first item whose id matches, then redraws the whole list; with no match, nothing
     * changes.
     */
    public void deleteDongTai(DTBean bean) {
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId().equals(bean.getId())) {
                    mList.remove(i);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Unlike the two methods above, this does not stop at the first match: every post by memberId
     * gets the new sfdc and has its row redrawn, since one member can have several posts in the
     * list.
     */
    public void updateDaCall(String memberId, int sfdc) {
        if (mList != null) {
            for (int p = 0; p < mList.size(); p++) {
                if (mList.get(p).getMemberId().equals(memberId)) {
                    mList.get(p).setSfdc(sfdc);
                    mAdapter.notifyItemChanged(p);
                }
            }
        }
    }


    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // The header is closed after a fixed 1000 ms delay, whether or not the request has
            // finished.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            // Raised before initData so the request carries the next index: after page 1, the
            // first load-more asks for page 2.
            page++;
            initData();
        });
    }

    private void init() {
        mList = new ArrayList<>();
        ((SimpleItemAnimator) recMain.getItemAnimator()).setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(layoutManager);
        mAdapter = new DTAdapter(R.layout.item_dt, mList);
        recMain.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        // item is the index of the tapped image and position is the row; the row's whole imgs list
        // is passed, and the cast relies on it being Serializable, as the ArrayList built in
        // initData is.
        mAdapter.setOnImageClickListener(new DTAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(View view, int item, int position) {

                Bundle bundleImg = new Bundle();
                bundleImg.putInt("item", item);
                bundleImg.putSerializable("listPath", (Serializable) mList.get(position).getImgs());
                RxActivityTool.skipActivity(getActivity(), NetPicShowActivity.class, bundleImg);
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<DTBean>>> dtListOnNext = new SubscriberOnNextListener<BaseBean<List<DTBean>>>() {
            @Override
            public void onNext(BaseBean<List<DTBean>> listBaseBean) {
                // An empty first page shows the empty image and turns load-more off. An empty
                // later page goes to the else branch, adds nothing, and also turns load-more off
                // because 0 < 10.
                if (listBaseBean.getData().isEmpty() && page == 1) {
                    none.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    srlAll.setEnableLoadmore(false);
                } else {
                    none.setVisibility(View.INVISIBLE);
                    mList.addAll(listBaseBean.getData());
                    for (int i = 0; i < mList.size(); i++) {

                        // The loop rebuilds imgs and mediaList for every item in the list, not
                        // just the new page. An empty picList splits into one empty string, so
                        // imgs always has an element 0, which the share tap reads; for example,
                        // "a.jpg,b.jpg" gives two paths.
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
                    // A page with fewer than 10 posts is treated as the last and turns load-more
                    // off; a full page turns it back on.
                    if (listBaseBean.getData().size() < 10) {
                        srlAll.setEnableLoadmore(false);
                    } else {
                        srlAll.setEnableLoadmore(true);
                    }
                }
            }
        };
        String lat = SharedHelper.readValueByKey(mContext, "lat");
        String lng = SharedHelper.readValueByKey(mContext, "lng");

        // DTModel gets the current page, a fixed 0, the member id and the stored lat and lng
        // values.
        DTModel dtModel = new DTModel(page, 0, SharedHelper.readId(mContext), lat, lng);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(dtModel));

        // Only types 0 and 1 send a request; for any other type the list stays empty.
        switch (type) {
            case 0:
                HttpMethods.getInstance().dt_list(new ProgressSubscriber<>(dtListOnNext, mContext, isShowDialog), requestBody);
                break;
            case 1:
                HttpMethods.getInstance().dt_gz_list(new ProgressSubscriber<>(dtListOnNext, mContext, isShowDialog), requestBody);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_logo:
                // A tap on your own post's avatar opens PeopleMsgActivity with no extras; for
                // anyone else's post it opens OtherPeopleMsgActivity with their member id.
                if (mList.get(position).getMemberId().equals(SharedHelper.readId(mContext))) {
                    RxActivityTool.skipActivity(mContext, PeopleMsgActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mList.get(position).getMemberId());
                    RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
                }
                break;
            case R.id.tv_say_hello:

                // sfdc is set to 1 once a greeting succeeds, so a row already at 1 ignores further
                // taps.
                if (mList.get(position).getSfdc() == 1) {
                    return;
                }
                if (SharedHelper.readId(mContext).equals(mList.get(position).getMemberId())) {
                    RxToast.normal("不能给自己打招呼");
                } else {
                    httpSayHello(position);
                }

                break;
            case R.id.zanLinear:
                httpLike(position);
                break;
            case R.id.iv_share:
                // The first image path is shared, or an empty string when the post has no
                // pictures, since element 0 always exists.
                if (!mList.get(position).getImgs().get(0).isEmpty()) {
                    initShareDialog(mList.get(position).getImgs().get(0), position);
                } else {
                    initShareDialog("", position);
                }
                break;
            default:
                break;
        }

    }

    private void httpSayHello(int position) {

        SubscriberOnNextListener sayHelloOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                RxToast.normal("打招呼成功");
                // updateDaCall marks every post by this member; then this row is set again
                // directly and the change is passed on with what 0. Both a fixed toast and the
                // server's message are shown.
                updateDaCall(mList.get(position).getMemberId(), 1);
                mList.get(position).setSfdc(1);
                updateMainActivity(0, position);
                RxToast.normal(bean.getMsg());
            }
        };
        SayModel sayModel = new SayModel();
        sayModel.setMemberId(SharedHelper.readId(mContext));
        sayModel.setOtherMemberId(mList.get(position).getMemberId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(sayModel));
        HttpMethods.getInstance().callMember(new ProgressSubscriber<>(sayHelloOnNext, mContext, true), requestBody);
    }

    /**
     * When what is 0, only the member's greeting flag is forwarded; any other value forwards the
     * whole post. The host is cast to MainActivity, so this fragment must be hosted there.
     */
    public void updateMainActivity(int what, int position) {
        // getActivity() is cast without a check, so a different host activity throws
        // ClassCastException here.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (what == 0) {
            mainActivity.updateDaCall(mList.get(position).getMemberId(), mList.get(position).getSfdc());
        } else {
            mainActivity.updateDongTai(mList.get(position));
        }

    }

    /**
     * The like changes locally only after the server replies.
     */
    private void httpLike(int position) {

        SubscriberOnNextListener likeOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                Log.d(TAG, "onNext: " + bean.toString());
                // Toggles the like locally: sfdz 0 becomes 1 and zanNum goes up by one, so a post
                // with 5 likes shows 6; sfdz 1 goes back to 0 and subtracts one. No adapter notify
                // runs here; the updated post is passed to MainActivity with what 1.
                if (mList.get(position).getSfdz() == 0) {
                    mList.get(position).setSfdz(1);
                    mList.get(position).setZanNum(mList.get(position).getZanNum() + 1);
                } else {
                    mList.get(position).setSfdz(0);
                    mList.get(position).setZanNum(mList.get(position).getZanNum() - 1);
                }

                updateMainActivity(1, position);
                RxToast.normal(bean.getMsg());
            }
        };
        ZanModel zanModel = new ZanModel();
        // setBdzId gets the post id, setDzrId gets the member's own id, and type is fixed at 0.
        zanModel.setBdzId(mList.get(position).getId());
        zanModel.setDzrId(SharedHelper.readId(mContext));
        zanModel.setType(0);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(zanModel));

        HttpMethods.getInstance().saveDianZan(new ProgressSubscriber<>(likeOnNext, mContext, true), requestBody);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The whole post is passed as a Parcelable together with its list position.
        Intent intent = new Intent(mContext, DTmsgActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("dt", mList.get(position));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * 删除动态
     */
    private void deleteDongTai(int position) {

        SubscriberOnNextListener listOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean bean) {
                // The row is removed only when the server reports success, and it is found by the
                // position captured when the dialog opened.
                if (bean.isSuccess()) {
                    RxToast.normal("删除成功！");
                    mList.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
        Map<String, Object> stringStringMap = new HashMap<>();
        stringStringMap.put("id", mList.get(position).getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(stringStringMap));
        HttpMethods.getInstance().deleteDongTai(new ProgressSubscriber<>(listOnNext, mContext, isShowDialog), requestBody);
    }
}
