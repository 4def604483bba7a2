/*
 * Lists notice messages through a generated binding. Each Holder keeps its inflated
 * ItemMessageNotificationTemplateDataListBinding and fills the title, content and time from the
 * bean at the position.
 */
package com.calmeno.ssfc.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calmeno.ssfc.app.base.BaseAdapter
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter
import com.calmeno.ssfc.app.databinding.ItemMessageNotificationTemplateDataListBinding
import com.calmeno.ssfc.app.http.api.GetUserUnreadNoticeMessageStatisticsApi

/**
 * The notice messages of one template: title, text and time of each.
 */
class MessageNotificationTemplateAdapter(context: Context) :
    BaseRecyclerAdapter<GetUserUnreadNoticeMessageStatisticsApi.Bean>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter<*>.ViewHolder =
        Holder(ItemMessageNotificationTemplateDataListBinding.inflate(LayoutInflater.from(context), parent, false))

    /**
     * Holder must be inner because the base ViewHolder is an inner class of the adapter, which
     * also gives it getItem. The binding's views are generated fields, so binding does no lookups.
     */
    inner class Holder(private val binding: ItemMessageNotificationTemplateDataListBinding) : ViewHolder(binding.root) {
        override fun onBindView(position: Int) {
            val bean = getItem(position)
            binding.tvTitle.text = bean.temBusName
            binding.tvContent.text = bean.contentText
            binding.tvTime.text = bean.createTime
        }
    }
}
