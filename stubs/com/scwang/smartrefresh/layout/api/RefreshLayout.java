// Stand-in for SmartRefreshLayout 1.0.x RefreshLayout: what the refresh and load-more listeners
// get to end their spinners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);
}
