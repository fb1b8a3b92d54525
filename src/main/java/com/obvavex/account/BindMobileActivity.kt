/*
 * Binds a mobile number to the signed-in user. Two text watchers enable the get-code button only
 * for a valid number with no countdown running, and the confirm button only for a valid number
 * plus a six-character code. Requesting a code goes through LoginViewModel; a true result starts a
 * 60-second countdown held in timer. Confirming calls AccountApi.bindPhone, and on response writes
 * the number into UserConfig.userInfo and closes. cancelTimer ends the countdown and also runs
 * from onDestroy.
 */
package com.obvavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.obvavex.account.databinding.AccActivityBindMobileBinding
import com.obvavex.account.model.AccountApi
import com.obvavex.account.viewmodel.LoginViewModel
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.BaseResult
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil

class BindMobileActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BindMobileActivity::class.java))
        }
    }

    /**
     * Non-null only while a countdown runs; the mobile watcher reads it so that editing the number
     * cannot re-enable the get-code button mid-countdown.
     */
    private var timer: CountDownTimer? = null
    private val viewModel: LoginViewModel by viewModels()
    lateinit var binding: AccActivityBindMobileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccActivityBindMobileBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        setStatusBarAlphaForView(binding.vEmpty)

        binding.etMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // For example, a valid number typed while the timer is running still leaves the
                // button disabled, because timer is not null.
                binding.btnGetCode.isSuperDisable =
                    !(timer == null && StringUtil.isMobile(s.toString()))
                binding.btnOK.isSuperDisable = !(StringUtil.isMobile(s.toString())
                        && binding.etCode.text.toString().length == 6)
                if (!binding.btnOK.isSuperDisable) binding.btnOK.bgLevel = 0
            }
        })
        binding.btnGetCode.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            if (StringUtil.isMobile(mobile)) sendSmsCode(mobile)
        }
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Same rule as in the mobile watcher, so a change to either field brings the
                // confirm button up to date.
                binding.btnOK.isSuperDisable = !(StringUtil.isMobile(binding.etMobile.text.toString())
                        && binding.etCode.text.toString().length == 6)
                if (!binding.btnOK.isSuperDisable) binding.btnOK.bgLevel = 0
            }
        })
        binding.btnOK.setOnClickListener {
            startLoading()
            AccountApi.bindPhone(binding.etMobile.text.toString(),
                binding.etCode.text.toString(),
                object : ResultObserver<BaseResult>() {
                    override fun onResponse(result: BaseResult) {
                        stopLoading()
                        // The number is read from the field when the response arrives, not when
                        // the request was sent, and the edited userInfo is assigned back through
                        // the UserConfig setter.
                        val userInfo = UserConfig.userInfo
                        userInfo.mobile = binding.etMobile.text.toString()
                        UserConfig.userInfo = userInfo
                        showToast("手机号绑定成功")
                        finish()
                    }
                })
        }
    }

    private fun sendSmsCode(mobile: String) {
        // Registers the observer only once, so repeated taps do not stack observers that would
        // each start another countdown.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this) { it ->
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    binding.btnGetCode.isSuperDisable = true
                    // Tick every second for 60 seconds, showing the remaining time
                    timer = CommUtil.runTimer(1000, 60) {
                        // it counts finished ticks, so tick 15 shows "45s"; at tick 60 the
                        // countdown ends.
                        binding.btnGetCode.text = "${60 - it}s"
                        if (it >= 60) cancelTimer()
                    }
                }
            }
        }
        viewModel.sendSmsCode(mobile)
    }

    /**
     * Re-enables the button directly, then clears timer so the mobile watcher may enable it again
     * later.
     */
    private fun cancelTimer() {
        timer?.apply {
            cancel()
            binding.btnGetCode.isSuperDisable = false
            binding.btnGetCode.text = "重新发送"
        }
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that ticks no longer update the button after the screen is gone.
        cancelTimer()
    }
}
