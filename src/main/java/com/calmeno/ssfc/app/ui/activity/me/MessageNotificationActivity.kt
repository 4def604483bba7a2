/*
 * Shows the user's message templates and opens a template's detail list when one is tapped. The
 * detail screen is started through resultLauncher, and a RESULT_OK reply reloads the templates, so
 * the list shows what changed there. MessageAdapter holds the fetched beans and binds each one to
 * its item layout through data binding.
 */
package com.calmeno.ssfc.app.ui.activity.me

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.calmeno.ssfc.app.util.ActivityBarHelper
import com.calmeno.ssfc.app.base.BaseActivity
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback
import com.calmeno.ssfc.app.R
import com.calmeno.ssfc.app.http.api.GetMyMessageTemplateDataListApi
import com.calmeno.ssfc.app.http.model.HttpData
import com.calmeno.ssfc.app.databinding.ActivityMessageNotificationBinding
import com.calmeno.ssfc.app.util.OnSingleClickListener
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calmeno.ssfc.app.base.BaseAdapter
import com.calmeno.ssfc.app.base.BaseRecyclerAdapter
import com.calmeno.ssfc.app.databinding.ItemMessageNotificationBinding

class MessageNotificationActivity : BaseActivity() {
    private var binding: ActivityMessageNotificationBinding? = null
    private val adapterHolder by lazy { MessageAdapter(getActivity()) }

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                reload()
            }
        }

    companion object {
        /**
         * Starts the screen with no extras; everything it shows is fetched in loadTemplates.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MessageNotificationActivity::class.java))
        }
    }

    /**
     * The content view is set in initView through DataBindingUtil, so no layout id is given here.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Also called by resultLauncher after the detail screen returns RESULT_OK.
     */
    override fun reload() {
        loadTemplates()
    }

    override fun initView() {
        binding = DataBindingUtil.setContentView(
            getActivity(),
            R.layout.activity_message_notification
        )

        // Passes the tapped template's templateBusIdField and the launcher, so the detail screen's
        // result comes back to resultLauncher.
        adapterHolder.setOnItemClickListener { _, _, position ->
            MessageNotificationTemplateDataListActivity.start(
                this, getAdapter()
                    .getItem(position)
                    .templateBusIdField,
                resultLauncher
            )
        }

        binding!!.recyclerView.adapter = adapterHolder

        if (isStatusBarEnabled()) {
            getStatusBarConfig().init()
            getTitleBar()?.let { ActivityBarHelper.setTitleBar(this, it) }
        }
        binding!!.backButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                finish()
            }
        })
    }

    private fun loadTemplates() {
        EasyHttp.get(this)
            .api(GetMyMessageTemplateDataListApi())
            .request(object : HttpCallback<HttpData<List<GetMyMessageTemplateDataListApi.Bean>>>(this) {
                // A reply with data replaces the whole list; null data leaves the current rows as
                // they are.
                override fun onSucceed(result: HttpData<List<GetMyMessageTemplateDataListApi.Bean>>) {
                    if (result.data != null) {
                        getAdapter().setList(result.data!!)
                        getAdapter().notifyDataSetChanged()
                    }
                }
            })
    }

    fun getBinding(): ActivityMessageNotificationBinding? {
        return binding
    }

    /**
     * Returns the same lazily built instance as adapterHolder.
     */
    fun getAdapter(): MessageAdapter {
        return adapterHolder
    }

    fun setBinding(binding: ActivityMessageNotificationBinding?) {
        this.binding = binding
    }

    /** The message templates: name, latest text and unread count of each. */
    class MessageAdapter(context: Context) :
        BaseRecyclerAdapter<GetMyMessageTemplateDataListApi.Bean>(context) {

        /**
         * Replaces the data with a new mutable copy of the list; the caller must notify the
         * adapter afterwards, as loadTemplates does.
         */
        fun setList(list: List<GetMyMessageTemplateDataListApi.Bean>) {
            data = list.toMutableList()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapter<*>.ViewHolder =
            Holder(ItemMessageNotificationBinding.inflate(LayoutInflater.from(context), parent, false))

        inner class Holder(private val binding: ItemMessageNotificationBinding) : ViewHolder(binding.root) {
            // Pending bindings run at once, so a recycled row shows its new bean before it is
            // drawn.
            override fun onBindView(position: Int) {
                binding.bean = getItem(position)
                binding.executePendingBindings()
            }
        }
    }
}
