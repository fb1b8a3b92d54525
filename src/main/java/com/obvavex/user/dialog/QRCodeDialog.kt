/*
 * Shows a dialog whose code layout can be saved as an image to the system album or closed.
 * initView reads the lateinit binding that getBindingView assigns, so getBindingView has to run
 * first.
 */
package com.obvavex.user.dialog

import android.view.LayoutInflater
import android.view.View
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.dialog.BaseDialog
import com.obvavex.base.util.BitmapUtil
import com.obvavex.base.util.file.FileUtil
import com.obvavex.user.databinding.UserDialogCodeBinding

class QRCodeDialog(val activity: BaseActivity): BaseDialog(activity) {
    private lateinit var binding: UserDialogCodeBinding

    override fun initView(view: View) {
        binding.tvSave.setOnClickListener {
            // Captured before the permission prompt, so the saved image is the layout as it looked
            // when tapped.
            val bitmap = BitmapUtil.getViewBitmap(binding.llCode, false)
            activity.checkStoragePermissions{ success->
                if(success){
                    FileUtil.saveSystemAlbum(bitmap = bitmap){ success->
                        activity.showToast(if(success) "已保存到相册，请打开微信识别相册内的二维码" else "照片保存失败")
                        // Closes after either outcome, but only once the save callback has run.
                        dismiss()
                    }
                }
            }
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun getBindingView(inflater: LayoutInflater): View {
        binding = UserDialogCodeBinding.inflate(inflater)
        return binding.root
    }
}
