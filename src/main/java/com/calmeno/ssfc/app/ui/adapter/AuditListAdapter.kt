package com.calmeno.ssfc.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.calmeno.ssfc.app.BR
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.base.BaseAdapter
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter
import com.calmeno.ssfc.app.http.api.GetAdminRemitListApi
import com.calmeno.ssfc.app.http.api.GetBrandUserInNetworkApplyVerifyListApi
import com.calmeno.ssfc.app.http.api.GetDisabledMessengerVerifyListApi
import com.calmeno.ssfc.app.http.api.GetDisabledVerifyListApi
import com.calmeno.ssfc.app.http.api.GetListYunMerchantPackageDataVoApi
import com.calmeno.ssfc.app.http.api.GetNetworkApprovalOrControlUserListDataApi
import com.calmeno.ssfc.app.http.api.GetSpecialInNetworkApplyForVerifyListApi
import com.calmeno.ssfc.app.http.api.GetSupplyInNetworkApplyForInfoListDataApi
import com.calmeno.ssfc.app.http.api.GetUserInNetworkApplyVerifyListApi
import com.calmeno.ssfc.app.http.api.GetUserInvoiceVerifyListApi
import com.calmeno.ssfc.app.http.api.QueryAreaInNetworkInfoListApi
import com.calmeno.ssfc.app.http.api.QueryBrandMerchantVerifyListApi
import com.calmeno.ssfc.app.http.api.QueryLogisticsMerchantVerifyListApi
import com.calmeno.ssfc.app.http.api.QueryMerchantVerifyListApi
import com.calmeno.ssfc.app.http.api.UserAttestationVerifyQueryApi

/**
 * A list of applications of one kind on the review list screen: each row is a data-binding
 * layout given the row's bean, with its pass and reject buttons (btn_pass, btn_reject).
 */
abstract class AuditListAdapter<T>(context: Context, @LayoutRes private val layoutId: Int) :
    BaseRecyclerAdapter<T>(context) {

    init {
        data = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter<*>.ViewHolder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false))

    /** Calls the listener when a row is tapped. */
    fun setOnItemClick(listener: OnItemClickListener) = setOnItemClickListener(listener)

    /** Calls the listener when the view with this id inside a row is tapped. */
    fun setOnChildClick(@IdRes id: Int, listener: OnChildClickListener) = setOnChildClickListener(id, listener)

    /** Empties the list (a first page replaces what was shown). */
    fun clearItems() = clearData()

    /** Appends a page of rows. */
    fun addItems(items: List<T>) = addData(items)

    inner class Holder(private val binding: ViewDataBinding) : ViewHolder(binding.root) {
        override fun onBindView(position: Int) {
            binding.setVariable(BR.bean, getItem(position))
            binding.executePendingBindings()
        }
    }
}

/** Area network applications (区域入网). */
class AreaAccessAdapter(context: Context) :
    AuditListAdapter<QueryAreaInNetworkInfoListApi.Bean>(context, R.layout.item_audit_management_type1)

/** Personal network applications (个人入网). */
class PersonalAccessAdapter(context: Context) :
    AuditListAdapter<GetUserInNetworkApplyVerifyListApi.Bean>(context, R.layout.item_audit_management_type2)

/** Appraiser (brand user) applications (品鉴员). */
class AppraiserAdapter(context: Context) :
    AuditListAdapter<GetBrandUserInNetworkApplyVerifyListApi.Bean>(context, R.layout.item_audit_management_type3)

/** Special-line logistics applications (专线物流). */
class DedicatedLineAdapter(context: Context) :
    AuditListAdapter<GetSpecialInNetworkApplyForVerifyListApi.Bean>(context, R.layout.item_audit_management_type4)

/** Withdrawals (提现审核). */
class WithdrawAdapter(context: Context) :
    AuditListAdapter<GetAdminRemitListApi.Bean>(context, R.layout.item_audit_management_type5)

/** Real-name authentications (实名认证). */
class RealNameAdapter(context: Context) :
    AuditListAdapter<UserAttestationVerifyQueryApi.Bean>(context, R.layout.item_audit_management_type6)

/** Invoice applications (发票审核). */
class InvoiceAdapter(context: Context) :
    AuditListAdapter<GetUserInvoiceVerifyListApi.Bean>(context, R.layout.item_audit_management_type7)

/** Service merchants and their pending updates (服务业商家). */
class AuditMerchantAdapter(context: Context) :
    AuditListAdapter<QueryMerchantVerifyListApi.Bean>(context, R.layout.item_audit_management_type8)

/** Brand merchants (品牌商家). */
class BrandMerchantAdapter(context: Context) :
    AuditListAdapter<QueryBrandMerchantVerifyListApi.Bean>(context, R.layout.item_audit_management_type9)

/** Charity ambassadors (慈善大使). */
class CharityAdapter(context: Context) :
    AuditListAdapter<GetDisabledMessengerVerifyListApi.Bean>(context, R.layout.item_audit_management_type10)

/** Supply-chain merchants (供应链商家). */
class AuditSupplyChainAdapter(context: Context) :
    AuditListAdapter<GetSupplyInNetworkApplyForInfoListDataApi.Bean>(context, R.layout.item_audit_management_type11)

/** Disadvantaged groups (弱势群体). */
class DisadvantagedAdapter(context: Context) :
    AuditListAdapter<GetDisabledVerifyListApi.Bean>(context, R.layout.item_audit_management_type12)

/** Logistics merchants (物流商家). */
class LogisticsMerchantAdapter(context: Context) :
    AuditListAdapter<QueryLogisticsMerchantVerifyListApi.Bean>(context, R.layout.item_audit_management_type13)

/** Merchant packages (套餐审核). */
class PackageAdapter(context: Context) :
    AuditListAdapter<GetListYunMerchantPackageDataVoApi.Bean>(context, R.layout.item_audit_management_type14)

/** Agricultural and industrial products (农业产品, 工业产品). */
class ProductAdapter(context: Context) :
    AuditListAdapter<GetNetworkApprovalOrControlUserListDataApi.Bean>(context, R.layout.item_audit_management_type15)
