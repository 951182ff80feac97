/*
 * Shows the signed-in user's own avatar and nickname above a list of members who viewed them, and
 * opens other screens from the header, the buttons and the list rows. Each onResume calls refresh,
 * which resets the page counter and the shared list and then calls initData. initData posts the
 * member id and page index and appends the returned rows to the list. It also uses the returned
 * visitor count to switch the header between a plain white style and a tinted style. The list, the
 * page counter and the dialog flag are shared fields that refresh, initData and the load-more
 * listener all read and write.
 */
package com.mitaren.chat.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.entity.BaseBean;
import com.netease.nim.uikit.net.entity.LookMemberListBean;
import com.netease.nim.uikit.net.entity.LookMemberResult;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.netease.nim.uikit.net.subscribers.ProgressSubscriber;
import com.netease.nim.uikit.net.subscribers.SubscriberOnNextListener;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.LookMemberAdapter;
import com.mitaren.chat.utils.Des3Util;
import com.netease.nim.uikit.net.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LookMemberActivity extends AppCompatActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    @BindView(R.id.iv_bg)
    View iv_bg;
    @BindView(R.id.iv_back)
    View iv_back;
    @BindView(R.id.headPic)
    ImageView headPic;
    @BindView(R.id.tv_hi)
    TextView tv_hi;
    @BindView(R.id.lookNumber)
    TextView lookNumber;
    @BindView(R.id.btn_kthy)
    TextView btn_kthy;
    /**
     * The same list is handed to the adapter and indexed by both click handlers, so it is only
     * changed in place and each change is followed by notifyDataSetChanged.
     */
    private List<LookMemberListBean> mList;
    private LookMemberAdapter mAdapter;
    /**
     * A 1-based page index that is sent as pageIndex; refresh puts it back to 1 and the load-more
     * listener raises it by one.
     */
    private int page = 1;
    private boolean isShowDialog = false;
    private RelativeLayout rlCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_member_layout);
        ButterKnife.bind(this);
        rlCenter = findViewById(R.id.rl_center);
        getIntent().getExtras().getBoolean("isVip");
            // The header starts white with the backdrop hidden; initData switches it to the tinted
            // style once the server reports a visitor count above zero.
            iv_bg.setVisibility(View.GONE);
            rlCenter.setBackgroundColor(getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // Load-more is switched off here and nothing in this class turns it back on, so the list
        // normally holds only page 1.
        srlAll.setEnableLoadmore(false);
        initLayout();
        initSrl();

        // One default image covers loading, a null source and a failed load; the avatar is
        // center-cropped first and then clipped to a circle.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.img_default)
                .fallback(R.mipmap.img_default)
                .error(R.mipmap.img_default)
                .transform(new CenterCrop(), new CircleCrop());
        Glide.with(this).load(SharedHelper.readHeadPic(this)).apply(options).into(headPic);
        tv_hi.setText("HI，"+SharedHelper.readNick(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate fetches nothing itself; every return to the foreground, including the first
        // one, reloads the list from page 1.
        refresh();
    }

    private void initLayout() {
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recMain.setLayoutManager(linearLayoutManager);
        mAdapter = new LookMemberAdapter(R.layout.item_look_member, mList);
        recMain.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 获取数据
     */
    private void initData() {
        SubscriberOnNextListener<BaseBean<LookMemberResult>> listener = bean -> {
            // On an empty first page the list was already cleared by refresh, so only a redraw is
            // needed; any other page is appended, and an empty later page adds nothing.
            if (bean.getData().getList().isEmpty() && page == 1) {
                mAdapter.notifyDataSetChanged();
            } else {
                mList.addAll(bean.getData().getList());
                mAdapter.notifyDataSetChanged();
            }
            // A count of 0 keeps the white header; for example, a count of 5 turns the header and
            // status bar to look_bg, shows the backdrop and puts the 5 in red inside the sentence.
            if (bean.getData().getNumber()==0){
                iv_bg.setVisibility(View.GONE);
                rlCenter.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtil.setStatusBarMode(this, true, R.color.white);
            }else {
                rlCenter.setBackgroundColor(getResources().getColor(R.color.look_bg));
                StatusBarUtil.setStatusBarMode(this, true, R.color.look_bg);
                iv_bg.setVisibility(View.VISIBLE);
                lookNumber.setText(Html.fromHtml("最近有<font color='red'>"+bean.getData().getNumber()+"</font>人来看过你"));
            }
        };
        Map<String,Object> map =new HashMap<>();
        map.put("memberId", SharedHelper.readId(this));//用户id
        map.put("pageIndex", page);
        // The id and page map is passed through Des3Util.getJiaMi, and that result becomes the
        // body, sent with a JSON content type.
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"), Des3Util.getJiaMi(map));
        HttpMethods.getInstance().getLookMeMember(new ProgressSubscriber<>(listener, this, this.isShowDialog),
               body);
    }

    private void initSrl() {
        srlAll.setOnRefreshListener(refreshLayout -> {
            // The indicator closes after 1000 ms whether or not the reload has finished.
            refreshLayout.finishRefresh(1000);
            refresh();
        });

        srlAll.setOnLoadmoreListener(refreshLayout -> {
            refreshLayout.finishLoadmore(1000);
            this.isShowDialog = false;
            // The counter is raised before initData so that the request asks for the next page.
            this.page++;
            initData();
        });
    }



    /**
     * The back button closes the screen; the avatar and the button route to the profile screen and
     * the VIP centre.
     */
    @OnClick({R.id.iv_back,R.id.headPic,R.id.btn_kthy})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }else if (view.getId() == R.id.headPic) {
            RxActivityTool.skipActivity(this, PeopleMsgActivity.class);
        }else if (view.getId() == R.id.btn_kthy) {
            RxActivityTool.skipActivity(this, VipCenterActivity.class);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes mList, so the row and the list must stay in step; the row's id is
        // passed under the key "id".
        bundle.putString("id", mList.get(position).getId());
        RxActivityTool.skipActivity(this, OtherPeopleMsgActivity.class, bundle);
    }

    private void refresh() {
        this.page = 1;
        this.isShowDialog = false;
        // The list is cleared, and the change shown, before the request starts, so the response
        // appends to an empty list and old rows vanish at once.
        this.mList.clear();
        this.mAdapter.notifyDataSetChanged();
        initData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Tapping a child view of a row does the same as tapping the row itself.
        bundle.putString("id", mList.get(position).getId());
        RxActivityTool.skipActivity(this, OtherPeopleMsgActivity.class, bundle);
    }
}
