package com.calmeno.ssfc.app.util;

/** Another name of {@link RefreshLoadListener}. */
public interface OnRefreshLoadListener extends RefreshLoadListener {
}
