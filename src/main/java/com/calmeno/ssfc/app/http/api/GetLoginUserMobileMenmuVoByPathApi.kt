/*
 * Defines one request for the IRequestApi interface: a fixed endpoint and a path value that
 * defaults to "/pages/my/index" and can be replaced through a chainable setter. Bean describes one
 * record with parent links (pid, pids) and a hasChildren flag.
 */
package com.calmeno.ssfc.app.http.api

import com.hjq.http.config.IRequestApi

class GetLoginUserMobileMenmuVoByPathApi : IRequestApi {
    private var path:String = "/pages/my/index"

    /**
     * Returns this, so the setter can be chained where the request is built.
     */
    fun setPath(path:String):GetLoginUserMobileMenmuVoByPathApi{
        this.path = path
        return this
    }
    
    /**
     * Every instance returns the same endpoint; the path value is not part of it.
     */
    override fun getApi(): String {
        return "/yun-user-service/genSysMemu/getLoginUserMobileMenmuVoByPath"
    }

    data class Bean(
        var status:Int,
        var year:Int,
        var month:Int,
        var day:Int,
        var createTime:String,
        var createUser:String,
        var updateTime:String,
        var updateUser:String,
        var remark:String,
        var id:Long,
        var name:String,
        var pid:Long,
        var pids:String,
        var pnames:String,
        var type:Int,
        var sortNum:Int,
        var isOpen:Boolean,
        var isHide:Boolean,
        var resourceId:String,
        var resourceName:String,
        var path:String,
        var acctionUrl:String,
        var imgUrl:String,
        var icon:String,
        var uucode:String,
        var hasChildren:Boolean
    )

}
