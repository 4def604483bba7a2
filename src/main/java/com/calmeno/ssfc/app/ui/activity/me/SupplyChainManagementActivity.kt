/*
 * Lists the user's supply chains and opens one when it is tapped. initViews binds the layout,
 * attaches the adapter to the RecyclerView, and wires up the title bar and back button. loadData
 * fetches the supply list with query type 1 and replaces the adapter's data. A tap reads the row's
 * fields from the adapter and passes them to SupplyChainDetailsActivity.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetUserSupplyInNetworkApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivitySupplyChainManagementBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.UserSupplyAdapter

class SupplyChainManagementActivity : BaseActivity()  {
    lateinit var binding: ActivitySupplyChainManagementBinding
    /**
     * Built on first use, which is the click-listener setup in initViews; the network callback and
     * item clicks share that one instance.
     */
    private val adapter: UserSupplyAdapter by lazy { UserSupplyAdapter(getActivity()) }
    /**
     * Returns 0; the content view is set through DataBindingUtil in initViews instead.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun loadData() {
        loadSupplyChains()
    }

    override fun initViews() {
        binding= DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_supply_chain_management
        )
        adapter.setOnItemClickListener(::onItemClick)
        binding.rvSupplyChain.adapter = adapter
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            getTitleBar()?.let {
                ActivityBarHelper.setTitleBar(this, it)
            }
        }
        binding.btnBack.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                finish()
            }

        })
    }

    /**
     * Passes the tapped row's id, supply name, village name, village code and address, reading the
     * same adapter position for each argument.
     */
    private fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        SupplyChainDetailsActivity.start(
            this, adapter.getItem(position).id,
            adapter.getItem(position).supplyName, adapter.getItem(position).villageName,
            adapter.getItem(position).villageCode,
            adapter.getItem(position).address
        )
    }

    private fun loadSupplyChains() {
        EasyHttp.get(this)
            .api(GetUserSupplyInNetworkApi().setQueryType(1))
            .request(object :
                HttpCallback<HttpData<GetUserSupplyInNetworkApi.PBean>>(this) {
                override fun onSucceed(result: HttpData<GetUserSupplyInNetworkApi.PBean>) {
                    // data!! throws if the response carries no data; setData replaces the whole
                    // list, and notifyDataSetChanged redraws every row.
                    adapter.setData(result.data!!.supplyListData)
                    adapter.notifyDataSetChanged()
                }
            })
    }
}
