/* Stand-in for SmartRefreshLayout 1.1's RefreshLayout: the layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshState getState();

    boolean autoRefresh();

    boolean autoLoadMore();
}
