/*
 * Lets the user pick a member to receive a share, then sends that share to them as a custom chat
 * message. initView reads the share payload from the intent extras, builds the list and the
 * refresh handlers. initData posts the current user id and the page number and shows the returned
 * members. mList is shared with mAdapter, so each change to it is followed by
 * notifyDataSetChanged. Tapping a row sends the share to that member and closes the screen.
 * initData depends on mList and mAdapter, which initLayout creates.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.LookMemberListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.ShareMemberAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.nim.session.extension.ShareAttachment;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShareMemberActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    private ShareMemberAdapter mAdapter;
    private List<LookMemberListBean> mList;
    /**
     * The page index is 1-based and is sent as pageIndex. refresh resets it to 1 and the load-more
     * handler increments it.
     */
    private int page = 1;
    /**
     * Passed as the third ProgressSubscriber argument. Every assignment in this class sets it to
     * false.
     */
    private boolean isShowDialog = false;

    /**
     * The id, image, title, content and type fields are copied unchanged into the ShareAttachment
     * when a member is tapped.
     */
    private String id;

    private String image;
    private String title;
    private String content;
    private int type;

    @Override
    protected void initView() {
        // The launching intent must carry extras. Missing string keys give null, and a missing
        // type gives 0.
        id = getIntent().getExtras().getString("id");
        image = getIntent().getExtras().getString("image");
        title = getIntent().getExtras().getString("title");
        content = getIntent().getExtras().getString("content");
        type = getIntent().getExtras().getInt("type");

        setTitle("选择用户");
        // Loading more by pulling up is switched off, so normally only page 1 is fetched.
        srlAll.setEnableLoadmore(false);
        initLayout();
        initSrl();
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recMain.setLayoutManager(manager);
        // The adapter is given mList itself, so adding to or clearing mList and then notifying
        // updates the rows.
        mAdapter = new ShareMemberAdapter(R.layout.item_look_member, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity__share_member;
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<LookMemberListBean>>> getDataOnNextListener = response -> {
            // Only an empty first page shows the placeholder. An empty page 2 goes to the else
            // branch, hides the placeholder and appends nothing.
            if (response.getData().isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                none.setVisibility(View.INVISIBLE);
                mList.addAll(response.getData());
                mAdapter.notifyDataSetChanged();
            }
        };
        // The body holds the current user's memberId and the page number. The map is passed
        // through Des3Util.getJiaMi and sent with a JSON media type.
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", SharedHelper.readId(ShareMemberActivity.this));
        map.put("pageIndex", page);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getShareMember(new ProgressSubscriber<>(getDataOnNextListener, this, isShowDialog)
                , body);
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator closes after a fixed 1000 ms, regardless of when the request
            // finishes.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            isShowDialog = false;
            // Incrementing before the request makes it ask for the next page, whose rows are
            // appended after the existing ones.
            page++;
            initData();
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ShareAttachment attachment = new ShareAttachment();
            attachment.setDescribe(content);
            attachment.setTitle(title);
            attachment.setImageUrl(image);
            attachment.setId(id);
            attachment.setType(type);
            // The message is addressed peer-to-peer to the tapped member's id, using the same
            // position in mList that the adapter shows.
            IMMessage message = MessageBuilder.createCustomMessage(mList.get(position).getId(), SessionTypeEnum.P2P, attachment);
            NIMClient.getService(MsgService.class).sendMessage(message, false);
        // The screen closes right after sendMessage is called, without waiting for any send
        // result.
        finish();
    }

    private void refresh() {
        page = 1;
        isShowDialog = false;
        // Clearing and notifying before the reload removes old rows at once. Because page is back
        // to 1, an empty result then shows the placeholder.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }
}
