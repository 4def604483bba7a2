/*
 * Shows one managed area's details: an AMap with a single marker, labelled area fields, and a list
 * of child rows. initView inflates the layout through data binding, sets up the map and attaches
 * click handlers that open related screens. initData then runs loadAreaInfo, whose success
 * callback fills the bound views, moves the map and hands the row list to the adapter. The map
 * view's lifecycle calls follow the activity's own, and binding and aMap must both be set before
 * the request returns.
 */
package com.calmeno.ssfc.app.ui.activity.me

import com.calmeno.ssfc.app.ui.adapter.AreaAdapter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetAreaAdministrateInfoApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.databinding.ActivityWebsiteManagementDetailsBinding
import com.gyf.immersionbar.ImmersionBar
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.hjq.http.EasyHttp
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.CameraPosition

class WebsiteManagementDetailsActivity : BaseActivity() {
    // the content view is set through data binding in initView
    override fun getLayoutId() = 0


    /**
     * Holds the data-binding object; it stays null until initView calls setContentView, and the
     * lifecycle overrides below use ?. so they do nothing while it is null.
     */
    var binding: ActivityWebsiteManagementDetailsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must already be non-null when super.onCreate returns, so it has to be assigned
        // during that call; otherwise !! throws NullPointerException.
        binding!!.mapView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        binding?.mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding?.mapView?.onPause()
    }

    override fun onDestroy() {
        // The map view is torn down before super.onDestroy, mirroring how onCreate forwards to it
        // only after super.onCreate.
        binding?.mapView?.onDestroy()
        super.onDestroy()
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_website_management_details)
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar())
            }
        }
        // A non-null local copy shadows the property, so the rest of initView needs no further !!
        // or ?. checks.
        val binding = binding!!
        binding.titleBar.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })

        // aMap is assigned only here; any call to moveCamera before initView runs throws
        // UninitializedPropertyAccessException.
        aMap = binding.mapView.getMap()
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f))
        aMap.setMyLocationEnabled(false)
        aMap.getUiSettings().setLogoBottomMargin(-150)
        aMap.getUiSettings().setZoomControlsEnabled(false)

        // A tap on tv_audit in any row opens the same audit screen; the row position is not used.
        adapter.setOnChildClickListener(R.id.tv_audit) { recyclerView: RecyclerView?, childView: View?, position: Int ->
            WebsiteAuditManagementActivity.start(this)
        }

        binding.recyclerView.adapter = adapter
        binding.conversionView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                WebsiteConversionActivity.start(this@WebsiteManagementDetailsActivity)
            }
        })
        binding.exchangeListView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                WebsiteExchangeListActivity.start(this@WebsiteManagementDetailsActivity)

            }
        })

        binding.areaDetailsView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {

                WebsiteAreaDetailsActivity.start(this@WebsiteManagementDetailsActivity)
            }
        })

    }

    override fun initData() {
        loadAreaInfo()
    }

    private fun loadAreaInfo() {
        // The callback is tied to this activity, and it writes to binding, aMap and adapter, so
        // all three must exist before a response arrives.
        EasyHttp.get(this).api(GetAreaAdministrateInfoApi()).request(object : com.hjq.http.listener.HttpCallback<HttpData<GetAreaAdministrateInfoApi.Bean>>(this) {
            @SuppressLint("SetTextI18n")
            override fun onSucceed(result: HttpData<GetAreaAdministrateInfoApi.Bean>) {
                val data = result.data
                binding!!.setBean(data)
                val locations = data?.areaBaseInfoVo?.location?.split(",")
                if (locations != null && locations.size == 2) {
                    // the first part loses its leading character, the second part its trailing one
                    moveCamera(locations[1].substring(0, locations[1].length - 1).toDouble(), locations[0].substring(1).toDouble())
                }
                val binding = binding!!
                binding.titleBar.setTitle(data?.areaBaseInfoVo?.name)
                // substring(0, 10) keeps the first ten characters of each time and throws if a
                // value is shorter; a null value prints as "null" in the template.
                binding.periodText.text = "${data?.areaBaseInfoVo?.startDateTime?.substring(0, 10)}—${data?.areaBaseInfoVo?.endDateTime?.substring(0, 10)}"
                // areaType picks the label and how many address parts are joined. Types 4 to 6 all
                // join five parts, and any other value leaves both text views unchanged.
                when (data?.areaBaseInfoVo?.areaType) {
                    1 -> {
                        binding.areaTypeText.text = "省"
                        binding.areaText.text = data?.areaBaseInfoVo?.province
                    }
                    2 -> {
                        binding.areaTypeText.text = "市"
                        binding.areaText.text = "${data?.areaBaseInfoVo?.province} ${data?.areaBaseInfoVo?.city}"
                    }
                    3 -> {
                        binding.areaTypeText.text = "区县"
                        binding.areaText.text = "${data?.areaBaseInfoVo?.province} ${data?.areaBaseInfoVo?.city} ${data?.areaBaseInfoVo?.district}"
                    }
                    4 -> {
                        binding.areaTypeText.text = "乡镇"
                        binding.areaText.text = "${data?.areaBaseInfoVo?.province} ${data?.areaBaseInfoVo?.city} ${data?.areaBaseInfoVo?.district} ${data?.areaBaseInfoVo?.town} ${data?.areaBaseInfoVo?.village}"
                    }
                    5 -> {
                        binding.areaTypeText.text = "小区"
                        binding.areaText.text = "${data?.areaBaseInfoVo?.province} ${data?.areaBaseInfoVo?.city} ${data?.areaBaseInfoVo?.district} ${data?.areaBaseInfoVo?.town} ${data?.areaBaseInfoVo?.village}"
                    }
                    6 -> {
                        binding.areaTypeText.text = "自然村"
                        binding.areaText.text = "${data?.areaBaseInfoVo?.province} ${data?.areaBaseInfoVo?.city} ${data?.areaBaseInfoVo?.district} ${data?.areaBaseInfoVo?.town} ${data?.areaBaseInfoVo?.village}"
                    }
                }
                // data must be non-null from here on, or !! throws; an auditStatus outside 0 to 4
                // leaves the status text unchanged.
                when (data!!.areaBaseInfoVo?.auditStatus) {
                    4 -> {
                        binding.auditStatusText.text = "到期"
                    }
                    3 -> {
                        binding.auditStatusText.text = "待审核"
                    }
                    0 -> {
                        binding.auditStatusText.text = "待缴费"
                    }
                    1 -> {
                        binding.auditStatusText.text = "已入网"
                    }
                    2 -> {
                        binding.auditStatusText.text = "审核失败"
                    }
                }
                // The adapter receives the response's list each time loadAreaInfo succeeds.
                adapter.setData(data.list)


            }
        })
    }

    private fun moveCamera(latitude: Double, longitude: Double) {
        // Clearing first removes earlier markers, so the map shows only the latest location.
        aMap.clear()
        val markerIcon = MarkerOptions()
        val latLng = LatLng(latitude, longitude)
        markerIcon.position(latLng)
        markerIcon.icon(BitmapDescriptorFactory.defaultMarker(0f))
        aMap.addMarker(markerIcon)
        // The camera is centred on the point at zoom 14 with tilt and bearing both 0, matching the
        // zoom that initView sets.
        val update: CameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 14f, 0f, 0f))
        aMap.moveCamera(update)
    }

    lateinit var aMap: AMap

    /**
     * Built on first access, which is the setOnChildClickListener call in initView, so the same
     * instance is the one later bound to the RecyclerView.
     */
    private val adapter: AreaAdapter by lazy { AreaAdapter(getActivity()) }
}
