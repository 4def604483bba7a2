package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 * 商家套餐列表（分页）
 */
public final class GetMerchantPackageListByMerchantIdApi implements IRequestApi {

    /** 商家 id */
    private long merchantId;
    private int page;
    /** 套餐状态，null 查全部 */
    private Integer packageStatus;

    public GetMerchantPackageListByMerchantIdApi setMerchantId(long merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public GetMerchantPackageListByMerchantIdApi setPage(int page) {
        this.page = page;
        return this;
    }

    public GetMerchantPackageListByMerchantIdApi setPackageStatus(Integer packageStatus) {
        this.packageStatus = packageStatus;
        return this;
    }

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinMerchantInNetwork/getMerchantPackageListByMerchantId";
    }

    /**
     * One package. Serializable because it is passed to the details screen as an extra. Keys as
     * in the other merchant package beans; the getters keep the names the screens read.
     */
    public static final class Bean implements Serializable {

        private Long id;
        /** 套餐封面 */
        private String merchantPackageCoverUrl;
        /** 套餐名称 */
        private String merchantPackageName;
        /** 套餐介绍 */
        private String contentMsg;
        /** 价格（分） */
        private Integer priceNum;
        /** 有效期类型：1 范围期限 2 天数 3 无限期 */
        private int playTermRule;
        private String startPlayDay;
        private String endPlayDay;
        /** 有效天数 */
        private int termDayNum;
        /** 0 待提交 1 上架中 2 审核中 3 审核不通过 4 下架 */
        private int packageStatus;
        /** 标签，逗号分隔 */
        private String tags;

        public Long getId() {
            return id;
        }

        public String getImageUrl() {
            return merchantPackageCoverUrl;
        }

        public String getName() {
            return merchantPackageName;
        }

        public String getDescription() {
            return contentMsg;
        }

        public Integer getPrice() {
            return priceNum;
        }

        public int getValidityType() {
            return playTermRule;
        }

        public String getValidityStart() {
            return startPlayDay;
        }

        public String getValidityEnd() {
            return endPlayDay;
        }

        public int getValidityDays() {
            return termDayNum;
        }

        public int getStatus() {
            return packageStatus;
        }

        public String getTags() {
            return tags;
        }
    }
}
