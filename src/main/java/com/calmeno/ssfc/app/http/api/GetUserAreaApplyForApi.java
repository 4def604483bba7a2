/*
 * Describes a parameterless request for the current user's service-site application and the shape
 * of its reply. The reply Bean implements Parcelable so one application can be passed between
 * Android components: writeToParcel flattens every field into a Parcel, and the Parcel
 * constructor, reached through CREATOR, reads them back. A Parcel stores values without names, so
 * both sides must list the fields in the same order with the same types, and a field added to one
 * side only would shift every later read. Apart from parceling, the Bean's fields are only read,
 * through getters.
 */
package com.calmeno.ssfc.app.http.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public class GetUserAreaApplyForApi implements IRequestApi {
    @NonNull
    @Override
    public String getApi() {
        return "/yun-user-service/weixinAreaInNetworkApplyForController/getUserAreaApplyFor";
    }

    /**
     * The fields cover the applicant and identity documents, the requested site with its place
     * codes and names from province down to village, the inviting core entrepreneur, payment and
     * proofs, and review state. Each one must be both written and read in the parcel.
     */
    public static final class Bean implements Parcelable {
        //地址
        private String address;

        /**
         * Held as a single String, not a list, so it is parceled with writeString like the other
         * text fields.
         */
        private String adminOrgCodeList;

        //申请信息
        private String applyMsg;

        private String applyTime;

        //审核意见
        private String approvalMsg;

        //申请服务网点类型id
        private long areaInNetworkTypeId;

        //申请的服务网点类型
        private String areaInNetworkTypeName;

        //是否是最后一级的工作站
        private boolean areaIsLastLevelWork;

        //服务网点名称
        private String areaName;

        //认证状态
        private int authStatus;

        //所在地市编码
        private String cityCode;

        //所在地市名称
        private String cityName;

        /**
         * An int, whereas payMoneyNum is a long and percentage a double, so each of them is
         * parceled with its own matching write and read method.
         */
        private int cost;

        //所在区县编码
        private String countyCode;

        //所在区县名称
        private String countyName;

        //创建时间
        private String createTime;

        //创建人
        private String createUser;

        private int day;

        //打款证明
        private String disburseProve;

        //打款方式
        private int disburseType;

        //合同文件
        private String enclosureFileUrl;

        //结束时间
        private String endDateTime;

        //用户头像
        private String headUrl;

        private long id;

        //身份证反面复印件
        private String idCardBack;

        //身份证正面复印件
        private String idCardPositive;

        //身份证号码
        private String idNo;

        private int inNetworkStatus;

        //核心创业者id
        private long invitationUserId;

        //核心创业者手机号
        private String invitationUserMobile;

        //核心创业者真实姓名
        private String invitationUserName;

        //邀请时间
        private String inviteTime;

        /**
         * Kept as an int rather than a boolean, so it goes through writeInt and readInt instead of
         * the one-byte encoding used for the boolean fields.
         */
        private int isAuto;

        //是否是涉农工作站
        private boolean isVillage;

        //是否是网点最后一级
        private boolean lastLevelWork;

        //服务网点级别
        private int level;

        //经纬度
        private String lngLat;

        private int month;

        //挂靠机构代码
        private long mountOrgCode;

        //挂靠机构名称
        private String mountOrgName;

        //缴费总金额
        private long payMoneyNum;

        //缴费时间
        private String payTime;

        //缴费状态
        private int payStatus;

        //入网服务费
        private double percentage;

        //申请入网人省份编码
        private String provinceCode;

        //申请入网人省份名称
        private String provinceName;

        //入网费用缴费证明
        private String receiptProve;

        //备注
        private String remark;

        /**
         * Paired with endDateTime. Both are kept as strings, so comparing or computing with them
         * needs parsing first.
         */
        private String startDateTime;

        /**
         * status is distinct from authStatus, inNetworkStatus and payStatus, and each of the four
         * is its own int in the parcel.
         */
        private int status;

        //申请入网人乡镇编码
        private String townshipCode;

        //申请入网人乡镇名称
        private String townshipName;

        //更新时间
        private String updateTime;

        //更新人
        private String updateUser;

        //用户id
        private long userId;

        //微信手机号
        private String userMobile;

        //真实姓名
        private String userName;

        //申请入网人的村编码
        private String villageCode;

        //申请入网人的村名称
        private String villageName;

        private int year;

        //云粟缴费参考编码
        private String yunsuNumber;

        /**
         * protocolFilePath and applyUserName are the last two values in the parcel. A field
         * appended after them must be added at the same place in both writeToParcel and the Parcel
         * constructor.
         */
        private String protocolFilePath;

        private String applyUserName;

        public String getProtocolFilePath() {
            return protocolFilePath;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getReceiptProve() {
            return receiptProve;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        public String getApprovalMsg() {
            return approvalMsg;
        }

        public int getStatus() {
            return status;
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

        public long getAreaInNetworkTypeId() {
            return areaInNetworkTypeId;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getAreaInNetworkTypeName() {
            return areaInNetworkTypeName;
        }

        public String getUserName() {
            return userName;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getVillageCode() {
            return villageCode;
        }

        public String getVillageName() {
            return villageName;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public int getYear() {
            return year;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getYunsuNumber() {
            return yunsuNumber;
        }

        /**
         * areaIsLastLevelWork and lastLevelWork are two separate booleans, each with its own
         * getter and its own byte in the parcel. This class never derives one from the other.
         */
        public boolean isAreaIsLastLevelWork() {
            return areaIsLastLevelWork;
        }

        public boolean isLastLevelWork() {
            return lastLevelWork;
        }

        public boolean isVillage() {
            return isVillage;
        }

        public String getCityName() {
            return cityName;
        }

        public int getCost() {
            return cost;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAddress() {
            return address;
        }

        public String getCreateUser() {
            return createUser;
        }

        public int getDay() {
            return day;
        }

        public String getAdminOrgCodeList() {
            return adminOrgCodeList;
        }

        public String getDisburseProve() {
            return disburseProve;
        }

        public int getDisburseType() {
            return disburseType;
        }

        /**
         * Rebuilds a Bean by reading the fields in exactly the order writeToParcel wrote them. A
         * read of the wrong type or at the wrong position would return another field's bytes.
         */
        public Bean(Parcel in) {
            address = in.readString();
            adminOrgCodeList = in.readString();
            applyMsg = in.readString();
            applyTime = in.readString();
            approvalMsg = in.readString();
            areaInNetworkTypeId = in.readLong();
            areaInNetworkTypeName = in.readString();
            // A written byte of 1 reads back as true and 0 as false. Any nonzero byte counts as
            // true.
            areaIsLastLevelWork = in.readByte() != 0;
            areaName = in.readString();
            authStatus = in.readInt();
            cityCode = in.readString();
            cityName = in.readString();
            cost = in.readInt();
            countyCode = in.readString();
            countyName = in.readString();
            createTime = in.readString();
            createUser = in.readString();
            day = in.readInt();
            disburseProve = in.readString();
            disburseType = in.readInt();
            enclosureFileUrl = in.readString();
            endDateTime = in.readString();
            headUrl = in.readString();
            id = in.readLong();
            idCardBack = in.readString();
            idCardPositive = in.readString();
            idNo = in.readString();
            inNetworkStatus = in.readInt();
            invitationUserId = in.readLong();
            invitationUserMobile = in.readString();
            invitationUserName = in.readString();
            inviteTime = in.readString();
            isAuto = in.readInt();
            isVillage = in.readByte() != 0;
            lastLevelWork = in.readByte() != 0;
            level = in.readInt();
            lngLat = in.readString();
            month = in.readInt();
            mountOrgCode = in.readLong();
            mountOrgName = in.readString();
            payMoneyNum = in.readLong();
            // payStatus comes before payTime here and in writeToParcel, although the fields are
            // declared the other way round. The parcel order, not the declaration order, is what
            // must match.
            payStatus = in.readInt();
            payTime = in.readString();
            percentage = in.readDouble();
            provinceCode = in.readString();
            provinceName = in.readString();
            receiptProve = in.readString();
            remark = in.readString();
            startDateTime = in.readString();
            status = in.readInt();
            townshipCode = in.readString();
            townshipName = in.readString();
            updateTime = in.readString();
            updateUser = in.readString();
            userId = in.readLong();
            userMobile = in.readString();
            userName = in.readString();
            villageCode = in.readString();
            villageName = in.readString();
            year = in.readInt();
            yunsuNumber = in.readString();
            protocolFilePath = in.readString();
            applyUserName = in.readString();
        }

        /**
         * Builds a Bean whose fields keep Java defaults: null strings, zero numbers and false
         * booleans.
         */
        public Bean() {
        }

        /**
         * Returns 0 because only strings and numbers are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getEnclosureFileUrl() {
            return enclosureFileUrl;
        }

        public String getEndDateTime() {
            return endDateTime;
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

        public String getIdNo() {
            return idNo;
        }

        public int getInNetworkStatus() {
            return inNetworkStatus;
        }

        public long getInvitationUserId() {
            return invitationUserId;
        }

        public String getInvitationUserMobile() {
            return invitationUserMobile;
        }

        public String getInvitationUserName() {
            return invitationUserName;
        }

        public String getInviteTime() {
            return inviteTime;
        }

        public int getIsAuto() {
            return isAuto;
        }

        public String getApplyMsg() {
            return applyMsg;
        }

        public int getLevel() {
            return level;
        }

        /** The same as {@link #getLevel()} (the site's area screen reads it under this name). */
        public int getLevelCode() {
            return level;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getLngLat() {
            return lngLat;
        }

        public int getMonth() {
            return month;
        }

        public long getMountOrgCode() {
            return mountOrgCode;
        }

        public String getMountOrgName() {
            return mountOrgName;
        }

        public long getPayMoneyNum() {
            return payMoneyNum;
        }

        /**
         * Android reads this static field to turn a Parcel back into a Bean. createFromParcel
         * delegates to the Parcel constructor, and newArray returns an array of the requested size
         * filled with nulls.
         */
        public static final Creator<Bean> CREATOR = new Creator<Bean>() {
            @Override
            public Bean createFromParcel(Parcel in) {
                return new Bean(in);
            }

            @Override
            public Bean[] newArray(int size) {
                return new Bean[size];
            }
        };

        /**
         * Writes the fields in the order the Parcel constructor reads them. The flags argument is
         * not consulted, and writeString also accepts a null string, which reads back as null.
         */
        @Override
        public void writeToParcel(@NonNull Parcel parcel, int i) {
            parcel.writeString(address);
            parcel.writeString(adminOrgCodeList);
            parcel.writeString(applyMsg);
            parcel.writeString(applyTime);
            parcel.writeString(approvalMsg);
            parcel.writeLong(areaInNetworkTypeId);
            parcel.writeString(areaInNetworkTypeName);
            // Each boolean becomes one byte, 1 for true and 0 for false. For example, isVillage
            // true is written as 1 and read back as true because 1 != 0.
            parcel.writeByte((byte) (areaIsLastLevelWork ? 1 : 0));
            parcel.writeString(areaName);
            parcel.writeInt(authStatus);
            parcel.writeString(cityCode);
            parcel.writeString(cityName);
            parcel.writeInt(cost);
            parcel.writeString(countyCode);
            parcel.writeString(countyName);
            parcel.writeString(createTime);
            parcel.writeString(createUser);
            parcel.writeInt(day);
            parcel.writeString(disburseProve);
            parcel.writeInt(disburseType);
            parcel.writeString(enclosureFileUrl);
            parcel.writeString(endDateTime);
            parcel.writeString(headUrl);
            parcel.writeLong(id);
            parcel.writeString(idCardBack);
            parcel.writeString(idCardPositive);
            parcel.writeString(idNo);
            parcel.writeInt(inNetworkStatus);
            parcel.writeLong(invitationUserId);
            parcel.writeString(invitationUserMobile);
            parcel.writeString(invitationUserName);
            parcel.writeString(inviteTime);
            parcel.writeInt(isAuto);
            parcel.writeByte((byte) (isVillage ? 1 : 0));
            parcel.writeByte((byte) (lastLevelWork ? 1 : 0));
            parcel.writeInt(level);
            parcel.writeString(lngLat);
            parcel.writeInt(month);
            parcel.writeLong(mountOrgCode);
            parcel.writeString(mountOrgName);
            parcel.writeLong(payMoneyNum);
            parcel.writeInt(payStatus);
            parcel.writeString(payTime);
            // Written with writeDouble and read with readDouble, so the double comes back bit for
            // bit.
            parcel.writeDouble(percentage);
            parcel.writeString(provinceCode);
            parcel.writeString(provinceName);
            parcel.writeString(receiptProve);
            parcel.writeString(remark);
            parcel.writeString(startDateTime);
            parcel.writeInt(status);
            parcel.writeString(townshipCode);
            parcel.writeString(townshipName);
            parcel.writeString(updateTime);
            parcel.writeString(updateUser);
            parcel.writeLong(userId);
            parcel.writeString(userMobile);
            parcel.writeString(userName);
            parcel.writeString(villageCode);
            parcel.writeString(villageName);
            parcel.writeInt(year);
            parcel.writeString(yunsuNumber);
            parcel.writeString(protocolFilePath);
            parcel.writeString(applyUserName);
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public int getPayStatus() {
            return payStatus;
        }

        /** 打款方式 (disburseType): 1 online, 2 offline with a payment proof. */
        public int getPayType() {
            // Returns the same field as getDisburseType, so the two getters always agree.
            return disburseType;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * Returned as the double it was stored as, with no rounding in this class.
         */
        public double getPercentage() {
            return percentage;
        }
    }
}
