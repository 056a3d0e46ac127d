/*
 * Opens the invite page through EvenPageBus on a NoBindActivity and finds it by its class-name
 * tag. Each test idles the main looper, because the fragment transaction commits asynchronously.
 * The three tests open the page from the activity, open it from a fragment inside it, and show
 * that a finishing activity gets no page.
 */
package com.bradero.hhxbt.helper

import android.os.Looper
import android.widget.TextView
import com.bradero.hhxbt.business.invite.InviteMoneyFragment
import com.dreamlin.base.ui.BaseFragment
import com.dreamlin.base.ui.NoBindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A bare page with no view, added by tag only, so that the page can be opened starting from a
 * fragment.
 */
class PageFragment : BaseFragment<Unit>()

@RunWith(RobolectricTestRunner::class)
class EvenPageBusTest {
    private val activity = Robolectric.buildActivity(NoBindActivity::class.java).setup().get()

    /**
     * EvenPageBus adds the invite page under the fully qualified class name as its tag.
     */
    private fun invitePage() = activity.supportFragmentManager.findFragmentByTag(InviteMoneyFragment::class.java.name)

    @Test
    fun invitePageOpensFromAnActivity() {
        EvenPageBus.goInviteMoneyFragment(activity)
        // Runs the pending commit before the lookup; without this the page would not be found yet.
        shadowOf(Looper.getMainLooper()).idle()
        // The expected text is the invite title string that InviteMoneyFragment shows.
        assertEquals("邀请有礼", (invitePage()!!.view as TextView).text.toString())
    }

    @Test
    fun invitePageOpensFromAFragmentOfTheActivity() {
        val page = PageFragment()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        EvenPageBus.goInviteMoneyFragment(page)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(InviteMoneyFragment::class.java, invitePage()!!.javaClass)
    }

    @Test
    fun aFinishingActivityGetsNoInvitePage() {
        activity.finish()
        EvenPageBus.goInviteMoneyFragment(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // finish was called first, so nothing is added.
        assertNull(invitePage())
    }
}
