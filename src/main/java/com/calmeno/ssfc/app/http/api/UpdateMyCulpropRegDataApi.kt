/*
 * Carries the data for updating the user's own registration record, sent as a JSON body to a fixed
 * path. Each field has a getter, a chaining setX that takes a non-null value and returns this, and
 * an assignX that accepts null and returns nothing. A field can therefore be filled in one chain,
 * read back later and cleared when needed.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

// 修改我的登记信息
class UpdateMyCulpropRegDataApi: IRequestApi, IRequestType {
    /**
     * All seven fields start null, so any field that is never set or assigned still holds null
     * when the request is built.
     */
    private var age: Int? = null
    private var birthday: String? = null
    private var id: Long? = null
    private var idNo: String? = null
    private var sex: Int? = null
    private var userMobile: String? = null
    private var userName: String? = null
    override fun getBodyType(): BodyType {
        return BodyType.JSON
    }

    fun getAge(): Int? {
        return age
    }

    fun getBirthday(): String? {
        return birthday
    }

    override fun getApi(): String {
        return "/yun-user-service/weixinInNetworkCulpropUser/updateMyCulpropRegData"
    }

    fun getId(): Long? {
        return id
    }

    fun getIdNo(): String? {
        return idNo
    }

    fun getSex(): Int? {
        return sex
    }

    fun getUserMobile(): String? {
        return userMobile
    }

    fun getUserName(): String? {
        return userName
    }

    /**
     * setAge cannot store null, so use assignAge to clear the age. assignAge returns Unit, which
     * ends a call chain, and the other assign methods behave the same way.
     */
    fun setAge(age: Int): UpdateMyCulpropRegDataApi {this.age = age;return this}
    fun assignAge(age: Int?) {this.age = age}

    fun setBirthday(birthday: String): UpdateMyCulpropRegDataApi {this.birthday = birthday;return this}
    fun assignBirthday(birthday: String?) {this.birthday = birthday}

    fun setId(id: Long): UpdateMyCulpropRegDataApi {this.id = id;return this}
    fun assignId(id: Long?) {this.id = id}

    fun setIdNo(idNo: String): UpdateMyCulpropRegDataApi {this.idNo = idNo;return this}
    fun assignIdNo(idNo: String?) {this.idNo = idNo}

    fun setSex(sex: Int): UpdateMyCulpropRegDataApi {this.sex = sex;return this}
    fun assignSex(sex: Int?) {this.sex = sex}

    fun setUserMobile(userMobile: String): UpdateMyCulpropRegDataApi {this.userMobile = userMobile;return this}
    fun assignUserMobile(userMobile: String?) {this.userMobile = userMobile}

    fun setUserName(userName: String): UpdateMyCulpropRegDataApi {this.userName = userName;return this}
    fun assignUserName(userName: String?) {this.userName = userName}
}
