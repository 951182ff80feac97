/*
 * Shows the current member's fans, followed members or friends as a list, with a search box that
 * filters by nickname and a pull-to-refresh header. Two lists share the data: mShowList keeps
 * every row received, and mList is the filtered subset that the adapter draws. initViews binds the
 * views and builds the adapter, the search watcher and the refresh listener. initData then sends
 * the request, and its callback fills both lists. Tapping a row's status view posts a follow
 * request and then starts a refresh, which empties both lists and asks again; tapping the row
 * itself opens the member's page.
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
import com.google.gson.Gson;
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

public class FriendsFragment extends FragmentLazy implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.toolbar_search)
    EditText toolbarSearch;

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    private FriendsAdapter mAdapter;
    /**
     * The same instance is given to the adapter, so all updates clear or add to this object and
     * then call notifyDataSetChanged; assigning a new list here would leave the adapter showing
     * the old one. It stays null until initLayout runs.
     */
    private List<FriendsListBean> mList;
    /**
     * Unfiltered rows from the responses since the last refresh; the search filter always rebuilds
     * mList from this list.
     */
    private List<FriendsListBean> mShowList = new ArrayList<>();
    private int type;
    /**
     * The empty-result branch in the callback applies only while this is 1, and refresh sets it
     * back to 1.
     */
    private int page = 1;
    /**
     * Passed as the third ProgressSubscriber argument for the list requests; refresh sets it to
     * false, while httpGz passes true directly.
     */
    private boolean isShowDialog = false;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;

    /**
     * type is also kept in the arguments, so onCreate restores it when the system recreates the
     * fragment. It selects the request in initData and is also passed to the adapter. Any value
     * other than 0, 1 or 2 sends no request.
     */
    public static FriendsFragment getInstance(int type) {
        FriendsFragment friendsFragment = new FriendsFragment();
        // Assigned directly as well, so the field holds the value even before onCreate reads the
        // arguments.
        friendsFragment.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        friendsFragment.setArguments(args);
        return friendsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, which selects the fans request.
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
        View rootView = inflater.inflate(R.layout.fragment_friends_list_layout, container, false);

        // Binding must come before initLayout and initSrl, because both use the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        initLayout();

        initSrl();

        return rootView;
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(layoutManager);

        // The adapter reads type here, so onCreate must have restored it before the view is built.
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
                // Each edit rebuilds mList from scratch with a case-sensitive substring match on
                // the nickname. For example, the query "an" keeps "Dan" but drops "Anna". An empty
                // query matches every row, because contains("") is true.
                mList.clear();
                for (int i = 0; i < mShowList.size(); i++) {
                    if (mShowList.get(i).getNcName().contains(toolbarSearch.getText().toString())) {
                        mList.add(mShowList.get(i));
                    }
                }

                // The placeholder image marks an empty filter result; INVISIBLE still reserves its
                // layout space.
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
            // On an empty first page the callback shows the placeholder and a toast and leaves
            // both lists unchanged. An empty later page falls through, hides the placeholder and
            // adds nothing.
            if (bean.getData().isEmpty() && page == 1) {
                none.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                RxToast.normal(getString(R.string.no_data));
                return;
            }

            none.setVisibility(View.INVISIBLE);

            // Rows go into the unfiltered store first so that the search watcher can find them
            // later.
            mShowList.addAll(bean.getData());

            // With no query, only the new batch is appended. With a query, every matching row in
            // mShowList is appended, including rows from earlier responses.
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
        // The member id read by SharedHelper is passed through Des3Util.getJiaMi, and the result
        // becomes the JSON-typed request body.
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
            // The header closes after a 1000 ms delay, whether or not the reload has finished.
            refreshLayout.finishRefresh(1000);
            refresh();
        });
    }

    private void refresh() {
        // Both lists are emptied and the adapter is notified before the new request, so stale rows
        // disappear at once and the response refills both lists.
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
            // autoRefresh fires the listener set in initSrl, so the list reloads after each follow
            // request.
            srlAll.autoRefresh();
        };

        GzModel gzModel = new GzModel();
        gzModel.setGzrId(SharedHelper.readId(mContext));
        // position indexes mList, the filtered list the adapter shows, not mShowList.
        gzModel.setBgzId(mList.get(position).getId());

        // This body is plain Gson JSON, unlike the one built in initData.
        String json = new Gson().toJson(gzModel);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        HttpMethods.getInstance().saveGuanZhu(new ProgressSubscriber<>(listOnNextListener, mContext, true), body);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the tv_friends_status child triggers an action; clicks on other child ids are
        // ignored.
        switch (view.getId()) {
            case R.id.tv_friends_status:
                httpGz(position);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The target activity receives the row's member id under the key "id".
        bundle.putString("id", mList.get(position).getId());
        RxActivityTool.skipActivity(mContext, OtherPeopleMsgActivity.class, bundle);
    }
}
