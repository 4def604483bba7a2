/*
 * Lists the official stores and opens one store's dashboard on tap. initViews sets the content
 * through data binding and wires a vertical list to the adapter. loadData asks
 * GetOfficialStoreListApi for the stores and hands them to that adapter. A tap reads the store at
 * the tapped position from the same adapter and passes its id, supply name, village name, village
 * code and address to OfficialSupplyChainDetailsActivity.
 */
package com.calmeno.ssfc.app.ui.activity.me

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityOfficialSupplyChainManagementBinding
import com.calmeno.ssfc.app.http.api.GetOfficialStoreListApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.ui.adapter.OfficialStoreAdapter
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

/**
 * The official stores (GetOfficialStoreListApi); a store opens its dashboard,
 * OfficialSupplyChainDetailsActivity, with the store's id.
 */
class OfficialSupplyChainManagementActivity : BaseActivity() {
    lateinit var binding: ActivityOfficialSupplyChainManagementBinding
    /**
     * Built on first use, which is in initViews, so getActivity() is ready by then.
     */
    private val adapter: OfficialStoreAdapter by lazy { OfficialStoreAdapter(getActivity()) }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun initViews() {
        // The content view is set here through data binding, not through the layout id above.
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_official_supply_chain_management)
        adapter.setOnItemClickListener(::onItemClick)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener { finish() }
    }

    override fun loadData() {
        EasyHttp.get(this)
            .api(GetOfficialStoreListApi())
            .request(object : HttpCallback<HttpData<List<GetOfficialStoreListApi.Bean>>>(this) {
                override fun onSucceed(result: HttpData<List<GetOfficialStoreListApi.Bean>>) {
                    // The answer replaces the adapter's list as a whole.
                    adapter.setData(result.data)
                }
            })
    }

    private fun onItemClick(recyclerView: RecyclerView, itemView: View, position: Int) {
        // The position indexes the adapter's current list, so the tapped row and the forwarded
        // store agree.
        val store = adapter.getItem(position)
        OfficialSupplyChainDetailsActivity.start(this, store.id, store.supplyName, store.villageName, store.villageCode, store.address)
    }
}
