/*
 * Ties a home-screen fragment and its view binding together and tracks visibility: show clears the
 * stop flag and hide sets it.
 */
package com.obvavex.main.presenter

import com.obvavex.base.app.BaseFragment
import com.obvavex.base.model.ResultObserver
import com.obvavex.base.model.entity.PageResult
import com.obvavex.base.model.entity.UserInfoEntity
import com.obvavex.main.databinding.HomeFragmentHomeBinding

class HomePresenter(
    private val fragment: BaseFragment,
    private val binding: HomeFragmentHomeBinding
) {

    /**
     * True between a hide call and the next show call; it starts false, so a new presenter counts
     * as shown.
     */
    private var stop = false
    private var members = arrayListOf<UserInfoEntity>()
    private var avatarNumber = 2

    fun show() {
        stop = false
    }

    fun hide() {
        stop = true
    }

    private fun getData() {
        object : ResultObserver<PageResult<UserInfoEntity>>() {
            override fun onResponse(result: PageResult<UserInfoEntity>) {
                updateAdapter(result)
            }
        }
    }


    private fun addVideoMember(member: UserInfoEntity) {


    }

    internal fun updateAdapter(result: PageResult<UserInfoEntity>) {

    }
}
