/*
 * Binds one information-list row. The title, text, author and creation time each go through
 * invalid with 未知 (unknown) as its argument before filling the four text views. The cover image
 * loads through Glide with rounded corners, and a click on the row runs
 * InformationAdapterItemAction, which opens the item's link.
 */
package com.lanrorio.fragment

import android.support.v7.widget.AppCompatTextView
import android.widget.ImageView
import com.lanrorio.R
import com.lanrorio.base.BaseAdapter
import com.lanrorio.model.HomeInformationEntity
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder

internal class InformationAdapterConvert(val fragment: NewRepairFragment) : BaseAdapter.ConvertCallback<HomeInformationEntity> {
    override fun convert(holder: BaseViewHolder, item: HomeInformationEntity) {

        //标题内容
        holder.getView<AppCompatTextView>(R.id.actvTitle)
                .text = item.adtitle.invalid("未知")
        //介绍
        holder.getView<AppCompatTextView>(R.id.actvDesc)
                .text = item.adtext.invalid("未知")
        //作者名称
        holder.getView<AppCompatTextView>(R.id.actvAuthorName)
                .text = item.author.invalid("未知")
        //创建时间
        holder.getView<AppCompatTextView>(R.id.actvAuthorTime)
                .text = item.createtime.invalid("未知")

        //封面
        val requestOptions: RequestOptions = RequestOptions.bitmapTransform(RoundedCorners(6))
        // The !! means the fragment's context must be non-null, so rows should only be bound while
        // the fragment is attached. RoundedCorners(6) rounds the cover with a 6-pixel radius.
        Glide.with(fragment.context!!)
                .load(item.adimagesrc.invalid())
                .apply(requestOptions)
                .into(holder.getView<ImageView>(R.id.acivCover))

        //跳转逻辑
        holder.itemView.doOnClick(InformationAdapterItemAction(this, item));
    }
}
