/*
 * Shows a list of TiXianNote records for the signed-in user. initData sends one request whose body
 * is a UserModel carrying only memberId, passed through Des3Util.getJiaMi. The callback appends
 * the returned records to mlist. mlist is the same list the adapter displays, so a notify
 * refreshes the screen.
 */
package com.mitaren.chat.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.TiXianNote;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.TiXianNoteListAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.model.UserModel;
import com.mitaren.chat.utils.Des3Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TiXianNoteListActivity extends BaseActivity{

    @BindView(R.id.rec_recharge_list)
    RecyclerView recRechargeList;
    /**
     * Created at declaration so it exists before initRv hands it to the adapter.
     */
    private List<TiXianNote> mlist = new ArrayList<>();
    private TiXianNoteListAdapter mAdapter;


    @Override
    protected void initView() {
        setTitle("提现记录");
        initRv();
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recRechargeList.setLayoutManager(manager);
        recRechargeList.setNestedScrollingEnabled(false);
        // Each row uses item_recharge_list as its layout.
        mAdapter = new TiXianNoteListAdapter(R.layout.item_recharge_list, mlist);
        recRechargeList.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixiannote_layout;
    }

    @Override
    protected void initData() {
        SubscriberOnNextListener<BaseBean<List<TiXianNote>>> getDataOnNextListener = response -> {
            // Records are appended without clearing the list first, so a second call to initData
            // would show every row twice.
            mlist.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            // Prints the whole response, serialized as JSON, to standard output.
            System.out.println("----" + new Gson().toJson(response));
        };

        UserModel userModel = new UserModel();
        userModel.setMemberId(SharedHelper.readId(this));

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(userModel));
        // Passes true as the third ProgressSubscriber argument, unlike ShareMemberActivity, which
        // passes false.
        HttpMethods.getInstance().listTiXian(new ProgressSubscriber<>(getDataOnNextListener, this, true), body);


    }

}
