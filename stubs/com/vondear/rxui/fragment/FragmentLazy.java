// Stand-in for RxTool's rxui FragmentLazy: an androidx Fragment that builds its view through
// initViews and calls initData once, the first time the page is really visible (resumed, its
// user-visible hint set and not hidden). onVisible/onInvisible report each change.
package com.vondear.rxui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class FragmentLazy extends Fragment {

    protected FragmentActivity mContext;
    private boolean viewCreated;
    private boolean loaded;
    private boolean shown;

    protected abstract View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initViews(inflater, container, savedInstanceState);
        viewCreated = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkShown();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shown) {
            shown = false;
            onInvisible();
        }
        viewCreated = false;
        loaded = false;
    }

    @SuppressWarnings("deprecation")
    private void checkShown() {
        boolean now = viewCreated && isResumed() && getUserVisibleHint() && !isHidden();
        if (now != shown) {
            shown = now;
            if (now) {
                onVisible();
            } else {
                onInvisible();
            }
        }
    }

    /** Called each time the page becomes visible; the first time it also loads the data. */
    protected void onVisible() {
        if (!loaded) {
            loaded = true;
            initData();
        }
    }

    protected void onInvisible() {
    }
}
