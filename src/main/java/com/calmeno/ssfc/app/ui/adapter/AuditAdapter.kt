package com.calmeno.ssfc.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.base.BaseAdapter
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter
import com.calmeno.ssfc.app.databinding.ItemAuditMenuManagementBinding
import com.calmeno.ssfc.app.http.api.GetLoginUserMobileMenmuVoByMemuPidApi

/**
 * One section of the review home: a grid of review kinds (menu entries), each with its name and
 * the count waiting for review.
 */
class AuditAdapter(context: Context) : BaseRecyclerAdapter<GetLoginUserMobileMenmuVoByMemuPidApi.Bean>(context) {

    init {
        data = ArrayList()
    }

    override fun generateDefaultLayoutManager(context: Context): RecyclerView.LayoutManager =
        GridLayoutManager(context, 4)

    /** Empties the section before it is filled again. */
    fun clear() = clearData()

    /** Adds one review kind at the end. */
    fun add(item: GetLoginUserMobileMenmuVoByMemuPidApi.Bean) = addItem(item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter<*>.ViewHolder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_audit_menu_management, parent, false))

    inner class Holder(private val binding: ItemAuditMenuManagementBinding) : ViewHolder(binding.root) {
        override fun onBindView(position: Int) {
            binding.bean = getItem(position)
            binding.executePendingBindings()
        }
    }
}
