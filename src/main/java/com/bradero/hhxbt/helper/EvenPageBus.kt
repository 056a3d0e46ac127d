/*
 * Navigates to the invite page from either an activity or a fragment. The fragment overload
 * resolves its host activity and delegates to the activity overload.
 */
package com.bradero.hhxbt.helper

import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.base.ui.NoBindActivity
import com.bradero.hhxbt.business.invite.InviteMoneyFragment

//页面跳转管理
object EvenPageBus {

    /**
     * 邀请有礼
     * @param activity 传入任意Activity 都可以到达该页面 即便该Activity非主Activity
     */
    fun goInviteMoneyFragment(activity: NoBindActivity?) {
        // Navigation is skipped on a destroyed or finishing activity. A null activity passes this
        // check, and the safe call below then does nothing.
        if (activity?.isDestroyed == true || activity?.isFinishing == true) {
            return
        }
        activity?.navigateFragment(InviteMoneyFragment::class.java.name, { InviteMoneyFragment() })
    }

    fun goInviteMoneyFragment(fragment: BaseFragment<*>?) {
        if (fragment != null && fragment.activity is NoBindActivity) {
            goInviteMoneyFragment(fragment.activity as NoBindActivity?)
        }
    }
}
