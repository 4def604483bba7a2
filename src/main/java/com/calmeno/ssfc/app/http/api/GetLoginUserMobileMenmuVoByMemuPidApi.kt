/*
 * Describes one request for an HTTP client built on IRequestApi: getApi gives the endpoint path,
 * setMemuPid stores a parent menu id, and Bean models one menu record with its parent, type, paths
 * and flags.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

//获取登录用户所点击的移动菜单PID的子集下的菜单权限


class GetLoginUserMobileMenmuVoByMemuPidApi:IRequestApi {
    override fun getApi(): String {
        return "/yun-user-service/genSysMemu/getLoginUserMobileMenmuVoByMemuPid"
    }
    /**
     * Stays null until setMemuPid runs, and since the setter takes a non-null Long, it cannot be
     * reset to null afterwards.
     */
    private var memuPid:Long?=null
    /**
     * Returns this, so the id can be set in the same expression that builds the request.
     */
    fun setMemuPid(memuPid:Long):GetLoginUserMobileMenmuVoByMemuPidApi{
        this.memuPid=memuPid
        return this
    }

    /**
     * Every property is nullable with a null default, so a Bean can be created with no arguments
     * and any value not supplied stays null.
     */
    data class Bean(
        var status: Int? = null,
        var year: Int? = null,
        var month: Int? = null,
        var day: Int? = null,
        var createTime: String? = null,
        var createUser: String? = null,
        var updateTime: String? = null,
        var updateUser: String? = null,
        var remark: String? = null,
        var id: Long? = null,
        var name: String? = null,
        var pid: Long? = null,
        var pids: String? = null,
        var pnames: String? = null,
        var type: Int? = null,
        var sortNum: Int? = null,
        var isOpen: Boolean? = null,
        var isHide: Boolean? = null,
        var resourceId: String? = null,
        var resourceName: String? = null,
        var path: String? = null,
        var acctionUrl: String? = null,
        var imgUrl: String? = null,
        var icon: String? = null,
        var uucode: String? = null,
        var hasChildren: Boolean? = null,
        var statistics: Int? = null
    )
}
