/*
 * Receives results the WeChat SDK delivers to this activity and passes a successful sign-in's
 * authorization code to the rest of the app. onCreate hands the launching intent to the IWXAPI,
 * which calls back onResp here; onResp posts the code through EventDispatcher's singleton, and the
 * activity then closes on every outcome. A transparent, fullscreen window with no transition keeps
 * this screen unseen.
 */
package com.calmeno.ssfc.app.wxapi

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.calmeno.ssfc.app.util.EventDispatcher
import com.hjq.http.listener.OnHttpListener
import okhttp3.Call

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler, OnHttpListener<Any> {
    override fun onStart(call: Call?) {

    }

    override fun onEnd(call: Call?) {

    }

    override fun onFail(e: Exception) {

    }

    override fun onSucceed(result: Any?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The double-bang throws NullPointerException if the theme supplies no action bar.
        supportActionBar!!.hide()
        var wxApi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxApi.registerApp("YOUR_WECHAT_APP_ID")
        // Dispatches the intent's payload to onReq or onResp on this same instance.
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(baseResp: BaseResp?) {
        when (baseResp?.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val code = (baseResp as SendAuth.Resp).code
                EventDispatcher.getInstance().post(code)
                Log.i("TAG", "onResp: auth code received")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                finish()
            }
            null -> {
                finish()
            }
            else -> finish()
        }
        // Runs after every branch, so success also closes the activity.
        finish()
    }

    override fun onPause() {
        // Zero resource ids turn off the exit animation.
        overridePendingTransition(0, 0)
        super.onPause()
    }

}
