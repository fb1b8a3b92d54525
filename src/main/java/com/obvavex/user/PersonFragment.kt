/*
 * Shows the logged-in user's profile page: ID, masked phone number, total income, an invite code
 * for lead users, and buttons to log out, copy the code, open the service QR dialog and go to
 * withdrawal. The view is built once, on the first resume. Income and invite code load from
 * UserApi only when Constants reports an invite state, and again whenever the bindInvite event
 * fires. Each later show call refreshes only the income.
 */
package com.obvavex.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obvavex.base.app.BaseFragment
import com.obvavex.base.components.EventBus
import com.obvavex.base.library.Contexts
import com.obvavex.base.model.Constants
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.UserConfig
import com.obvavex.base.model.entity.SimpleResult
import com.obvavex.base.util.CommUtil
import com.obvavex.user.databinding.UserFramentPersonBinding
import com.obvavex.user.dialog.QRCodeDialog
import com.obvavex.user.model.UserApi
import com.obvavex.user.model.entity.EarnEntity
import com.obvavex.user.model.entity.UserRecommendEntity

class PersonFragment : BaseFragment() {

    private var isCreate = false
    /**
     * Inflated on first access and then reused, so onCreateView and every later use see the same
     * view tree.
     */
    private val binding: UserFramentPersonBinding by lazy {
        UserFramentPersonBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity!!.setStatusBarAlphaForView(binding.vEmpty, false)
    }

    override fun onResume() {
        super.onResume()
        // isCreate stops the listeners and the event delegate from being added again on later
        // resumes.
        if (!isCreate) {
            initView()
        }
    }

    private fun initView() {
        isCreate = true
        binding.tvId.text = "用户ID:${UserConfig.userInfo.productUserId}"
        if (!UserConfig.userInfo.mobile.isBlank()) {
            // Keeps the first three and last four digits, so 13812345678 shows as 138****5678. The
            // number needs at least four characters, or substring throws.
            binding.tvPhone.text = "手机号：${
                UserConfig.userInfo.mobile.substring(
                    0,
                    3
                )
            }****${
                UserConfig.userInfo.mobile.substring(
                    UserConfig.userInfo.mobile.length - 4,
                    UserConfig.userInfo.mobile.length
                )
            }"
        }
        binding.tvOut.setOnClickListener {
            showConfirmDialog("确定要退出当前账号？") {
                // The account is logged out only when the dialog reports confirmation.
                if (it) {
                    UserConfig.logout()
                }
            }
        }
        binding.tvCopy.setOnClickListener {
            Contexts.copyToClip(binding.tvInvite.text.toString())
            showToast("邀请码已复制")
        }
        binding.llService.setOnClickListener {
            QRCodeDialog(baseActivity!!).show()
        }
        binding.llIncome.setOnClickListener { WithdrawActivity.start(baseActivity!!) }
        // Fires after an invite is bound, so income and code load even if the invite state was off
        // when the view was built.
        addDelegate(EventBus.bindInvite) { i, objects ->
            initIncome()
            initInviteCode()
        }
        if (Constants.getInviteState()) {
            initIncome()
            initInviteCode()
        }
    }

    override fun show() {
        if (Constants.getInviteState()) {
            initIncome()
        }
    }

    private fun initIncome() {
        UserApi.get().getIncome(object : ResultObserver<SimpleResult<EarnEntity>>() {
            override fun onResponse(result: SimpleResult<EarnEntity>) {
                if (result.notEmpty) {
                    binding.tvAmount.text = CommUtil.getYuan(result.body!!.totalIncome).toString()
                }
            }
        })
    }

    private fun initInviteCode() {
        UserApi.get().getCode(object : ResultObserver<SimpleResult<UserRecommendEntity>>() {
            override fun onResponse(result: SimpleResult<UserRecommendEntity>) {
                if (result.notEmpty) {
                    // Only big or small lead users get the code row made visible; for everyone
                    // else it keeps its layout visibility.
                    if (result.body!!.isBigLead() || result.body!!.isSmallLead()) {
                        binding.tvInvite.text = result.body!!.invitationCode
                        binding.llCode.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

}
