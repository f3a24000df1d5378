/*
 * Binds one second-hand tool row with its name, type, condition, price and a rounded image, and
 * opens the tool's details screen by its id when the row is tapped.
 */
package com.lanrorio.fragment

import android.widget.ImageView
import android.widget.TextView
import com.lanrorio.R
import com.lanrorio.activity.SecondHandToolsDetailsActivity
import com.lanrorio.base.BaseAdapter
import com.lanrorio.model.SecondHandToolsInfo
import com.lanrorio.utils.GlideRoundTransform
import com.lanrorio.utils.extension.doOnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder

class SecondHandToolsConvertCallback(val fragment: RepairHomeFragment): BaseAdapter.ConvertCallback<SecondHandToolsInfo> {

    override fun convert(holder: BaseViewHolder, item: SecondHandToolsInfo) {
        holder.getView<TextView>(R.id.tvToolsName).text = item.toolName
        holder.getView<TextView>(R.id.tvToolsBrand).text = "型号：" + item.toolType
        holder.getView<TextView>(R.id.tvToolsAge).text = "状况：" + item.toolStatus
        holder.getView<TextView>(R.id.tvToolsPrice).text = item.transactionAmount.toString()
        val requestOptions = RequestOptions().transform(GlideRoundTransform(fragment.context, 8))
        Glide.with(fragment.context!!)
                .load(item.sxdSecondRelations?.getOrNull(0)?.url)
                .apply(requestOptions)
                .into(holder.getView<ImageView>(R.id.ivToolsImg))

        holder.itemView.doOnClick {
            // toolId is checked only when the row is tapped, so a row without an id still binds
            // but needs one before a tap.
            SecondHandToolsDetailsActivity.start(fragment.context,item.toolId!!)
        }
    }

}
