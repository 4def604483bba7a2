/*
 * After a stock update succeeds, shows a success tip and, when the tip is dismissed, reloads the
 * current tab of the activity from page 1.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseDialog
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.dialog.TipDialog

class UpdateStockCallback(activity: OfficialSupplyChainInventoryManagementActivity) : HttpCallback<HttpData<String>>(activity) {
    private val activity:OfficialSupplyChainInventoryManagementActivity
    init{
        this.activity=activity
    }

    /**
     * The reload is hung on the tip's dismiss listener, so the list only refreshes after the tip
     * has gone.
     */
    override fun onSucceed(data: HttpData<String>?) {
        TipDialog.configure(PaySuccessTip.Builder(activity.getActivity()), R.drawable.tips_finish_ic, R.string.common_modify_success, 1000)
            .addOnDismissListener { dialog: BaseDialog? ->
                this.onModifySuccess(this.activity,dialog)
            }
            .show()
    }

    /**
     * Repeats the reset done on tab selection, clearing end-of-data state and setting page 1, then
     * calls the loader chosen by the activity's current tabType.
     */
    private fun onModifySuccess(activity: OfficialSupplyChainInventoryManagementActivity,dialog: BaseDialog?){
        activity.pageNum=1
        activity.binding!!.refreshLayout.resetNoMoreData()
        activity.binding!!.refreshLayout.setEnableLoadMore(true)
        activity.binding!!.refreshLayout.closeHeaderOrFooter()
        when(activity.tabType){
            0->{
                activity.loadStockList()
            }
            1->{
                activity.loadWarningList()
            }
        }
    }
}
