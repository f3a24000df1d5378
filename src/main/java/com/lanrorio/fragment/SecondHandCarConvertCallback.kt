/*
 * Binds one used-car row and opens its details page when the row is tapped. Brand, location and
 * price come straight from the item. The first entry of audioFilesList serves as the row image.
 * The whole item is handed to UsedCarDetailsHelper before the details activity starts, and the
 * activity itself receives only the id as a string.
 */
package com.lanrorio.fragment

import android.widget.ImageView
import android.widget.TextView
import com.lanrorio.R
import com.lanrorio.base.BaseAdapter
import com.lanrorio.sucore.activity.NewUsedCarDetailsActivity
import com.lanrorio.sucore.activity.UsedCarDetailsHelper
import com.lanrorio.sucore.entity.UsedCar
import com.lanrorio.utils.GlideRoundTransform
import com.lanrorio.utils.extension.doOnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder

class SecondHandCarConvertCallback (val fragment: RepairHomeFragment): BaseAdapter.ConvertCallback<UsedCar> {

    override fun convert(holder: BaseViewHolder, item: UsedCar) {

        holder.getView<TextView>(R.id.tvCarName).text =  item.brand
        holder.getView<TextView>(R.id.tvCarAddress).text =  item.location
        holder.getView<TextView>(R.id.tvCarPrice).text =  item.price
        // Age and mileage are joined by a slash with a fixed unit suffix, so carAge 3 and
        // kilometers 5.2 give "3 / 5.2万公里".
        holder.getView<TextView>(R.id.tvCarAge).text =  "${item.carAge} / ${item.kilometers}万公里"

        // With a null or empty list no request runs, and the recycled view's image is cleared.
        if(item.audioFilesList!=null && item.audioFilesList!!.isNotEmpty()) {
            val requestOptions = RequestOptions().transform(GlideRoundTransform(fragment.context, 8))
            Glide.with(fragment.context!!)
                    .load(item.audioFilesList?.get(0))
                    .apply(requestOptions)
                    .into(holder.getView<ImageView>(R.id.ivCarImg))
        } else {
            // Clearing Glide's request on the view stops an earlier load, started when the view
            // showed another row, from filling it later.
            Glide.with(fragment.context!!).clear(holder.getView<ImageView>(R.id.ivCarImg))
            holder.getView<ImageView>(R.id.ivCarImg).setImageDrawable(null)
        }

        holder.itemView.doOnClick {
            // This call must come before open so the details are in place when the activity reads
            // them.
            UsedCarDetailsHelper.setDetails(item)
            NewUsedCarDetailsActivity.open(fragment.context!!, item.id.toString())
        }
    }

}
