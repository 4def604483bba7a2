/*
 * Requests one page of the user's feedback tickets, optionally narrowed to a single handling
 * status, and describes each ticket returned. The three request fields are set through chained
 * setters: handleStatus starts as null, page as 0 and limtnum as 10. Bean is a static nested
 * class, so it can be built without a request instance; it carries the ticket's content, its
 * customer-service handling trail and the user's rating of the service, all read through getters.
 */
package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserFeedbackListApi implements IRequestApi {

    /** 受理状态*/
    private Integer handleStatus = null;
    /**
     * page has no initializer, so it stays 0 until setPage is called; limtnum gives 10 tickets per
     * page unless setLimtnum changes it.
     */
    private int page;
    private int limtnum = 10;
    /**
     * handleStatus is a boxed Integer, so "any status" (null) is kept apart from status 0; passing
     * null here clears an earlier status filter on a reused request.
     */
    public GetUserFeedbackListApi setHandleStatus(Integer handleStatus){
        this.handleStatus = handleStatus;
        return this;
    }

    public GetUserFeedbackListApi setLimtnum(int limtnum){
        this.limtnum = limtnum;
        return this;
    }

    public GetUserFeedbackListApi setPage(int page){
        this.page = page;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        return "/yun-user-service/weiXinCustomerService/getUserFeedbackList";/*获取用户反馈列表*/
    }

    /**
     * Static, unlike the Bean in several sibling request classes, so it can be created and used
     * without an enclosing GetUserFeedbackListApi.
     */
    public final static class Bean{

        /** 内容描述文本*/
        private String contentText;

        /** 客服处理成功时间*/
        private String handleSuccessTime;

        /** 生成的工单号*/
        private String workOrderNo;

        /** 处理状态*/
        private int handleStatus;

        /** 创建时间*/
        private String createTime;

        /** 创建人*/
        private String createUser;

        /** 问题类型id*/
        private long customerServiceTypeId;

        /** 问题类型名称*/
        private String customerServiceTypeName;

        /** 年*/
        private int year;

        /** 日*/
        private int day;

        /** 月*/
        private int month;

        /** 备注*/
        private String remark;

        /** 状态*/
        private int status;

        /** 唯一Id*/
        private long id;

        /** 修改时间*/
        private String updateTime;

        /** 修改人*/
        private String updateUser;

        /** 差评原因id*/
        private String closeReasonId;

        /** 差评原因名称*/
        private String closeReasonName;

        /** 评价状态*/
        private int evalStatus;

        /** 客服处理时间*/
        private String handleTime;

        /** 客服Id*/
        private long handleUserId;

        /** 客服用户名称*/
        private String handleUserName;

        /** 工单提交用户Id*/
        private long sendUserId;

        /** 工单提交用户名称*/
        private String sendUserName;

        /** 差评内容*/
        private String ecalContent;

        /** 服务评价*/
        private int serviceEval;

        /** 提交反馈工单时间*/
        private String submitTime;

        /** 评价时间*/
        private String evalTime;

        public String getWorkOrderNo(){
            return this.workOrderNo;
        }

        public int getYear(){
            return this.year;
        }

        /**
         * closeReasonId is a String while the other ids on this ticket are long, so it cannot be
         * compared numerically with them without parsing.
         */
        public String getCloseReasonId(){
            return this.closeReasonId;
        }

        public String getCloseReasonName(){
            return this.closeReasonName;
        }

        public String getContentText(){
            return this.contentText;
        }

        public String getCreateTime(){
            return this.createTime;
        }

        public String getCreateUser(){
            return this.createUser;
        }

        public long getCustomerServiceTypeId(){
            return this.customerServiceTypeId;
        }

        public String getCustomerServiceTypeName(){
            return this.customerServiceTypeName;
        }

        public int getDay(){
            return this.day;
        }

        public String getEcalContent(){
            return this.ecalContent;
        }

        /**
         * evalStatus, serviceEval and handleStatus are raw int codes, and this class gives no
         * meaning to any value.
         */
        public int getEvalStatus(){
            return this.evalStatus;
        }

        public String getEvalTime(){
            return this.evalTime;
        }

        /**
         * Returns the int stored on the ticket, not the nullable filter of the enclosing request;
         * the two share a name but are separate fields.
         */
        public int getHandleStatus(){
            return this.handleStatus;
        }

        public String getHandleSuccessTime(){
            return this.handleSuccessTime;
        }

        /**
         * handleTime, handleSuccessTime, submitTime and evalTime are all unparsed strings, so
         * putting a ticket's events in order means parsing them first.
         */
        public String getHandleTime(){
            return this.handleTime;
        }

        public long getHandleUserId(){
            return this.handleUserId;
        }

        public String getHandleUserName(){
            return this.handleUserName;
        }

        public long getId(){
            return this.id;
        }

        public int getMonth(){
            return this.month;
        }

        public String getRemark(){
            return this.remark;
        }

        public long getSendUserId(){
            return this.sendUserId;
        }

        public String getSendUserName(){
            return this.sendUserName;
        }

        public int getServiceEval(){
            return this.serviceEval;
        }

        public int getStatus(){
            return this.status;
        }

        public String getSubmitTime(){
            return this.submitTime;
        }

        public String getUpdateTime(){
            return this.updateTime;
        }

        public String getUpdateUser(){
            return this.updateUser;
        }
    }
}
