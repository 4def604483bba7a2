/*
 * Describes a paged request for the user's notice messages of one template: chained setters set
 * the page and the template business id, getApi names the service path, and each message in the
 * reply becomes a Bean.
 */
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
     * One message. MessageNotificationTemplateAdapter shows its title, text and time.
     */
    public static final class Bean {

        /**
         * The fields keep the reply's snake_case keys (tem_bus_name, content_text) so Gson, which
         * has no naming policy in RequestHandler, fills them by name; the getters give them
         * camel-case names.
         */
        private long id;
        private String tem_bus_name;
        private String content_text;
        private int readStatus;
        private String createTime;

        public long getId() {
            return id;
        }

        public String getTemBusName() {
            return tem_bus_name;
        }

        public String getContentText() {
            return content_text;
        }

        /**
         * Read state as the server sends it; no value is interpreted here.
         */
        public int getReadStatus() {
            return readStatus;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
