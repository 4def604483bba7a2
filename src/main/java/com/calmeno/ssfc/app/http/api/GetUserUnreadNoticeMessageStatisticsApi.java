package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 按消息模板查询用户通知消息（分页）
 */
public final class GetUserUnreadNoticeMessageStatisticsApi implements IRequestApi {

    private int page;
    /** 消息模板业务 id */
    private long templateBusId;

    public GetUserUnreadNoticeMessageStatisticsApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GetUserUnreadNoticeMessageStatisticsApi setTemplateBusId(long templateBusId) {
        this.templateBusId = templateBusId;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/genSysMessageTsendUser/getUserUnreadNoticeMessageStatistics";
    }

    /**
     * One message. No screen in this module reads its fields; MessageNotificationTemplateAdapter
     * (outside this module) shows the row.
     */
    public static final class Bean {
    }
}
