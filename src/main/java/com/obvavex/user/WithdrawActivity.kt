/*
 * Shows the user's withdrawable amount and total income, fetched once from UserApi when the screen
 * is created. The withdraw button is routed by role: commanders get the service QR dialog, and
 * everyone else gets a toast telling them to contact their team leader.
 */
package com.obvavex.user

import android.content.Intent
import android.os.Bundle
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.user.databinding.UserActivityWithdrawBinding
import com.obvavex.user.dialog.QRCodeDialog
import com.obvavex.user.model.UserApi
import com.obvavex.user.model.entity.EarnEntity

class WithdrawActivity : BaseActivity(){

    companion object{
        /**
         * Takes a BaseActivity rather than any Context, so it can only be launched from an
         * activity.
         */
        fun start(context: BaseActivity){
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }

    private val binding:UserActivityWithdrawBinding by lazy {
        UserActivityWithdrawBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty, false)
        // The response fills both fields with yuan values from CommUtil.getYuan; on an empty
        // result they keep their layout text.
        UserApi.get().getIncome(object : ResultObserver<SimpleResult<EarnEntity>>() {
            override fun onResponse(result: SimpleResult<EarnEntity>) {
                if (result.notEmpty){
                    binding.tvAmount.text = CommUtil.getYuan(result.body!!.income).toString()
                    binding.tvIncome.text = CommUtil.getYuan(result.body!!.totalIncome).toString()
                }
            }
        })
        binding.tvWithdraw.setOnClickListener {
            if (Constants.isCommander()) {
                QRCodeDialog(this).show()
            }else{
                showToast("请联系团长进行提现")
            }
        }
    }
}
