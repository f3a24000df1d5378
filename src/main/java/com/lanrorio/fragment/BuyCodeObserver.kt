/*
 * Reacts to a one-time Result<Int> response for a home-screen button. When its data is 0, it
 * builds and shows the key purchase dialog with fixed title, validity, description and notice
 * texts. In any other case it forwards the button's stored jump settings to the fragment's
 * buttonJumpClick.
 */
package com.lanrorio.fragment

import android.app.Dialog
import com.lanrorio.model.ButtonEntity
import com.lanrorio.presenter.zdw.ObserverOnce
import com.lanrorio.sucore.dialog.BuyKeyDialog
import com.lanrorio.utils.extension.invalid
import com.lanrorio.vo.Result

class BuyCodeObserver(private val fragment: RepairHomeFragment,private val item: ButtonEntity) : ObserverOnce<Result<Int>>() {
    override fun onResponse(result: Result<Int>?) {
        // A null result or null data does not equal 0, so either case takes the jump branch.
        if (result?.data == 0) {
            BuyKeyDialog.getInstace().apply {
                setTitle("购买学院钥匙")
                setValidityPeriod("有效期：即解锁购买日起有效期为一年")
                setPublicationsNum(
                    "卡车行业是全球物流和运输领域的支柱之一，卡车司机的需求也越来越高，卡车维修技师是卡车行业中不可或缺的一部分。兄弟学院是平台专为为其注册的维修技师提供学习资源、资料查阅、技能培训等功能，以此来帮助大家不断提升技能。")
                setNeeding("注意事项：在有效期内不限制兄弟学院使用次数，有效期截止将收回兄弟学院钥匙，再次购买后兄弟学院即可恢复使用")
                setListener(object : BuyKeyDialog.IBuyKeyDialogListener {
                    override fun buy(dialog: Dialog?) {
                        // Passes fixed arguments to the fragment's handleBuyKey, then closes the
                        // dialog. The cancel handler leaves the dialog as it is.
                        fragment.handleBuyKey("2", "19.9")
                        dialog?.dismiss()

                    }

                    override fun cancel(dialog: Dialog?) {
                    }

                })
                create(fragment.context)

            }
        } else {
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
