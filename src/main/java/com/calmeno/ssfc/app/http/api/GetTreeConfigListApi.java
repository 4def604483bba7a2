/*
 * Describes the request for one level of a configuration tree, chosen by the parent id pid (0 if
 * setPid is never called), and two row shapes used with it. Bean is a tag entry that the app can
 * also build itself through its constructors, and its check and clickable flags can be changed
 * afterwards. PublishBean is a row whose approve, draft and verify counts can be rewritten, while
 * its id, imgUrl and name can only be read.
 */
package com.calmeno.ssfc.app.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetTreeConfigListApi implements IRequestApi {
    private long pid; // 所在级自id，默认0，指定分类下级标签

    public GetTreeConfigListApi setPid(long pid) {
        this.pid = pid;

        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/genSysConfigTree/getTreeConfigList";
    }

    public static final class Bean {
        /**
         * Leaves unclickable at its initializer value true and isCheck at false.
         */
        public Bean(long id, String imgUrl, String name) {
            this.id = id;
            this.imgUrl = imgUrl;
            this.name = name;
        }

        public Bean(long id, String imgUrl, String name, boolean unclickable) {
            this.id = id;
            this.imgUrl = imgUrl;
            this.name = name;
            this.unclickable = unclickable;
        }

        /**
         * Returns a boxed Boolean, so the result is null if setIsCheck was last given null.
         * setChecked takes a primitive and so always stores true or false.
         */
        public Boolean getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(Boolean check) {
            isCheck = check;
        }

        private long id;
        private String imgUrl; // string 图标url
        private String name; // string 标签名称
        /**
         * No constructor or setter in this class assigns valueFlage.
         */
        private String valueFlage; //id_name区分

        private Boolean isCheck = false;

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getValueFlage() {
            return valueFlage;
        }

        public boolean isUnclickable() {
            return unclickable;
        }

        public void setUnclickable(boolean unclickable) {
            this.unclickable = unclickable;
        }

        /**
         * Field initializers run before any constructor body, wherever they sit in the class. The
         * three-argument constructor therefore ends with true here, and the four-argument one
         * overwrites it with its own argument.
         */
        private boolean unclickable = true;

        /** The same as {@link #setIsCheck(Boolean)} (the gender list of the registration). */
        public void setChecked(boolean checked) {
            isCheck = checked;
        }


    }

    /**
     * Only the three counts have setters. The id, imgUrl and name keep whatever value they first
     * received.
     */
    public static final class PublishBean {

        private int approve;

        private int draft;

        private long id;

        private String imgUrl;

        private String name;

        private int verify;

        public int getApprove() {
            return approve;
        }

        public int getDraft() {
            return draft;
        }

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public int getVerify() {
            return verify;
        }

        public void setApprove(int approve) {
            this.approve = approve;
        }

        public void setDraft(int draft) {
            this.draft = draft;
        }

        public void setVerify(int verify) {
            this.verify = verify;
        }
    }
}
