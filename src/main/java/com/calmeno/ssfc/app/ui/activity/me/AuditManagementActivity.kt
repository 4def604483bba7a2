/*
 * Shows the audit categories open to the signed-in user, split across four lists. loadData asks
 * for the child menus of the id passed in as the "ID" extra, then asks for the home-page
 * statistics, and only once both succeed does it rebuild the lists. Each known path gets a fixed
 * display name, its count and a list; unknown paths are dropped. Tapping an entry opens
 * AuditManagementTypeListActivity through resultLauncher, and an OK result runs loadData again so
 * the counts refresh. The lazy adapters and binding are shared by initViews and the request
 * callbacks.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetLoginUserMobileMenmuVoByMemuPidApi
import com.calmeno.ssfc.app.http.api.GetQualityControlVerifyHomePageStatisticsApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.base.BaseActivity
import com.calmeno.ssfc.app.databinding.ActivityAuditManagementBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.ui.adapter.AuditAdapter

class AuditManagementActivity : BaseActivity(){
    companion object {
        /**
         * The menu id goes under the "ID" key, which loadAuditMenus reads back with getLongExtra
         * to pick the parent menu whose children are listed.
         */
        fun start(context: Context, id: Long) = context.startActivity(Intent(context, AuditManagementActivity::class.java).putExtra("ID",id))
    }
    /**
     * Holds the area, user, taster and logistics entries.
     */
    private val userAdapter: AuditAdapter by lazy { AuditAdapter(activityContext) }
    /**
     * Holds the merchant, brand, charity, supply, handicapped and logistics-shop entries.
     */
    private val merchantAdapter: AuditAdapter by lazy { AuditAdapter(activityContext) }
    /**
     * Holds the package entry and both product entries.
     */
    private val packageAdapter: AuditAdapter by lazy { AuditAdapter(activityContext) }
    /**
     * Holds the withdraw, real-name and invoice entries.
     */
    private val withdrawAdapter: AuditAdapter by lazy { AuditAdapter(activityContext) }
    /**
     * The first access calls setContentView, so whichever of initViews or a callback touches
     * binding first inflates the layout.
     */
    private val binding: ActivityAuditManagementBinding by lazy {
        DataBindingUtil.setContentView<ActivityAuditManagementBinding>(
            activityContext,
            R.layout.activity_audit_management
        )
    }
    override fun getTitleResId(): Int {
        return 0
    }

    /**
     * Used both for the first load and for the reload that resultLauncher triggers, so it must
     * stay safe to call more than once.
     */
    override fun loadData() {
      loadAuditMenus()
    }
    /**
     * 加载审核栏目
     */
    private fun loadAuditMenus() {
        // If this request fails, the nested statistics request never starts, and the adapters and
        // list visibility keep whatever they showed before.
        EasyHttp.get(this).api(GetLoginUserMobileMenmuVoByMemuPidApi().setMemuPid(getLongExtra("ID"))).request(object :
            HttpCallback<HttpData<MutableList<GetLoginUserMobileMenmuVoByMemuPidApi.Bean>?>>(this){
            override fun onSucceed(result: HttpData<MutableList<GetLoginUserMobileMenmuVoByMemuPidApi.Bean>?>){
                // This request is nested so that both the menu list (result) and the counts (data)
                // are in scope when the adapters are filled.
                EasyHttp.get(this@AuditManagementActivity).api(GetQualityControlVerifyHomePageStatisticsApi()).request( object : HttpCallback<HttpData<GetQualityControlVerifyHomePageStatisticsApi.Bean?>>(this@AuditManagementActivity){
                    override fun onSucceed(data: HttpData<GetQualityControlVerifyHomePageStatisticsApi.Bean?>?){
                        // All four are cleared before the refill, so a reload replaces the entries
                        // instead of appending duplicates.
                        userAdapter.clear()
                        merchantAdapter.clear()
                        packageAdapter.clear()
                        withdrawAdapter.clear()
                        // The elvis binds tighter than the comparison, so a null body or null list
                        // counts as size 0. The loop is then skipped, every adapter stays empty
                        // and all four lists are hidden below.
                        if (result?.data?.size ?:0 > 0) {
                            val menus = result?.data
                            // Each server name is overwritten by a fixed label, and each count
                            // comes from the field that matches the path. For example, a menu with
                            // path "/auditBrand" becomes "品牌商家", takes brandMerchantVerifyAlias
                            // and lands in merchantAdapter.
                            menus?.forEach { menu ->
                                when (menu.path) {
                                    "/auditArea" ->{ menu.name = "区域入网"
                                        // A success with a null statistics body leaves the count
                                        // of every matched path empty.
                                        menu.statistics = data?.data?.areaVerifyAlias
                                        // The area entry shares userAdapter with the user, taster
                                        // and logistics entries, so that section shows all four.
                                        userAdapter.add(menu)
                                    }
                                    "/auditUser" ->{ menu.name =  "个人入网"
                                        menu.statistics = data?.data?.userVerifyAlias
                                        userAdapter.add(menu) }
                                    "/auditTaster" ->{ menu.name = "品鉴员"
                                        menu.statistics = data?.data?.brandUserVerifyAlias
                                        userAdapter.add(menu)
                                    }
                                    "/auditLogistics" ->{ menu.name = "专线物流"
                                        menu.statistics = data?.data?.specialLogisticsVerifyAlias
                                        userAdapter.add(menu)
                                    }
                                    "/auditWithdraw" ->{ menu.name ="提现审核"
                                            menu.statistics = data?.data?.userOutCashRecordAlias
                                            withdrawAdapter.add(menu)
                                        }
                                    "/auditRealName" ->{ menu.name ="实名认证"
                                        menu.statistics = data?.data?.realNameAuthRecordAlias
                                        withdrawAdapter.add(menu)
                                    }
                                    "/auditInvoice" ->{ menu.name ="发票审核"
                                        menu.statistics = data?.data?.invoiceVerifyAlias
                                        withdrawAdapter.add(menu)
                                    }
                                    "/auditMerchant" ->{ menu.name = "服务业商家"
                                        menu.statistics = data?.data?.merchantVerifyAlias
                                        merchantAdapter.add(menu)
                                    }
                                    "/auditBrand" ->{ menu.name ="品牌商家"
                                        menu.statistics = data?.data?.brandMerchantVerifyAlias
                                        merchantAdapter.add(menu)
                                    }
                                    "/auditCharity" ->{ menu.name ="慈善大使"
                                        menu.statistics = data?.data?.charitableEmissaryVerifyAlias
                                        merchantAdapter.add(menu)
                                    }
                                    "/auditSupply" ->{ menu.name ="供应链商家"
                                        menu.statistics = data?.data?.supplyVerifyAlias
                                        merchantAdapter.add(menu)
                                    }
                                    "/auditHandicapped" ->{menu.name ="弱势群体"
                                        menu.statistics = data?.data?.disabledVerifyAlias
                                        merchantAdapter.add(menu)
                                    }
                                    "/auditLogisticsShop" ->{
                                        menu.name ="物流商家"
                                        menu.statistics =  data?.data?.logisticsShopVerifyAlias
                                        merchantAdapter.add(menu)
                                    }
                                    "/auditPackage" ->{ menu.name ="套餐审核"
                                        menu.statistics =  data?.data?.merchantPackageVerifyAlias
                                        packageAdapter.add(menu)
                                    }
                                    "/auditProduct" ->{ menu.name ="农业产品"
                                        menu.statistics = data?.data?.agricultureProductsAlias
                                        packageAdapter.add(menu)
                                        // 工业产品 shares the product audit path as a second entry
                                        var industrialProducts = GetLoginUserMobileMenmuVoByMemuPidApi.Bean(name = "工业产品",
                                                                                            path = "/auditProduct",
                                                                                            statistics = data?.data?.industrialProductAlias)
                                        // Both product entries carry the same path, so the package
                                        // click handler tells them apart by name alone.
                                        packageAdapter.add(industrialProducts)
                                    }
                                    else -> {}
                                }
                            }
                        }
                        // Hide a section whose adapter received no entries, so an empty list takes
                        // up no space, and show it again once a reload gives it entries.
                        if (userAdapter.data!=null && userAdapter.data!!.isEmpty()) { binding.userList.visibility = View.GONE } else { binding.userList.visibility = View.VISIBLE }
                        // A null data list counts as not empty here, so the section stays visible.
                        if (merchantAdapter.data!=null&&merchantAdapter.data!!.isEmpty()) {binding.merchantList.visibility = View.GONE } else {binding.merchantList.visibility = View.VISIBLE }
                        if (packageAdapter.data!=null&&packageAdapter.data!!.isEmpty()) {binding.packageList.visibility = View.GONE} else {binding.packageList.visibility = View.VISIBLE}
                        if (withdrawAdapter.data!=null&&withdrawAdapter.data!!.isEmpty()) {binding.withdrawList.visibility = View.GONE} else {binding.withdrawList.visibility = View.VISIBLE}
                    }
                })
            }
        })
    }
    override fun initViews() {
        binding.back.setOnClickListener(object :OnSingleClickListener(){
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
        // The tapped entry's path is passed on as the category to open. The !! throws if an entry
        // arrives without a path.
        userAdapter.setOnItemClickListener{ recyclerView, view, position ->
            AuditManagementTypeListActivity.start(this@AuditManagementActivity,userAdapter.getItem(position).path!!,resultLauncher) }
        binding.userList.adapter = userAdapter
        merchantAdapter.setOnItemClickListener { recyclerView, view, position ->AuditManagementTypeListActivity.start(this@AuditManagementActivity,merchantAdapter.getItem(position).path!!,resultLauncher) }
        binding.merchantList.adapter = merchantAdapter
        packageAdapter.setOnItemClickListener { recyclerView, view, position ->
            if (packageAdapter.getItem(position).path =="/auditProduct"){
                // Both product entries share "/auditProduct", so an extra argument tells them
                // apart. The entry named "农业产品" passes 1, and any other entry with that path, such
                // as the built "工业产品" one, passes 2.
                AuditManagementTypeListActivity.start(this@AuditManagementActivity,packageAdapter.getItem(position).path!!,resultLauncher,if (packageAdapter.getItem(position).name == "农业产品")1 else 2)
            }else{
                // Paths other than "/auditProduct" open with no extra argument.
                AuditManagementTypeListActivity.start(this@AuditManagementActivity,packageAdapter.getItem(position).path!!,resultLauncher)
            }


        }
        binding.packageList.adapter = packageAdapter
        withdrawAdapter.setOnItemClickListener { recyclerView, view, position -> AuditManagementTypeListActivity.start(this@AuditManagementActivity,withdrawAdapter.getItem(position).path!!,resultLauncher)
        }
        binding.withdrawList.adapter = withdrawAdapter
        // The status bar and the title bar are set up only when the status bar is enabled.
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            getTitleBar()?.let { ActivityBarHelper.setTitleBar(this, it) }
        }
    }

    /**
     * As a property initializer this registers during construction, before the activity starts,
     * which registerForActivityResult requires. Declaring it below initViews does not change that
     * order.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
         if(result.resultCode == RESULT_OK) {
             // Only RESULT_OK refetches menus and counts. A cancelled or other result leaves the
             // lists as they were.
             loadData()
         }
    }
}
