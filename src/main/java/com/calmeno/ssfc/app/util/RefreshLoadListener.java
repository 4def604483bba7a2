package com.calmeno.ssfc.app.util;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/** A screen that refreshes and loads more of a list (SmartRefreshLayout's listener). */
public interface RefreshLoadListener extends OnRefreshLoadMoreListener {
}
