/*
 * Builds the request that reports how a piece of user feedback was handled. Callers chain the
 * setters to fill the feedback id, evaluation text, closing reason and service rating, in any
 * order, since each setter returns the same instance. The EasyHttp client then takes the path from
 * getApi and sends the fields as a JSON body, because getBodyType says so.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.model.BodyType;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;

/**
 * @description: 用户评价反馈信息处理结果
 */
public class UserAppraiseFeedbackProcessingOutcomeApi implements IRequestApi, IRequestType {

    /** 反馈id */
    private long    id;

    /** 评价内容 */
    private String ecalContent;

    /** 原因id */
    private long closeReasonId;

    /** 原因名称 */
    private String  closeReasonName;

    /** 服务评价 */
    private Integer serviceEval;

    public UserAppraiseFeedbackProcessingOutcomeApi setCloseReasonId(long closeReasonId) {
        this.closeReasonId = closeReasonId;
        return this;
    }

    public UserAppraiseFeedbackProcessingOutcomeApi setCloseReasonName(String closeReasonName) {
        this.closeReasonName = closeReasonName;
        return this;
    }

    public UserAppraiseFeedbackProcessingOutcomeApi setEcalContent(String ecalContent) {
        this.ecalContent = ecalContent;
        return this;
    }

    public UserAppraiseFeedbackProcessingOutcomeApi setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * Takes a boxed Integer, so the rating can stay null when never set, unlike the long fields,
     * which read 0.
     */
    public UserAppraiseFeedbackProcessingOutcomeApi setServiceEval(Integer serviceEval) {
        this.serviceEval = serviceEval;
        return this;
    }

    @Override public @NonNull String getApi() {
        return "/yun-user-service/weiXinCustomerService/userAppraiseFeedbackProcessingOutcome";
    }

    @Override public @NonNull BodyType getBodyType() {
        return BodyType.JSON;
    }
}
