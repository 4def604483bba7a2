/*
 * Builds the paged request to the queryUserMerchantList endpoint. Callers chain the setters, or
 * their screen-named aliases, to fill the in-network filter, the page and the page size. The
 * EasyHttp library then sends the object's fields as parameters to the path that getApi returns.
 * Each returned record maps onto Bean, whose getters expose the same fields under both the
 * server's names and the names the store and merchant screens use. Bean is Parcelable so a record
 * can be handed between screens, which ties writeToParcel and the Parcel constructor to one shared
 * field order.
 */
package com.calmeno.ssfc.app.http.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**
 * 分页查询用户是否入网
 */
public class QueryUserMerchantListApi implements IRequestApi {

    /**
     * Boxed Integer, so the filter stays null until one of its setters is called, unlike page and
     * limtnum, which always hold a value.
     */
    private Integer inNetworkStatus;
    /**
     * Page to fetch; it starts at 1 unless setPage or setPageNum changes it.
     */
    private int page = 1;
    /**
     * Records per page; it is 200 unless setLimtnum or setPageSize changes it.
     */
    private int limtnum = 200;

    /**
     * Each setter returns this so calls chain, e.g. new
     * QueryUserMerchantListApi().setPage(2).setLimtnum(20) asks for page 2 with 20 records.
     */
    public QueryUserMerchantListApi setInNetworkStatus(Integer inNetworkStatus) {
        this.inNetworkStatus = inNetworkStatus;
        return this;
    }

    public QueryUserMerchantListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public QueryUserMerchantListApi setLimtnum(int limtnum) {
        this.limtnum = limtnum;
        return this;
    }

    /** The store screens name the page, its size and the in-network state differently. */
    public QueryUserMerchantListApi setPageNum(int page) {
        // Writes the same field as setPage, so whichever of the two is called last decides the
        // page sent.
        return setPage(page);
    }

    public QueryUserMerchantListApi setPageSize(int limtnum) {
        // Shares limtnum with setLimtnum; the last call of the pair wins.
        return setLimtnum(limtnum);
    }

    /**
     * Takes a primitive int that is boxed into inNetworkStatus, so through this alias the filter
     * can be set but never cleared back to null.
     */
    public QueryUserMerchantListApi setType(int inNetworkStatus) {
        return setInNetworkStatus(inNetworkStatus);
    }

    @Override
    @NonNull
    public String getApi() {
        // Relative path under the user service; the fields above go with it as parameters.
        return "/yun-user-service/weixinMerchantInNetwork/queryUserMerchantList";
    }

    /**
     * 服务端返回的实体数据
     */
    public final static class Bean implements Parcelable {

        /**
         * Record id, read by getId; it is written to the Parcel between extBusinessLicenseFileUrl
         * and idCardBack.
         */
        private long id;
        private long merchantId;
        private String merchantName;
        private long applyUserId;
        /**
         * Also returned by getName.
         */
        private String applyUserName;
        /**
         * Shared by getStatus, getType and setType, so a setType call changes what getStatus
         * returns too.
         */
        private int status;
        /**
         * Also returned by getCommunityId.
         */
        private String townshipCode;
        /**
         * Also returned by getCommunityCode.
         */
        private String townshipName;
        private int month;
        private String labelTag;
        private int day;
        private String imgListUrl;
        /**
         * Also returned by getCountyId.
         */
        private String countyCode;
        /**
         * Also returned by getDistrictName.
         */
        private String countyName;
        private int areaNetworkLevel;
        private String updateTime;
        private String remark;
        private String lngLat;
        /**
         * Also returned by getMerchantImg.
         */
        private String logoUrl;
        /**
         * Kept apart from status and inNetworkStatus; no alias or setter touches it.
         */
        private int applyStatus;
        private String updateUser;
        /**
         * The only field besides status that has a setter, so a screen can change the record's
         * state locally without a new request.
         */
        private int inNetworkStatus;
        private String address;
        private int isAuto;
        private String createUser;
        private int year;
        private String businessHours;
        /**
         * Also returned by getCityId, as well as getCityCode.
         */
        private String cityCode;
        private String cityName;
        private long areaNetworkId;
        /**
         * Also returned by getProvinceId.
         */
        private String provinceCode;
        private long areaNetworkOrgCode;
        private String provinceName;
        private long placeId;
        private String createTime;
        private String placeName;
        /**
         * Read by three getters: getProtocolFilePath, getProtocolUrl and getPdfImg.
         */
        private String protocolFilePath;
        private String navigationWebsite;
        private String adminOrgCodeList;
        private String applyMsg;
        /**
         * Also returned by getPhone.
         */
        private String applyUserMobile;
        /**
         * Also returned by getRejectReason.
         */
        private String approvalMsg;
        private long approvalUserId;
        private String approvalUserName;
        private String areaNetworkName;
        private String areaNetworkOrgName;
        private String contentText;
        /**
         * Also returned by getSupplierImg.
         */
        private String extBusinessLicenseFileUrl;
        private String idCardBack;
        /**
         * Also returned by getNetworkImg; the back side, idCardBack, has only its own getter.
         */
        private String idCardPositive;
        private String idNo;
        private long invitationUserId;
        private String invitationUserName;
        private long localServerTypeId;
        private String localServerTypeName;
        /**
         * Also returned by getAreaId.
         */
        private String villageCode;
        /**
         * Also returned by getCommunityName.
         */
        private String villageName;

        public long getApplyUserId() {
            return applyUserId;
        }

        public String getProtocolFilePath() {
            return protocolFilePath;
        }

        /** Same value as getProtocolFilePath. */
        public String getProtocolUrl() {
            return protocolFilePath;
        }

        /** Same value as getApprovalMsg: why the application was rejected. */
        public String getRejectReason() {
            return approvalMsg;
        }

        /**
         * The place under the names the merchant form reads it (as its community picker hands
         * it): province, city and county codes, the county's name, the street/township's name and
         * code, and the community/village's name and code.
         */
        public String getProvinceId() {
            return provinceCode;
        }

        public String getCityId() {
            return cityCode;
        }

        public String getCountyId() {
            return countyCode;
        }

        public String getDistrictName() {
            return countyName;
        }

        public String getCommunityCode() {
            return townshipName;
        }

        public String getCommunityId() {
            return townshipCode;
        }

        public String getCommunityName() {
            return villageName;
        }

        public String getAreaId() {
            return villageCode;
        }

        public long getMerchantId() {
            return merchantId;
        }

        /**
         * Changes only this copy of the record, and a Parcel written afterwards carries the new
         * value, since writeToParcel writes inNetworkStatus.
         */
        public void setInNetworkStatus(int inNetworkStatus) {
            this.inNetworkStatus = inNetworkStatus;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public int getMonth() {
            return month;
        }

        public String getAddress() {
            return address;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getCountyName() {
            return countyName;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getStatus() {
            return status;
        }

        public long getPlaceId() {
            return placeId;
        }

        public String getPlaceName() {
            return placeName;
        }

        public long getId() {
            return id;
        }

        public long getAreaNetworkId() {
            return areaNetworkId;
        }

        public int getYear() {
            return year;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getNavigationWebsite() {
            return navigationWebsite;
        }

        public int getAreaNetworkLevel() {
            return areaNetworkLevel;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getTownshipCode() {
            return townshipCode;
        }

        public long getAreaNetworkOrgCode() {
            return areaNetworkOrgCode;
        }

        public String getLngLat() {
            return lngLat;
        }

        public String getTownshipName() {
            return townshipName;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getImgListUrl() {
            return imgListUrl;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public int getDay() {
            return day;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getRemark() {
            return remark;
        }

        public int getIsAuto() {
            return isAuto;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public int getInNetworkStatus() {
            return inNetworkStatus;
        }

        public String getLabelTag() {
            return labelTag;
        }

        public String getAdminOrgCodeList() {
            return adminOrgCodeList;
        }

        public String getApplyMsg() {
            return applyMsg;
        }

        public String getApplyUserMobile() {
            return applyUserMobile;
        }

        public String getApprovalMsg() {
            return approvalMsg;
        }

        public long getApprovalUserId() {
            return approvalUserId;
        }

        public String getApprovalUserName() {
            return approvalUserName;
        }

        public String getAreaNetworkName() {
            return areaNetworkName;
        }

        public String getAreaNetworkOrgName() {
            return areaNetworkOrgName;
        }

        public String getContentText() {
            return contentText;
        }

        public String getExtBusinessLicenseFileUrl() {
            return extBusinessLicenseFileUrl;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public String getIdCardPositive() {
            return idCardPositive;
        }

        public String getIdNo() {
            return idNo;
        }

        public long getInvitationUserId() {
            return invitationUserId;
        }

        public String getInvitationUserName() {
            return invitationUserName;
        }

        public long getLocalServerTypeId() {
            return localServerTypeId;
        }

        public String getLocalServerTypeName() {
            return localServerTypeName;
        }

        public String getVillageCode() {
            return villageCode;
        }

        public String getVillageName() {
            return villageName;
        }

        // The store setting screen reads the merchant's pictures and contact under these names.

        /** The shop sign. */
        public String getMerchantImg() {
            return logoUrl;
        }

        /** The signed access protocol. */
        public String getPdfImg() {
            return protocolFilePath;
        }

        /** The business licence. */
        public String getSupplierImg() {
            return extBusinessLicenseFileUrl;
        }

        /** The applicant's identity card. */
        public String getNetworkImg() {
            return idCardPositive;
        }

        public String getPhone() {
            return applyUserMobile;
        }

        public String getName() {
            return applyUserName;
        }

        /** The record's state under the name the edit screen is handed it (3: editable). */
        public int getType() {
            return status;
        }

        /**
         * Writes status, so getStatus, getType and the parcelled status all change together; e.g.
         * setType(3) followed by getStatus() gives 3.
         */
        public void setType(int type) {
            this.status = type;
        }


        /**
         * Returns 0 because every field is a primitive or a String, so none is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 57 fields by position, in alphabetical order except protocolFilePath, which
         * comes last. A Parcel stores no names, so Bean(Parcel) must read the same types in the
         * same order. If a readInt and a readLong swapped places, every value after them would
         * come from the wrong bytes. A new field has to be appended both here and at the matching
         * spot in the constructor. Null strings survive the round trip through writeString and
         * readString.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.adminOrgCodeList);
            dest.writeString(this.applyMsg);
            dest.writeInt(this.applyStatus);
            dest.writeLong(this.applyUserId);
            dest.writeString(this.applyUserMobile);
            dest.writeString(this.applyUserName);
            dest.writeString(this.approvalMsg);
            dest.writeLong(this.approvalUserId);
            dest.writeString(this.approvalUserName);
            dest.writeLong(this.areaNetworkId);
            dest.writeInt(this.areaNetworkLevel);
            dest.writeString(this.areaNetworkName);
            dest.writeLong(this.areaNetworkOrgCode);
            dest.writeString(this.areaNetworkOrgName);
            dest.writeString(this.businessHours);
            dest.writeString(this.cityCode);
            dest.writeString(this.cityName);
            dest.writeString(this.contentText);
            dest.writeString(this.countyCode);
            dest.writeString(this.countyName);
            dest.writeString(this.createTime);
            dest.writeString(this.createUser);
            dest.writeInt(this.day);
            dest.writeString(this.extBusinessLicenseFileUrl);
            dest.writeLong(this.id);
            dest.writeString(this.idCardBack);
            dest.writeString(this.idCardPositive);
            dest.writeString(this.idNo);
            dest.writeString(this.imgListUrl);
            dest.writeInt(this.inNetworkStatus);
            dest.writeLong(this.invitationUserId);
            dest.writeString(this.invitationUserName);
            dest.writeInt(this.isAuto);
            dest.writeString(this.labelTag);
            dest.writeString(this.lngLat);
            dest.writeLong(this.localServerTypeId);
            dest.writeString(this.localServerTypeName);
            dest.writeString(this.logoUrl);
            dest.writeLong(this.merchantId);
            dest.writeString(this.merchantName);
            dest.writeInt(this.month);
            dest.writeString(this.navigationWebsite);
            dest.writeLong(this.placeId);
            dest.writeString(this.placeName);
            dest.writeString(this.provinceCode);
            dest.writeString(this.provinceName);
            dest.writeString(this.remark);
            dest.writeInt(this.status);
            dest.writeString(this.townshipCode);
            dest.writeString(this.townshipName);
            dest.writeString(this.updateTime);
            dest.writeString(this.updateUser);
            dest.writeString(this.villageCode);
            dest.writeString(this.villageName);
            dest.writeInt(this.year);
            dest.writeString(this.protocolFilePath);
        }

        /**
         * Rebuilds a Bean by reading back in exactly the sequence writeToParcel used; it is the
         * only constructor declared, and CREATOR calls it.
         */
        public Bean(Parcel in) {
            this.address = in.readString();
            this.adminOrgCodeList = in.readString();
            this.applyMsg = in.readString();
            this.applyStatus = in.readInt();
            this.applyUserId = in.readLong();
            this.applyUserMobile = in.readString();
            this.applyUserName = in.readString();
            this.approvalMsg = in.readString();
            this.approvalUserId = in.readLong();
            this.approvalUserName = in.readString();
            this.areaNetworkId = in.readLong();
            this.areaNetworkLevel = in.readInt();
            this.areaNetworkName = in.readString();
            this.areaNetworkOrgCode = in.readLong();
            this.areaNetworkOrgName = in.readString();
            this.businessHours = in.readString();
            this.cityCode = in.readString();
            this.cityName = in.readString();
            this.contentText = in.readString();
            this.countyCode = in.readString();
            this.countyName = in.readString();
            this.createTime = in.readString();
            this.createUser = in.readString();
            this.day = in.readInt();
            this.extBusinessLicenseFileUrl = in.readString();
            this.id = in.readLong();
            this.idCardBack = in.readString();
            this.idCardPositive = in.readString();
            this.idNo = in.readString();
            this.imgListUrl = in.readString();
            this.inNetworkStatus = in.readInt();
            this.invitationUserId = in.readLong();
            this.invitationUserName = in.readString();
            this.isAuto = in.readInt();
            this.labelTag = in.readString();
            this.lngLat = in.readString();
            this.localServerTypeId = in.readLong();
            this.localServerTypeName = in.readString();
            this.logoUrl = in.readString();
            this.merchantId = in.readLong();
            this.merchantName = in.readString();
            this.month = in.readInt();
            this.navigationWebsite = in.readString();
            this.placeId = in.readLong();
            this.placeName = in.readString();
            this.provinceCode = in.readString();
            this.provinceName = in.readString();
            this.remark = in.readString();
            this.status = in.readInt();
            this.townshipCode = in.readString();
            this.townshipName = in.readString();
            this.updateTime = in.readString();
            this.updateUser = in.readString();
            this.villageCode = in.readString();
            this.villageName = in.readString();
            this.year = in.readInt();
            this.protocolFilePath = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR; the framework uses it to rebuild Beans
         * and arrays of them from a Parcel, e.g. when a Bean is read back from an Intent extra.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel source) {
                return new Bean(source);
            }

            @Override
            public Bean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new Bean[size];
            }
        };
    }

}
