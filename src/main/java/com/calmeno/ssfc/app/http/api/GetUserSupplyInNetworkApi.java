/*
 * Describes a request to the getUserSupplyInNetwork endpoint and the two types its response can be
 * read into. The request carries one optional query type, set through a chaining setter. PBean
 * wraps a list of Bean records together with two settled flags. Both types implement Parcelable so
 * they can be handed between Android components. Each one depends on its Parcel constructor
 * reading values in exactly the order its writeToParcel wrote them.
 */
package com.calmeno.ssfc.app.http.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

import com.hjq.http.config.IRequestApi;

/**
 * The networking library takes the path from getApi and builds the request's parameters from this
 * object's fields, which here is only queryType.
 */
public class GetUserSupplyInNetworkApi implements IRequestApi {

    /**
     * Boxed Integer, so it stays null rather than 0 when setQueryType is never called.
     */
    private Integer queryType;

    /**
     * Returns this so the setter can be chained while the request is being built.
     */
    public GetUserSupplyInNetworkApi setQueryType(Integer queryType) {
        this.queryType = queryType;
        return this;
    }

    @Override
    @NonNull
    public String getApi() {
        // A path with no host; it is relative to whatever base address the library is configured
        // with.
        return "/yun-user-service/weixinSupplyInNetworkApplyForController/getUserSupplyInNetwork";
    }

    /**
     * One application record. It has only getters, and the Parcel constructor is the only code
     * shown that assigns its fields, so values come either from parsing the response or from a
     * Parcel. The fields are declared in a different order from the one they are parceled in, and
     * only the Parcel order matters for round trips.
     */
    public static final class Bean implements Parcelable {

        /**
         * Android's Parcelable contract requires this static field, found by name, to rebuild
         * Beans and arrays of them. PBean also passes it to createTypedArrayList to rebuild its
         * list.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                // Returns an array of the given size with every slot null, for the framework to
                // fill.
                return new Bean[size];
            }
        };
        private String address;
        private String adminOrgCodeList;
        private int age;
        private String applyMsg;
        private String applyTime;
        private String approvalMsg;
        private long approvalUserId;
        private String approvalUserName;
        //服务区域id
        private long areaNetworkId;
        // 服务区域级别
        private int areaNetworkLevel;

        // 申报服务网点id
        private long newApplyId;
        // 省级code
        private String provinceCode;
        //省级名称
        private String provinceName;

        private String areaNetworkName;
        /**
         * A long, unlike the String region codes, so it is parceled with writeLong and read back
         * with readLong.
         */
        private long areaNetworkOrgCode;
        private String areaNetworkOrgName;

        private int authStatus;
        //二级分类
        private long childSupplyTypeId;
        private String childSupplyTypeName;
        // 市级code
        private String cityCode;
        //市级名称
        private String cityName;
        // 缴费收款码
        private String collectionQrCodeUrl;

        private String countyCode;
        private String countyName;
        //创建时间
        private String createTime;
        //创建人用户名
        private String createUser;
        //日
        private int day;
        private double digProportional;
        //辅助认证材料文件地址
        private String extAuthFileUrl;
        // 营业执照照片地址
        private String extBusinessLicenseFileUrl;
        // 流转农产品凭证文件地址
        private String extCirculationFileUrl;
        //合格供货凭证地址
        private String extProductionFileUrl;
        private String headUrl;
        private long id;
        // 二代证反面文件地址
        private String idCardBack;
        //二代证正面文件地址
        private String idCardPositive;
        private String idNo;
        private int inNetworkStatus;
        //经纬度
        private String lngLat;
        //产品logo文件地址
        private String logoImgUrl;
        private double moneyProportional;
        // 月
        private int month;
        private String remark;
        // 性别
        private int sex;
        private String startDateTime;
        // 状态
        private int status;
        // 产品直营单位名称
        private String supplyName;
        private long supplyTypeId;
        private String supplyTypeName;
        //乡镇code
        private String townshipCode;
        //乡镇名称
        private String townshipName;
        //修改时间
        private String updateTime;
        //更新人用户名
        private String updateUser;

        private long userId;
        private String userMobile;
        private String userName;
        // 认证时间
        private String verifyTime;
        // 村code
        private String villageCode;
        private String villageName;
        // 年
        private int year;
        private String yunsuNumber;

        /**
         * Rebuilds a Bean by reading each field with the read call that matches its write call
         * (readString, readInt, readLong or readDouble), in writeToParcel's exact order. Changing
         * one side alone shifts every later value. For example, inserting a string write before
         * age would make age consume that string's bytes, and every read after it would be off.
         */
        public Bean(Parcel in) {
            address = in.readString();
            adminOrgCodeList = in.readString();
            age = in.readInt();
            applyMsg = in.readString();
            applyTime = in.readString();
            approvalMsg = in.readString();

            approvalUserId = in.readLong();
            approvalUserName = in.readString();

            areaNetworkId = in.readLong();
            areaNetworkLevel = in.readInt();
            areaNetworkName = in.readString();
            areaNetworkOrgCode = in.readLong();
            areaNetworkOrgName = in.readString();
            authStatus = in.readInt();

            childSupplyTypeId = in.readLong();
            childSupplyTypeName = in.readString();

            cityCode = in.readString();
            cityName = in.readString();
            collectionQrCodeUrl = in.readString();

            countyCode = in.readString();
            countyName = in.readString();
            createTime = in.readString();
            createUser = in.readString();
            day = in.readInt();

            digProportional = in.readDouble();
            extAuthFileUrl = in.readString();
            extBusinessLicenseFileUrl = in.readString();
            extCirculationFileUrl = in.readString();
            extProductionFileUrl = in.readString();
            headUrl = in.readString();
            id = in.readLong();
            idCardBack = in.readString();
            idCardPositive = in.readString();
            idNo = in.readString();
            inNetworkStatus = in.readInt();
            lngLat = in.readString();
            logoImgUrl = in.readString();
            moneyProportional = in.readDouble();

            month = in.readInt();
            // newApplyId, provinceCode and provinceName sit between month and remark here and in
            // writeToParcel alike; moving them on only one side breaks every read that follows.
            newApplyId = in.readLong();
            provinceCode = in.readString();
            provinceName = in.readString();
            remark = in.readString();
            sex = in.readInt();
            startDateTime = in.readString();
            status = in.readInt();
            supplyName = in.readString();
            supplyTypeId = in.readLong();
            supplyTypeName = in.readString();
            townshipCode = in.readString();
            townshipName = in.readString();
            updateTime = in.readString();
            updateUser = in.readString();

            userId = in.readLong();
            userMobile = in.readString();
            userName = in.readString();
            verifyTime = in.readString();
            villageCode = in.readString();
            villageName = in.readString();
            year = in.readInt();
            // Last value read; it must also stay the last one written.
            yunsuNumber = in.readString();

        }

        public String getRemark() {
            return remark;
        }

        public int getSex() {
            return sex;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public int getStatus() {
            return status;
        }

        public String getSupplyName() {
            return supplyName;
        }

        public long getSupplyTypeId() {
            return supplyTypeId;
        }

        public String getApprovalMsg() {
            return approvalMsg;
        }

        public String getSupplyTypeName() {
            return supplyTypeName;
        }

        public String getTownshipCode() {
            return townshipCode;
        }

        public String getTownshipName() {
            return townshipName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public long getApprovalUserId() {
            return approvalUserId;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getApprovalUserName() {
            return approvalUserName;
        }

        public String getUserName() {
            return userName;
        }

        public long getAreaNetworkId() {
            return areaNetworkId;
        }

        public String getVerifyTime() {
            return verifyTime;
        }

        public String getVillageCode() {
            return villageCode;
        }

        public int getAreaNetworkLevel() {
            return areaNetworkLevel;
        }

        public String getVillageName() {
            return villageName;
        }

        public String getAreaNetworkName() {
            return areaNetworkName;
        }

        public int getYear() {
            return year;
        }

        public String getYunsuNumber() {
            return yunsuNumber;
        }

        public long getAreaNetworkOrgCode() {
            return areaNetworkOrgCode;
        }

        public String getAreaNetworkOrgName() {
            return areaNetworkOrgName;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public long getChildSupplyTypeId() {
            return childSupplyTypeId;
        }

        public String getChildSupplyTypeName() {
            return childSupplyTypeName;
        }

        public String getAddress() {
            return address;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAdminOrgCodeList() {
            return adminOrgCodeList;
        }

        public String getCollectionQrCodeUrl() {
            return collectionQrCodeUrl;
        }

        public String getCountyCode() {
            return countyCode;
        }

        /**
         * Zero because the parceled values are only strings and primitives, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public int getDay() {
            return day;
        }

        public double getDigProportional() {
            return digProportional;
        }

        public String getExtAuthFileUrl() {
            return extAuthFileUrl;
        }

        public String getExtBusinessLicenseFileUrl() {
            return extBusinessLicenseFileUrl;
        }

        public String getExtCirculationFileUrl() {
            return extCirculationFileUrl;
        }

        public String getExtProductionFileUrl() {
            return extProductionFileUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public long getId() {
            return id;
        }

        public String getIdCardBack() {
            return idCardBack;
        }

        public String getIdCardPositive() {
            return idCardPositive;
        }

        public int getAge() {
            return age;
        }

        public String getIdNo() {
            return idNo;
        }

        public String getApplyMsg() {
            return applyMsg;
        }

        public int getInNetworkStatus() {
            return inNetworkStatus;
        }

        public String getLngLat() {
            return lngLat;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }

        public double getMoneyProportional() {
            return moneyProportional;
        }

        public int getMonth() {
            return month;
        }

        /**
         * Strings go through writeString, which also carries null, so a missing String reads back
         * as null rather than empty. Each primitive uses the typed write its reader expects. The
         * flags argument is not consulted. This sequence is the only contract with the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(adminOrgCodeList);
            dest.writeInt(age);
            dest.writeString(applyMsg);
            dest.writeString(applyTime);
            dest.writeString(approvalMsg);
            dest.writeLong(approvalUserId);
            dest.writeString(approvalUserName);

            dest.writeLong(areaNetworkId);
            dest.writeInt(areaNetworkLevel);
            dest.writeString(areaNetworkName);
            dest.writeLong(areaNetworkOrgCode);
            dest.writeString(areaNetworkOrgName);
            dest.writeInt(authStatus);
            dest.writeLong(childSupplyTypeId);
            dest.writeString(childSupplyTypeName);

            dest.writeString(cityCode);
            dest.writeString(cityName);
            dest.writeString(collectionQrCodeUrl);

            dest.writeString(countyCode);
            dest.writeString(countyName);
            dest.writeString(createTime);
            dest.writeString(createUser);
            dest.writeInt(day);

            dest.writeDouble(digProportional);
            dest.writeString(extAuthFileUrl);
            dest.writeString(extBusinessLicenseFileUrl);
            dest.writeString(extCirculationFileUrl);
            dest.writeString(extProductionFileUrl);
            dest.writeString(headUrl);
            dest.writeLong(id);
            dest.writeString(idCardBack);
            dest.writeString(idCardPositive);
            dest.writeString(idNo);
            dest.writeInt(inNetworkStatus);
            dest.writeString(lngLat);
            dest.writeString(logoImgUrl);

            dest.writeDouble(moneyProportional);

            dest.writeInt(month);
            // Written right after month, matching where the constructor reads newApplyId.
            dest.writeLong(newApplyId);
            dest.writeString(provinceCode);
            dest.writeString(provinceName);
            dest.writeString(remark);
            dest.writeInt(sex);
            dest.writeString(startDateTime);
            dest.writeInt(status);
            dest.writeString(supplyName);
            dest.writeLong(supplyTypeId);
            dest.writeString(supplyTypeName);
            dest.writeString(townshipCode);
            dest.writeString(townshipName);
            dest.writeString(updateTime);
            dest.writeString(updateUser);

            dest.writeLong(userId);
            dest.writeString(userMobile);
            dest.writeString(userName);
            dest.writeString(verifyTime);
            dest.writeString(villageCode);
            dest.writeString(villageName);
            dest.writeInt(year);
            dest.writeString(yunsuNumber);

        }

        // 申请服务网点时间
        public String getApplyTime() {
            return applyTime;
        }

        public long getNewApplyId() {
            return newApplyId;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }
    }

    /**
     * Response wrapper holding the list of Bean records and two booleans. Like Bean, it has only
     * getters and a Parcel constructor.
     */
    public static final class PBean implements Parcelable {


        public static final Creator<PBean> CREATOR = new Creator<PBean>() {
            @Override
            public PBean createFromParcel(Parcel in) {
                return new PBean(in);
            }

            @Override
            public PBean[] newArray(int size) {
                return new PBean[size];
            }
        };
        /**
         * The getters hand out this reference itself, not a copy, so a caller that changes the
         * list changes it here too.
         */
        private List<Bean> supplyListData;
        private boolean agricultureItsSettled;
        private boolean industryItsSettled;

        /**
         * Reads the two flags first, industry then agriculture, in the same order writeToParcel
         * wrote them, and then reads the list. Each flag was stored as a single byte, so any
         * non-zero byte reads back as true.
         */
        public PBean(Parcel in) {
            industryItsSettled = in.readByte() != 0;
            agricultureItsSettled = in.readByte() != 0;
            // Creates a new ArrayList and rebuilds each element through Bean.CREATOR. If the list
            // was written as null, this yields null rather than an empty list.
            supplyListData = in.createTypedArrayList(Bean.CREATOR);
        }

        public List<Bean> getSupplyListData() {
            return supplyListData;
        }

        /** Same list as getSupplyListData. */
        public List<Bean> getList() {
            return supplyListData;
        }

        /**
         * Returns the primitive field, so it is false unless the parser or a Parcel set it.
         */
        public boolean getAgricultureItsSettled() {
            return agricultureItsSettled;
        }

        /**
         * Zero, as for Bean, because nothing parceled is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public boolean getIndustryItsSettled() {
            return industryItsSettled;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            // A boolean becomes one byte, 1 for true and 0 for false. The constructor reverses
            // this with a comparison against 0.
            dest.writeByte((byte) (industryItsSettled ? 1 : 0));
            dest.writeByte((byte) (agricultureItsSettled ? 1 : 0));
            // Writes the size and then each Bean through its own writeToParcel, so Bean's field
            // order is nested inside this one and must also match on read.
            dest.writeTypedList(supplyListData);
        }
    }
}
