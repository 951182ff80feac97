/*
 * Lists the user's recent one-to-one conversations from the NIM SDK above a banner, and opens the
 * chat with the contact whose row is tapped. initViews binds the views, sets up the list and its
 * adapter, gives the banner a Glide image loader and calls initSrl. initData queries recent
 * contacts asynchronously, and the callback replaces mlist with only the P2P entries. The adapter
 * shows these entries because it holds the same list instance.
 */
package com.mitaren.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.mitaren.chat.R;
import com.mitaren.chat.nim.ChatListAdapter;
import com.netease.nim.uikit.business.recent.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxui.fragment.FragmentLazy;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends FragmentLazy {

    @BindView(R.id.rec_main)
    RecyclerView recMain;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.none)
    ImageView none;
    @BindView(R.id.srl_message)
    SmartRefreshLayout srlMessage;
    Unbinder unbinder;
    /**
     * Created with the fragment, so the adapter and the callback always have a list to use. The
     * callback clears and refills this same instance rather than replacing it.
     */
    private List<RecentContact> mlist = new ArrayList<>();
    private ChatListAdapter mAdapter;

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_message_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initRv();
        initBanner();
        initSrl();
        return rootView;
    }

    private void initBanner() {
        // setOnBannerListener returns the banner, so setImageLoader applies to the same banner.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        }).setImageLoader(new GlideImageLoader());
    }


    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recMain.setLayoutManager(manager);
        // Nested scrolling is turned off, so this list does not take part in nested scrolling with
        // an enclosing scrolling parent.
        recMain.setNestedScrollingEnabled(false);

        mAdapter = new ChatListAdapter(R.layout.item_chat_list, mlist);
        recMain.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mlist, which holds only P2P contacts, so the contact id opens a
                // one-to-one session.
                NimUIKit.startP2PSession(mContext, mlist.get(position).getContactId());
            }
        });
    }

    @Override
    protected void initData() {
        //查询最近会话，只保留单聊
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        // 200 is the success code. Only P2P sessions are kept, and other session
                        // types are dropped. The list is cleared first, so each call replaces it.
                        if (code == 200 && recents != null) {
                            mlist.clear();
                            for (RecentContact recentContact : recents) {
                                if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                                    mlist.add(recentContact);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initSrl() {

    }

}
