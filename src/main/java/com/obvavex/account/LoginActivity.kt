/*
 * Runs a login screen where the user signs in with a mobile number and an SMS code. Creating the
 * screen shows a forced-offline dialog when the isKick extra is set, then wires the buttons.
 * Requesting a code attaches one observer to the view model's SMS result and then asks the view
 * model to send. A successful send starts a countdown that keeps the code button disabled. Login
 * checks its inputs before calling the view model, and a non-null result opens the home page and
 * closes this screen.
 */
package com.obvavex.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import com.obvavex.account.databinding.AccActivityLoginBinding
import com.obvavex.account.viewmodel.LoginViewModel
import com.obvavex.base.app.BaseActivity
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.UserConfig
import com.obvavex.base.module.PageRouter
import com.obvavex.base.util.CommUtil
import com.obvavex.base.util.StringUtil

class LoginActivity : BaseActivity() {

    private lateinit var binding: AccActivityLoginBinding

    private val viewModel by viewModels<LoginViewModel>()

    /**
     * Holds the running countdown so cancelTimer can stop it; it is null while no countdown runs.
     */
    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarAlphaForView(binding.vEmpty, false)

        // The dialog tells the user that the account signed in on another device, which forced
        // this one offline.
        if (intent.getBooleanExtra("isKick", false)) {
            showStrongDialog("您的账号在另一台设备上登录，您被迫下线")
        }

        initQuickArea()

        // The server switch is only offered in non-release builds
        if (!Constants.isRelease()) {
            binding.tvSwitch.visibility = View.VISIBLE
            binding.tvSwitch.setOnClickListener {
                UserConfig.switchServer(null)
            }
        }else{
            binding.tvSwitch.visibility = View.GONE
        }
    }


    private fun initQuickArea() {
        binding.ivClose.setOnClickListener {
            binding.etMobile.text.clear()
        }
        binding.btnGetCode.setOnClickListener {
            val mobile = binding.etMobile.text.toString()
            if (StringUtil.isMobile(mobile)) {
                sendSmsCode(mobile)
            } else {
                showToast("请输入正确的手机号码")
            }
        }
        binding.btnOK.setOnClickListener {
            // The checks run in order: number, then code, then the agreement checkbox. The first
            // failure shows a toast and returns, so login is called only when all three pass.
            if (!StringUtil.isMobile(binding.etMobile.text.toString())) {
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            if (binding.etCode.text.toString().isBlank()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            if (binding.cbAgree.isChecked.not()) {
                showToast("请勾选同意以下协议")
                return@setOnClickListener
            }
            viewModel.login(binding.etMobile.text.toString(), binding.etCode.text.toString()) {
                // A null result leaves the user on this screen.
                if (it != null) {
                    PageRouter.openMainPageToHome(this)
                    finish()
                }
            }
        }
        binding.tvProtocol.setOnClickListener {
            PageRouter.openUserProtocolPage(this)
        }
    }

    private fun sendSmsCode(mobile: String) {
        // The observer is attached only once per activity. Later taps only trigger a new send and
        // do not stack duplicate toasts or timers.
        if (!viewModel.smsCodeResult.hasObservers()) {
            viewModel.smsCodeResult.observe(this) {
                if (it) {
                    showToast("验证码已发送，请注意查收")
                    binding.btnGetCode.setSuperDisable(true)
                    // With times at 15 the label reads 45s. Once times reaches 60, cancelTimer
                    // re-enables the button and shows the resend text.
                    timer = CommUtil.runTimer(1000L, 60) { times ->
                        binding.btnGetCode.text = "${60 - times}s"
                        if (times >= 60) {
                            cancelTimer()
                        }
                    }
                }
            }
        }
        viewModel.sendSmsCode(mobile)
    }

    private fun cancelTimer(){
        // The button is restored only if a countdown existed. Calling this from onDestroy with no
        // timer changes nothing visible.
        if (timer != null) {
            timer?.cancel()
            binding.btnGetCode.setSuperDisable(false)
            binding.btnGetCode.text = "重新发送"
        }
        timer = null

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching the views of a destroyed screen.
        cancelTimer()
    }


    companion object {

        fun start(context: Context, isKick: Boolean = false) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("isKick", isKick)
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context.
            // It is added only when the caller passes the context returned by
            // Contexts.getContext().
            if (context == Contexts.getContext()) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

}
