/*
 * Sends scanned QR code text, together with extra parameters, to the server and declares two reply
 * shapes. Bean describes what the code points to: an id, a name, a logo url and a view key and
 * type. Bean2 is a payment order record that implements Parcelable, so it can be passed between
 * Android components. Its Parcel constructor and writeToParcel must handle the same fields in the
 * same order.
 */
package com.calmeno.ssfc.app.http.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

public final class ByQrCodeContenGetDataApi implements IRequestApi {
    private String extParams;

    private String qrCodeStr;

    public ByQrCodeContenGetDataApi setExtParams(String extParams) {
        this.extParams = extParams;
        return this;
    }

    public ByQrCodeContenGetDataApi setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
        return this;
    }

    @Override
    public String getApi() {
        return "/yun-user-service/qrCodeActtion/byQrCodeContenGetData";
    }

    /**
     * Has no setters, so instances get values only through reflection-based parsing. logo_url
     * keeps its underscore, unlike the camel-case fields around it, so a parser that matches by
     * field name expects exactly that key.
     */
    public static final class Bean {

        private long dataId;
        private String logo_url;
        private String name;
        private String viewKey;
        private String viewType;

        public long getDataId() {
            return dataId;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getName() {
            return name;
        }

        public String getViewKey() {
            return viewKey;
        }

        public String getViewType() {
            return viewType;
        }
    }

    /**
     * Fields fall into groups: record bookkeeping and date parts, the order number, the buckle
     * user and network, the several DigNum counts, the goods details, and the payer with pay times
     * and a status. Values arrive either by reflection-based parsing or from a Parcel through the
     * constructor below.
     */
    public static final class Bean2 implements Parcelable {

        private int status;
        private int year;
        private int month;
        private int day;

        /**
         * Times are kept as the Strings received, so any date arithmetic needs parsing first;
         * year, month and day above are separate ints.
         */
        private String createTime;
        private String createUser;
        private String updateTime;
        private String updateUser;

        private String remark;
        private long id;
        private String serverOrderNo;
        private long buckleUserId;
        private String buckleUserName;
        private long buckleNetworkId;
        private String buckleNetworkName;
        private long buckleNetworkOrgCode;
        private String buckleNetworkOrgName;
        private int sumDigNum;
        private int needIndDigNum;
        private int needAglDigNum;
        private String goodsContent;
        private String goodsImgsUrl;
        private int payCurrencyDigPayNum;
        private int payAglDigCertNum;
        private int payIndDigCertNum;
        private long payUserId;
        private String payUserName;
        private String payUserNickName;
        private String payUserHeadUrl;
        private String submitTime;
        private String payTime;
        private int payStatus;

        /**
         * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
         * names, so reads are matched to writes only by position. For example, swapping the year
         * and month reads here would silently swap those two values on every round trip, because
         * both are ints and nothing fails.
         */
        public Bean2(Parcel in) {
            status = in.readInt();
            year = in.readInt();
            month = in.readInt();
            day = in.readInt();
            // readString returns null for a String written as null, so null text fields survive
            // the round trip.
            createTime = in.readString();
            createUser = in.readString();
            updateTime = in.readString();
            updateUser = in.readString();
            remark = in.readString();
            id = in.readLong();
            serverOrderNo = in.readString();
            buckleUserId = in.readLong();
            buckleUserName = in.readString();
            buckleNetworkId = in.readLong();
            buckleNetworkName = in.readString();
            buckleNetworkOrgCode = in.readLong();
            buckleNetworkOrgName = in.readString();
            sumDigNum = in.readInt();
            needIndDigNum = in.readInt();
            needAglDigNum = in.readInt();
            goodsContent = in.readString();
            goodsImgsUrl = in.readString();
            payCurrencyDigPayNum = in.readInt();
            payAglDigCertNum = in.readInt();
            payIndDigCertNum = in.readInt();
            payUserId = in.readLong();
            payUserName = in.readString();
            payUserNickName = in.readString();
            payUserHeadUrl = in.readString();
            submitTime = in.readString();
            payTime = in.readString();
            payStatus = in.readInt();
        }

        /**
         * Android finds this static field by the name CREATOR when it rebuilds Bean2 objects from
         * a Parcel. newArray gives the framework a typed array of the requested size.
         */
        public static final Creator<Bean2> CREATOR = new Creator<Bean2>() {
            @Override
            public Bean2 createFromParcel(Parcel in) {
                return new Bean2(in);
            }

            @Override
            public Bean2[] newArray(int size) {
                return new Bean2[size];
            }
        };

        public String getBuckleUserName() {
            return buckleUserName;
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

        public String getGoodsContent() {
            return goodsContent;
        }

        public String getGoodsImgsUrl() {
            return goodsImgsUrl;
        }

        public long getId() {
            return id;
        }

        public int getMonth() {
            return month;
        }

        public int getNeedAglDigNum() {
            return needAglDigNum;
        }

        public int getNeedIndDigNum() {
            return needIndDigNum;
        }

        public int getPayAglDigCertNum() {
            return payAglDigCertNum;
        }

        public long getBuckleNetworkId() {
            return buckleNetworkId;
        }

        public int getPayCurrencyDigPayNum() {
            return payCurrencyDigPayNum;
        }

        public int getPayIndDigCertNum() {
            return payIndDigCertNum;
        }

        public String getBuckleNetworkName() {
            return buckleNetworkName;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * Returns 0 because only plain ints, longs and Strings are written, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getPayUserHeadUrl() {
            return payUserHeadUrl;
        }

        public long getPayUserId() {
            return payUserId;
        }

        public String getPayUserName() {
            return payUserName;
        }

        public String getPayUserNickName() {
            return payUserNickName;
        }

        public String getRemark() {
            return remark;
        }

        public String getServerOrderNo() {
            return serverOrderNo;
        }

        public int getStatus() {
            return status;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public int getSumDigNum() {
            return sumDigNum;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUpdateUser() {
            return updateUser;
        }

        public int getYear() {
            return year;
        }

        public long getBuckleNetworkOrgCode() {
            return buckleNetworkOrgCode;
        }

        public String getBuckleNetworkOrgName() {
            return buckleNetworkOrgName;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeInt(year);
            dest.writeInt(month);
            dest.writeInt(day);
            dest.writeString(createTime);
            dest.writeString(createUser);
            dest.writeString(updateTime);
            dest.writeString(updateUser);
            dest.writeString(remark);
            dest.writeLong(id);
            dest.writeString(serverOrderNo);
            dest.writeLong(buckleUserId);
            dest.writeString(buckleUserName);
            dest.writeLong(buckleNetworkId);
            dest.writeString(buckleNetworkName);
            dest.writeLong(buckleNetworkOrgCode);
            dest.writeString(buckleNetworkOrgName);
            dest.writeInt(sumDigNum);
            dest.writeInt(needIndDigNum);
            dest.writeInt(needAglDigNum);
            dest.writeString(goodsContent);
            dest.writeString(goodsImgsUrl);
            dest.writeInt(payCurrencyDigPayNum);
            dest.writeInt(payAglDigCertNum);
            dest.writeInt(payIndDigCertNum);
            dest.writeLong(payUserId);
            dest.writeString(payUserName);
            dest.writeString(payUserNickName);
            dest.writeString(payUserHeadUrl);
            dest.writeString(submitTime);
            dest.writeString(payTime);
            // payStatus is the last value on both sides, so anything added should be appended
            // after it in both methods.
            dest.writeInt(payStatus);
        }

        public long getBuckleUserId() {
            return buckleUserId;
        }
    }
}
