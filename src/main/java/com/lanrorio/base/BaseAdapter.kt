/*
 * Lets row binding be supplied from outside: convert hands each holder and item to the callback
 * given through setCallback.
 */
package com.lanrorio.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

open class BaseAdapter<T, VH : BaseViewHolder>(layoutId: Int) : BaseQuickAdapter<T, VH>(layoutId) {
 private lateinit var callback: ConvertCallback<T>
 fun setCallback(callback: ConvertCallback<T>) { this.callback = callback }
 fun interface ConvertCallback<T> {
  fun convert(holder: BaseViewHolder, item: T)
 }

 /**
  * setCallback must be called before any row binds, since reading the unset lateinit callback
  * throws.
  */
 override fun convert(holder: VH, item: T) {
  callback.convert(holder,item)
 }
}
