package com.calmeno.ssfc.app.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 获取当前用户的网点（区域）管理信息
 */
public final class GetAreaAdministrateInfoApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/getAreaAdministrateInfo";
    }

    public static final class Bean {

        /** 区域基础信息 */
        private AreaBaseInfoVo areaBaseInfoVo;
        /** 商品分类及待审核数，交给 AreaAdapter 显示 */
        private List<ListBean> list;

        public AreaBaseInfoVo getAreaBaseInfoVo() {
            return areaBaseInfoVo;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * Keys as in QueryAreaInNetworkInfoByIdApi.Bean; the getters keep the names the details
     * screen reads.
     */
    public static final class AreaBaseInfoVo {

        /** 派驻地域名称 */
        private String areaName;
        /** 经纬度 */
        private String lngLat;
        /** 派驻开始时间 */
        private String startDateTime;
        /** 派驻结束时间 */
        private String endDateTime;
        /** 地域级别：1 省 2 市 3 区县 4 乡镇 5 小区 6 自然村 */
        private int level;
        /** 入网状态：0 待缴费 1 已入网 2 审核失败 3 待审核 4 到期 */
        private int inNetworkStatus;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String townshipName;
        private String villageName;

        public String getName() {
            return areaName;
        }

        public String getLocation() {
            return lngLat;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public String getEndDateTime() {
            return endDateTime;
        }

        public int getAreaType() {
            return level;
        }

        public int getAuditStatus() {
            return inNetworkStatus;
        }

        public String getProvince() {
            return provinceName;
        }

        public String getCity() {
            return cityName;
        }

        public String getDistrict() {
            return countyName;
        }

        public String getTown() {
            return townshipName;
        }

        public String getVillage() {
            return villageName;
        }
    }

    /**
     * Element of list (item_website_classify, shown by AreaAdapter): a goods category of the
     * site and how many of its goods wait for the site's review.
     */
    public static final class ListBean {

        private long goodsTypeId;
        private String goodsTypeName;
        /** 待审核商品数 */
        private int verifyNum;

        public long getGoodsTypeId() {
            return goodsTypeId;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public int getVerifyNum() {
            return verifyNum;
        }
    }
}
