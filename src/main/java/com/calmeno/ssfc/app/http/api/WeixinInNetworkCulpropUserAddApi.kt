/*
 * Holds one person's details for an add request sent as JSON, with a getter for every field so
 * callers can read values back. Each field except userId has two setters: a chaining one that
 * takes a non-null value and returns this, and a Unit-returning one that takes a nullable value so
 * the field can be set to null.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestType
import com.hjq.http.model.BodyType

class WeixinInNetworkCulpropUserAddApi : IRequestApi, IRequestType {
    private var id: Long? = null
    private var userName: String? = null
    private var userMobile: String? = null
    private var idNo: String? = null
    private var sex: Int? = null
    private var age: Int? = null
    private var birthday: String? = null
    override fun getBodyType(): BodyType { return BodyType.JSON }
    fun getAge(): Int? = this.age
    fun getBirthday(): String? = this.birthday
    override fun getApi(): String = "/yun-user-service/weixinInNetworkCulpropUser/add"
    fun getId(): Long? = this.id
    fun getIdNo(): String? = this.idNo
    fun getSex(): Int? = this.sex
    fun getUserMobile(): String? = this.userMobile
    fun getUserName(): String? = this.userName
    fun setAge(age: Int): WeixinInNetworkCulpropUserAddApi { this.age = age; return this }
    /**
     * Kotlin picks this overload only for an Int? argument; setAge(30) resolves to the chaining
     * overload above because it is more specific.
     */
    fun setAge(age: Int?) { this.age = age }
    fun setBirthday(birthday: String): WeixinInNetworkCulpropUserAddApi { this.birthday = birthday; return this }
    /**
     * The nullable form is chosen by this name, since setBirthday accepts only a non-null String.
     */
    fun setBirthday2(birthday: String?) { this.birthday = birthday }
    fun setId(id: Long): WeixinInNetworkCulpropUserAddApi { this.id = id; return this }
    fun setId(id: Long?) { this.id = id }
    fun setIdNo(idNo: String): WeixinInNetworkCulpropUserAddApi { this.idNo = idNo; return this }
    fun setIdNo2(idNo: String?) { this.idNo = idNo }
    fun setSex(sex: Int): WeixinInNetworkCulpropUserAddApi { this.sex = sex; return this }
    fun setSex(sex: Int?) { this.sex = sex }
    fun setUserMobile(userMobile: String): WeixinInNetworkCulpropUserAddApi { this.userMobile = userMobile; return this }
    fun setUserMobile2(userMobile: String?) { this.userMobile = userMobile }
    fun setUserName(userName: String): WeixinInNetworkCulpropUserAddApi { this.userName = userName; return this }
    fun setUserName2(userName: String?) { this.userName = userName }
    /**
     * Has only the chaining non-null setter, so once set it cannot be cleared to null through this
     * class.
     */
    private var userId: Long? = null
    fun getUserId(): Long? = this.userId
    fun setUserId(userId: Long): WeixinInNetworkCulpropUserAddApi { this.userId = userId; return this }
}
