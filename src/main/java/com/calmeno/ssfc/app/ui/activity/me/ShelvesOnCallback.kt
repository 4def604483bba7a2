/*
 * Handles a successful put-on-shelf request from the package list: it shows a tip with the
 * server's message and, when the tip is dismissed, restarts paging and reloads the selected tab
 * from page 1.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.dialog.PaySuccessTip

internal class ShelvesOnCallback(private val activity: StoreCommodityPackageActivity):
    HttpCallback<HttpData<String>>(activity) {

    override fun onSucceed(data: HttpData<String>?) {
        PaySuccessTip.Builder(activity.getActivity())
            .setIcon(R.drawable.tips_finish_ic)
            .setMessage(data?.data)
            .setDuration(2000)
            .addOnDismissListener { dialog->
                activity?.page = 1
                // Without this reset a list that had hit its last page would stay stuck with
                // load-more off after the reload.
                activity?.binding!!.refreshLayout.resetNoMoreData()
                activity.binding!!.refreshLayout.setEnableLoadMore(true)
                activity.binding!!.refreshLayout.closeHeaderOrFooter()

                // For example tab 5 maps to status 4; tab 0 sends null, and an index outside 0 to
                // 5 returns without loading.
                val status: Int? = when (activity.tabIndex) {
                    0 -> null
                    1 -> 0
                    2 -> 1
                    3 -> 2
                    4 -> 3
                    5 -> 4
                    else -> return@addOnDismissListener
                }
                activity.loadPackages(status)
            }.show()
    }
}
