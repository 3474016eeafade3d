/*
 * Shows waste-dispose records in a BaseQuickAdapter list using a data-binding layout, and passes
 * each row tap to one optional callback. onCreateViewHolder inflates the binding and wraps it in
 * ItemViewHolder. convert then sets itemData on that binding. itemClickListener stores the
 * callback that taps use.
 */
package com.tormeria.nuringcare.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tormeria.nuringcare.R
import com.tormeria.nuringcare.databinding.ItemWasteDisposeBinding
import com.tormeria.nuringcare.entity.res.WasteDisposeRecordListItem

class WasteDisposeRecordAdapter(data: List<WasteDisposeRecordListItem>) :
    BaseQuickAdapter<WasteDisposeRecordListItem, WasteDisposeRecordAdapter.ItemViewHolder>(data){

    /**
     * Keeps the binding so convert can set itemData without looking up views.
     */
    inner class ItemViewHolder(val bind: ItemWasteDisposeBinding): BaseViewHolder(bind.root)

    private var itemClick: ((WasteDisposeRecordListItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val bind = DataBindingUtil.inflate<ItemWasteDisposeBinding>(LayoutInflater.from(parent.context),
            R.layout.item_waste_dispose,parent,false)
        return ItemViewHolder(bind)
    }

    override fun convert(helper: ItemViewHolder, item: WasteDisposeRecordListItem) {
        helper.bind.itemData = item
        // The listener is set again on each bind because holders are reused for other items.
        // itemClick is read when the tap happens, so a callback registered after binding still
        // works, and a tap does nothing while it is null.
        helper.itemView.setOnClickListener { itemClick?.invoke(item) }
    }

    fun itemClickListener(click: (WasteDisposeRecordListItem) -> Unit){
        this.itemClick = click
    }
}
