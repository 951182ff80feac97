/*
 * Lists three fixed entries in a RecyclerView and opens a page for the tapped one. Each entry is a
 * PlayGameBean built from a pair of mipmap images. Positions 0 and 2 open TcWebActivity with a URL
 * made from HttpMethods.BASE_URL, a page name and the stored member id. Position 1 opens
 * TestActivity through RxActivityTool. The refresh layout is switched off because the list is
 * built in memory and never reloads.
 */
package com.mitaren.chat.activity;

import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.net.SharedHelper;
import com.netease.nim.uikit.net.rxjava.HttpMethods;
import com.mitaren.chat.R;
import com.mitaren.chat.adapter.PlayGameAdapter;
import com.mitaren.chat.base.BaseActivity;
import com.mitaren.chat.base.TcWebActivity;
import com.mitaren.chat.bean.PlayGameBean;
import com.mitaren.chat.shake.TestActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.List;

public class PlayGameActivity extends BaseActivity {

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_all)
    SmartRefreshLayout srlAll;
    private List<PlayGameBean> mList;
    private PlayGameAdapter mAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle("游戏中心");
        // The order of these adds defines the click mapping in the switch below; reordering
        // entries without changing the switch would send taps to the wrong page.
        mList = new ArrayList<>();
        mList.add(new PlayGameBean(R.mipmap.ic_luck_one, R.mipmap.ic_luck_right_one));
        mList.add(new PlayGameBean(R.mipmap.ic_luck_two, R.mipmap.ic_luck_right_two));
        mList.add(new PlayGameBean(R.mipmap.ic_luck_three, R.mipmap.ic_luck_right_three));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recMain.setLayoutManager(layoutManager);
        mAdapter = new PlayGameAdapter(R.layout.item_play_game, mList);
        recMain.setAdapter(mAdapter);

        // position is the tapped adapter position, and a value outside 0 to 2 matches no case and
        // does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            Intent intent = new Intent();
            switch (position) {
                case 0:
                    intent.setClass(this, TcWebActivity.class);
                    // The URL is the base URL plus page and query, for example BASE_URL +
                    // "daZhuanPan.client?memberId=" + 42 for member id 42, passed under the "url"
                    // extra.
                    intent.putExtra("url", HttpMethods.BASE_URL + "daZhuanPan.client?memberId=" + SharedHelper.readId(this));
                    startActivity(intent);
                    break;
                case 1:
                    //跳转摇一摇
                    RxActivityTool.skipActivity(this, TestActivity.class);
                    break;
                case 2:
                    intent.setClass(this, TcWebActivity.class);
                    intent.putExtra("url", HttpMethods.BASE_URL + "guaJiang.client?memberId=" + SharedHelper.readId(this));
                    startActivity(intent);
                    break;
            }
        });
        // Both pull gestures are turned off since the three entries are fixed and there is nothing
        // to refresh or load.
        srlAll.setEnableLoadmore(false);
        srlAll.setEnableRefresh(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_game_layout;
    }


}
