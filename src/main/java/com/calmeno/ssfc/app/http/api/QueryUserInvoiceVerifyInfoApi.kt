package com.calmeno.ssfc.app.http.api

import qi.e_2

class QueryUserInvoiceVerifyInfoApi : e_2 {

    /***
     * 	id	ID	Long

     */
    fun setId(id: Long) = apply { this.id = id }

    /**
     * Private and null until setId is called; setId is the only writer.
     */
    private var id: Long? = null


    override fun f() = "/yun-user-service/weixinVerify/queryUserInvoiceVerifyInfo"
}
