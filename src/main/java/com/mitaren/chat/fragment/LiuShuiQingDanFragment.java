/*
 * Lists fans, followed members or friends by type in the fragment_liushui_list_layout screen, with
 * filtering by nickname and pull-to-refresh. mShowList collects every received row, and mList
 * holds what the adapter displays after filtering. initViews binds the views and wires the
 * adapter, search watcher and refresh header, and initData requests the rows for type. Following
 * from a row's status view posts an update and then reloads through autoRefresh; a row tap opens
 * that member's page.
 */
package com.mitaren.chat.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.FriendsListBean;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.activity.OtherPeopleMsgActivity;
import com.mitaren.chat.adapter.FriendsAdapter;
import com.mitaren.chat.model.GzModel;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.utils.Des3Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.fragment.FragmentLazy;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiuShuiQingDanFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Released in onDestroyView; the callback in initData detects the released state because the
     * bound views are then null.
     */
    Unbinder unbinder;
    @BindView(R.id.toolbar_search)
    EditText toolbarSearch;

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    private FriendsAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so it is only ever cleared or appended in place before
     * a notifyDataSetChanged call.
     */
    private List<FriendsListBean> mList;
    /**
     * Accumulates the raw response rows until refresh clears it; filtering reads from here.
     */
    private List<FriendsListBean> mShowList = new ArrayList<>();
    private int type;
    /**
     * The empty-data branch applies only while this equals 1, the value refresh restores.
     */
    private int page = 1;
    /**
     * Third argument to ProgressSubscriber for the list requests; follow requests pass true
     * instead.
     */
    private boolean isShowDialog = false;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    /**
     * type is also kept in the arguments, so onCreate restores it when the system recreates the
     * fragment. It picks the request in initData and is passed to the adapter. Values other than
     * 0, 1 and 2 send nothing.
     */
    public static LiuShuiQingDanFragment getInstance(int type) {
        LiuShuiQingDanFragment fragment = new LiuShuiQingDanFragment();
        // Set on the instance too, so initLayout can use it even if the arguments are never read
        // back.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key yields 0, the fans request.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_liushui_list_layout, container, false);

        // Must precede initLayout and initSrl, which dereference the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initLayout();

        initSrl();

        return rootView;
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(layoutManager);

        // type must already be set here, since the adapter receives it at construction.
        mAdapter = new FriendsAdapter(R.layout.item_friends, mList, type);
        recMain.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);


        toolbarSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the displayed rows from all stored rows on every edit, by
                // case-sensitive nickname containment. A query of "li" keeps "Julia" but not
                // "Lisa"; an empty query keeps everything.
                mList.clear();
                for (int i = 0; i < mShowList.size(); i++) {
                    if (mShowList.get(i).getNcName().contains(toolbarSearch.getText().toString())) {
                        mList.add(mShowList.get(i));
                    }
                }

                // The placeholder is shown only when the filter leaves no rows.
                if (mList.isEmpty()) {
                    none.setVisibility(View.VISIBLE);
                } else {
                    none.setVisibility(View.INVISIBLE);
                }

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<FriendsListBean>>> listOnNextListener = bean -> {
            // The view was destroyed while the request was pending: unbind has nulled the views.
            if (none == null) {
                return;
            }
            // The first response with no rows shows the placeholder and a toast without touching
            // the lists. Later empty responses hide the placeholder and add nothing.
            if (bean.getData().isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                RxToast.normal(getString(R.string.no_data));
                return;
            }

            none.setVisibility(View.INVISIBLE);

            mShowList.addAll(bean.getData());

            // An empty query appends the new batch as is. Otherwise every matching row in the
            // whole mShowList is appended to mList as it stands.
            if (toolbarSearch.getText().toString().isEmpty()) {
                mList.addAll(bean.getData());
            } else {
                for (int i = 0; i < mShowList.size(); i++) {
                    if (mShowList.get(i).getNcName().contains(toolbarSearch.getText().toString())) {
                        mList.add(mShowList.get(i));
                    }
                }
            }

            mAdapter.notifyDataSetChanged();
        };

        UserModel userModel = new UserModel();
        userModel.setMemberId(SharedHelper.readId(mContext));

        // The body wraps Des3Util.getJiaMi applied to a model holding only the stored member id.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(userModel));

        // 0: fans, 1: followed members, 2: friends
        switch (type) {
            case 0:
                HttpMethods.getInstance().getMyFenSi(new ProgressSubscriber<>(listOnNextListener,
                        mContext, isShowDialog),
                        body);
                break;
            case 1:
                HttpMethods.getInstance().getGuanZhuMember(new ProgressSubscriber<>
                                (listOnNextListener, mContext, isShowDialog),
                        body);
                break;
            case 2:
                HttpMethods.getInstance().getMyFriend(new ProgressSubscriber<>
                                (listOnNextListener, mContext, isShowDialog),
                        body);
                break;
            default:
                break;
        }
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // The header is closed after one second, independent of when the reload completes.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
    }

    /**
     * Resets the paging and dialog flags, empties both lists and redraws before the request, so
     * the response starts from a blank list.
     */
    private void refresh() {
        page = 1;
        isShowDialog = false;
        mList.clear();
        mShowList.clear();
        mAdapter.notifyDataSetChanged();
        initData();
    }

    private void httpGz(int position) {
        SubscriberOnNextListener<BaseBean> listOnNextListener = bean -> {
            RxToast.normal(bean.getMsg());
            // Triggers the refresh listener from initSrl, reloading the list after the follow
            // call.
            srlAll.autoRefresh();
        };

        GzModel gzModel = new GzModel();
        gzModel.setGzrId(SharedHelper.readId(mContext));
        // The followed id comes from mList, matching the adapter's position space when a filter is
        // active.
        gzModel.setBgzId(mList.get(position).getId());

        // This body also goes through Des3Util.getJiaMi, the same path as the list request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(gzModel));
        HttpMethods.getInstance().saveGuanZhu(new ProgressSubscriber<>(listOnNextListener, mContext, true), body);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Child clicks on any other view id are ignored.
            case R.id.tv_friends_status:
                httpGz(position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // OtherPeopleMsgActivity gets the member id under the key "id".
        bundle.putString("id", mList.get(position).getId());
        RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
    }
}
