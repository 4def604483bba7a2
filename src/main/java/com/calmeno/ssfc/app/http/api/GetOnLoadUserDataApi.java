/*
 * Loads the current user's profile through a parameterless request and parses it into UserInfo.
 * UserInfo implements Parcelable, so a profile can be put in an Intent or Bundle. writeToParcel
 * writes every field in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Many extra getters return the same fields under other names, so
 * getIdNo, getIdCard and getIdCardNumber all yield one value.
 */
package com.calmeno.ssfc.app.http.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.hjq.http.config.IRequestApi;

/**
 * 加载用户数据接口
 */
public final class GetOnLoadUserDataApi implements IRequestApi {
    
    @Override
    public String getApi() {
        return "/yun-user-service/public/getOnLoadUserData";
    }
    
    public static final class UserInfo implements Parcelable {

        /**
         * Android looks up this static CREATOR field to rebuild UserInfo from a Parcel; removing
         * or renaming it makes unparcelling fail.
         */
        public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
            @Override
            public UserInfo createFromParcel(Parcel source) {
                return new UserInfo(source);
            }

            @Override
            public UserInfo[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new UserInfo[size];
            }
        };

        private int aglDigCertNum;//农业数字证书
        private int authStatus;//实名认证状态
        private int circulationDigCertNum;//流通证明数字证书
        private int creditDigCertNum;//信用证明数字证书
        private int currencyDigCertNum;
        private String digPayQrCodeUrl;
        private String headUrl;//头像
        private long id;
        private String idCardBack;//身份证照片反面
        private String idCardPositive;//身份证照片正面
        private String idNo;//身份证号码
        private int indDigCertNum;//工业数字证书
        private String invitationUserName;//邀请人姓名
        private int moneyNum;//余额
        private String nickName;//用户昵称
        private String roleIds;
        private String roleNames;
        private int strigDigCertNum;
        private String userMobile;  //手机号
        private String userName;//用户姓名
        private String yunsuNumber;//用户云速值

        /**
         * No-argument constructor that leaves every field at its default, 0 or null, for code that
         * builds a profile field by field, such as a reflective JSON parser.
         */
        public UserInfo() {
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them, because a Parcel stores
         * values without names. Reading the first int into aglDigCertNum only works because
         * aglDigCertNum was written first. Adding a field means adding a read here and a write
         * there at the same position.
         */
        public UserInfo(Parcel in) {
            aglDigCertNum = in.readInt();
            authStatus = in.readInt();
            circulationDigCertNum = in.readInt();
            creditDigCertNum = in.readInt();
            currencyDigCertNum = in.readInt();
            // headUrl sits between the five int counts and the long id, mirroring the write
            // sequence; swapping a String read with an int read would shift and misread every
            // later value.
            headUrl = in.readString();
            id = in.readLong();
            idCardBack = in.readString();
            idCardPositive = in.readString();
            idNo = in.readString();
            indDigCertNum = in.readInt();
            invitationUserName = in.readString();
            moneyNum = in.readInt();
            nickName = in.readString();
            roleIds = in.readString();
            roleNames = in.readString();
            strigDigCertNum = in.readInt();
            userMobile = in.readString();
            yunsuNumber = in.readString();
            // digPayQrCodeUrl and userName are read last, after yunsuNumber, because they were
            // written last; this is not their declaration order.
            digPayQrCodeUrl = in.readString();
            userName = in.readString();
        }

        public String getDigPayQrCodeUrl() {
            return digPayQrCodeUrl;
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

        public int getIndDigCertNum() {
            return indDigCertNum;
        }
    
        public String getInvitationUserName() {
            return invitationUserName;
        }
    
        public int getMoneyNum() {
            return moneyNum;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRoleIds() {
            return roleIds;
        }

        public int getAglDigCertNum() {
            return aglDigCertNum;
        }

        public String getRoleNames() {
            return roleNames;
        }
    
        public int getStrigDigCertNum() {
            return strigDigCertNum;
        }
    
        public int getAuthStatus() {
            return authStatus;
        }
    
        public String getUserMobile() {
            return userMobile;
        }

        public String getUserName() {
            return userName;
        }
    
        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors; every field is
            // a primitive or a String.
            return 0;
        }
    
        public String getYunsuNumber() {
            return yunsuNumber;
        }

        public int getCirculationDigCertNum() {
            return circulationDigCertNum;
        }

        public int getCreditDigCertNum() {
            return creditDigCertNum;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all 21 fields, 8 ints, 1 long and 12 Strings, in the order the Parcel
            // constructor reads them; the flags argument is not consulted.
            dest.writeInt(aglDigCertNum);
            dest.writeInt(authStatus);
            dest.writeInt(circulationDigCertNum);
            dest.writeInt(creditDigCertNum);
            dest.writeInt(currencyDigCertNum);
            dest.writeString(headUrl);
            dest.writeLong(id);
            dest.writeString(idCardBack);
            dest.writeString(idCardPositive);
            dest.writeString(idNo);
            dest.writeInt(indDigCertNum);
            dest.writeString(invitationUserName);
            dest.writeInt(moneyNum);
            dest.writeString(nickName);
            dest.writeString(roleIds);
            dest.writeString(roleNames);
            dest.writeInt(strigDigCertNum);
            dest.writeString(userMobile);
            dest.writeString(yunsuNumber);
            dest.writeString(digPayQrCodeUrl);
            dest.writeString(userName);
        }

        public int getCurrencyDigCertNum() {
            return currencyDigCertNum;
        }

        /** The settings screens read these under other names. */
        public String getAvatar() {
            return headUrl;
        }

        public String getNickname() {
            return nickName;
        }

        public String getAccountNumber() {
            return yunsuNumber;
        }

        /**
         * Returns the inviter's name string from invitationUserName, not an id.
         */
        public String getInviter() {
            return invitationUserName;
        }

        /**
         * getPhone and getMobile are two names for userMobile.
         */
        public String getPhone() {
            return userMobile;
        }

        public String getMobile() {
            return userMobile;
        }

        /**
         * Same int as getAuthStatus with no mapping applied, so callers interpret the raw status
         * code themselves.
         */
        public int getRealNameStatus() {
            return authStatus;
        }

        /** Same value as getIdNo: the screens name it differently. */
        public String getIdCardNumber() {
            return idNo;
        }

        /** Same value as getIdNo. */
        public String getIdCardNum() {
            return idNo;
        }

        /** Same value as getIdNo. */
        public String getIdCardNo() {
            return idNo;
        }

        /** Same value as getIdNo. */
        public String getIdCard() {
            return idNo;
        }

        /** Same value as getYunsuNumber (the user's number). */
        public String getUserNumber() {
            return yunsuNumber;
        }

        /** Same value as getId. */
        public long getUserId() {
            return id;
        }

        /** The user's QR code: same value as getDigPayQrCodeUrl. */
        public String getQrCode() {
            return digPayQrCodeUrl;
        }
    }
}
