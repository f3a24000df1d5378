/*
 * Binds one accessories-store row on the repair home screen: store name, business content,
 * location and a rounded cover image loaded by Glide, plus two tap actions. Tapping the phone area
 * opens the dialer with the store's number filled in. Tapping the row builds a store-details web
 * page URL from the locally stored user's mobile and coordinates plus the store id. Every path
 * needs the owning fragment to be attached, because its context is read with a non-null assertion.
 */
package com.lanrorio.fragment

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.AppCompatTextView
import android.widget.ImageView
import android.widget.LinearLayout
import com.lanrorio.R
import com.lanrorio.api.HttpApi
import com.lanrorio.base.BaseAdapter
import com.lanrorio.dao.UserModelDao
import com.lanrorio.model.AccessoriesStoreEntity
import com.lanrorio.utils.GlideRoundTransform
import com.lanrorio.utils.IntentUtils
import com.lanrorio.utils.extension.doOnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseViewHolder

class AccessoriesStoreConvertCallback(val fragment:RepairHomeFragment): BaseAdapter.ConvertCallback<AccessoriesStoreEntity> {

    override fun convert(holder: BaseViewHolder, item: AccessoriesStoreEntity) {
        val tvStoreName:AppCompatTextView = holder.getView(R.id.tvStoreName)
        tvStoreName.text = item.nickname

        val tvStoreDist:AppCompatTextView = holder.getView(R.id.tvStoreDist)
        tvStoreDist.text = item.businessContent

        val tvStoreAddress:AppCompatTextView = holder.getView(R.id.tvStoreAddress)
        tvStoreAddress.text = item.location

        val requestOptions = RequestOptions().transform(GlideRoundTransform(fragment.context, 8))
        Glide.with(fragment.context!!)
                .load(item.imageSrc)
                .apply(requestOptions)
                .into(holder.getView<ImageView>(R.id.ivAccessories))

        //拨打电话
        holder.getView<LinearLayout>(R.id.llTel).setOnClickListener {
            val intent = Intent()
            val data = Uri.parse("tel:" + item.mobile)
            // The dial action only opens the dialer with the number filled in and places no call
            // itself.
            intent.action = "android.intent.action.DIAL"
            intent.data = data
            fragment.context!!.startActivity(intent)
        }

        holder.itemView.doOnClick {
            // The user record is read when the row is tapped, not when it is bound, so later
            // changes to the stored location are picked up.
            val userModel = UserModelDao.queryUserVO()
            // For example, mobile M, lat 30.5, lng 114.3 and id 7 give the base URL followed by
            // ?mobile=M&lat=30.5&lng=114.3&id=7.
            val url = HttpApi.home_Store_Details_H5 + "?mobile=" + userModel.mobile + "&lat=" + userModel.latitude + "&lng=" + userModel.longitude + "&id=" + item.id
            IntentUtils.startNewWebviewActivity(fragment.context, url, item.nickname)
        }
    }

}
