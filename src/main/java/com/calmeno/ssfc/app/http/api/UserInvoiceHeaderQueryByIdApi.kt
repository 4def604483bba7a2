/*
 * Holds the request for fetching one invoice header by id, and a mutable data class for the
 * invoice header record. The request side is only an id plus a fixed path. The Bean side wraps
 * twenty constructor properties, some private and some public, with uniform get…Value and
 * set…Value methods, so callers read and write every field the same way.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

/**
 * Request for the queryById path returned by getApi(). The setter returns this so calls can be chained.
 */
class UserInvoiceHeaderQueryByIdApi : IRequestApi {

    /**
     * Stays null until setId is called; nothing in the class checks it before the request is used.
     */
    private var id: Int? = null

    /**
     * Takes Int while Bean.id is Long, so passing a Bean id back here needs narrowing; for example
     * 3000000000L.toInt() wraps to -1294967296.
     */
    fun setId(id: Int): UserInvoiceHeaderQueryByIdApi {
        this.id = id
        return this
    }

    override fun getApi(): String {
        return "/yun-user-service/userInvoiceHeader/queryById"
    }

    /**
     * As a data class, equals, hashCode, toString, copy and componentN cover all twenty
     * properties, private ones included. Every setter below changes one of them, so a Bean's hash
     * changes after any set call. All parameters are non-null with no defaults, so every field
     * must be supplied to build one.
     */
    data class Bean (
        private var status:Int,//   Int  状态
        private var year:Int,//    Int
        private var month:Int,//    Int
        private var day:Int,//    Int
        private var createTime:String,//    String
        private var createUser:String,//    String
        private var updateTime:String,//    String
        private var updateUser:String,//    String
        private var remark:String,//    String
        var id:Long,//    Long
        private var userId:Long,//    Long
        private var userName:String,//    String
        var riseType:Int,//     Int
        var riseName:String,//    String
        var riseCode:String,//    String
        var unitAddress:String,//    String
        var contactMobile:String,//    String
        var bankOfDeposit:String,//    String
        var bankAccount:String,//    String
        var isDefault:Int,//    Int
        ){
        /**
         * Private properties get no outside accessor, so methods like this are the only way other
         * code can read them.
         */
        fun getStatusValue() : Int{
            return status;
        }
        /**
         * The public var id already gets a generated JVM accessor named getId, so a hand-written
         * getId would clash; the Value suffix keeps these methods apart, and for public properties
         * both paths return the same field.
         */
        fun getIdValue() : Long{
            return id;
        }
        fun getUserIdValue() : Long{
            return userId;
        }
        fun getUserNameValue() : String{
            return userName;
        }
        fun getRiseTypeValue() : Int{
            return riseType;
        }
        fun getRiseNameValue() : String{
            return riseName;
        }
        fun getRiseCodeValue() : String{
            return riseCode;
        }
        fun getUnitAddressValue() : String{
            return unitAddress;
        }
        fun getContactMobileValue() : String{
            return contactMobile;
        }
        fun getBankOfDepositValue() : String{
            return bankOfDeposit;
        }
        fun getBankAccountValue() : String{
            return bankAccount;
        }
        fun getYearValue() : Int{
            return year;
        }
        fun getIsDefaultValue() : Int{
            return isDefault;
        }
        fun getMonthValue() : Int{
            return month;
        }
        fun getDayValue() : Int{
            return day;
        }
        fun getCreateTimeValue() : String{
            return createTime;
        }
        fun getCreateUserValue() : String{
            return createUser;
        }
        fun getUpdateTimeValue() : String{
            return updateTime;
        }
        fun getUpdateUserValue() : String{
            return updateUser;
        }
        fun getRemarkValue() : String{
            return remark;
        }

        /**
         * These setters change the Bean in place and return Unit, unlike the request's setter, so
         * they cannot be chained.
         */
        fun setBankAccountValue(bankAccount : String){
            this.bankAccount = bankAccount;
        }
        fun setBankOfDepositValue(bankOfDeposit : String){
            this.bankOfDeposit = bankOfDeposit;
        }
        fun setContactMobileValue(contactMobile : String){
            this.contactMobile = contactMobile;
        }
        fun setCreateTimeValue(createTime : String){
            this.createTime = createTime;
        }
        fun setCreateUserValue(createUser : String){
            this.createUser = createUser;
        }
        fun setDayValue(day : Int){
            this.day = day;
        }
        fun setIsDefaultValue(isDefault : Int){
            this.isDefault = isDefault;
        }
        fun setIdValue(id : Long){
            this.id = id;
        }
        fun setMonthValue(month : Int){
            this.month = month;
        }
        fun setRemarkValue(remark : String){
            this.remark = remark;
        }
        fun setRiseCodeValue(riseCode : String){
            this.riseCode = riseCode;
        }
        fun setRiseNameValue(riseName : String){
            this.riseName = riseName;
        }
        fun setRiseTypeValue(riseType : Int){
            this.riseType = riseType;
        }
        fun setStatusValue(status : Int){
            this.status = status;
        }
        fun setUnitAddressValue(unitAddress : String){
            this.unitAddress = unitAddress;
        }
        fun setUpdateTimeValue(updateTime : String){
            this.updateTime = updateTime;
        }
        fun setUpdateUserValue(updateUser : String){
            this.updateUser = updateUser;
        }
        fun setUserIdValue(userId : Long){
            this.userId = userId;
        }
        fun setUserNameValue(userName : String){
            this.userName = userName;
        }
        fun setYearValue(year : Int){
            this.year = year;
        }

    }

}
