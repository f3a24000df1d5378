/*
 * Binds one news row with its title, release time and a rounded cover image loaded by Glide into
 * the recycled view. Tapping the row opens the item's link in a web view titled with the news
 * title.
 */
package com.lanrorio.fragment

import android.widget.ImageView
import android.widget.TextView
import com.lanrorio.R
import com.lanrorio.base.BaseAdapter
import com.lanrorio.model.NewsUpdatesList
import com.lanrorio.utils.GlideRoundTransform
import com.lanrorio.utils.IntentUtils
import com.lanrorio.utils.extension.doOnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder

class NewsUpdatesConvertCallback (val fragment: RepairHomeFragment): BaseAdapter.ConvertCallback<NewsUpdatesList> {

    override fun convert(holder: BaseViewHolder, item: NewsUpdatesList) {
        holder.getView<TextView>(R.id.tvNewsTitle).text = item.title
        holder.getView<TextView>(R.id.tvNewsTime).text = item.releasetime
        val requestOptions = RequestOptions().transform(GlideRoundTransform(fragment.context, 8))
        Glide.with(fragment.context!!)
                .load(item.cover)
                .apply(requestOptions)
                .into(holder.getView<ImageView>(R.id.ivNewsCover))

        holder.itemView.doOnClick {
            // The item's own link is used as given. The store row instead builds its URL and calls
            // startNewWebviewActivity.
            IntentUtils.startWebviewActivity(fragment.context,item.link,item.title)
        }
    }

}
