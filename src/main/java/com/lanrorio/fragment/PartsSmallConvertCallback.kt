/*
 * Binds a ButtonEntity to a small parts row. It loads imagesrc with a GlideRoundTransform into the
 * ic_home_small_parts_bg ImageView. Tapping anywhere on the row passes the item's jump type, id,
 * url, name and param to the fragment's buttonJumpClick.
 */
package com.lanrorio.fragment

import com.lanrorio.R
import com.lanrorio.base.BaseAdapter
import com.lanrorio.model.ButtonEntity
import com.lanrorio.utils.GlideRoundTransform
import com.lanrorio.utils.extension.doOnClick
import com.lanrorio.utils.extension.invalid
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder
import android.widget.ImageView

class PartsSmallConvertCallback(private val fragment: RepairHomeFragment) :
    BaseAdapter.ConvertCallback<ButtonEntity> {
    /**
     * If jumptype is absent the click sends 1, and if id is absent it sends 0, so buttonJumpClick
     * never receives null numbers.
     */
    override fun convert(holder: BaseViewHolder, item: ButtonEntity) {
        GlideRoundTransform(fragment.context, 8).let {
            val options = RequestOptions().transform(it)
            // The context non-null assertion means the fragment must still be attached when the
            // row binds.
            Glide.with(fragment.context!!).load(item.imagesrc).apply(options)
                .into(holder.getView<ImageView>(R.id.ic_home_small_parts_bg))
        }
        // 设置监听
        holder.itemView.doOnClick {
            // 按钮跳转
            fragment.buttonJumpClick(
                item.jumptype ?: 1,
                item.id ?: 0,
                item.url.invalid(),
                item.name.invalid(),
                item.param.invalid()
            )
        }
    }
}
