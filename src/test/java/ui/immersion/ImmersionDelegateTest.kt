/*
 * Tests the two immersion delegates through OwnerFragment, which forwards its own lifecycle
 * callbacks to one of them and records each owner callback by name. The full delegate applies the
 * bar, loads once and reports visibility as the fragment is shown and hidden. The simple delegate
 * loads on create while the user hint is on, and stays silent once the hint is off. setUserHint on
 * either delegate sets the fragment's userVisibleHint to the value given.
 */
package ui.immersion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dreamlin.base.ui.NoBindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A fragment that drives one of the two delegates from its own callbacks and records what they call. */
class OwnerFragment(private val simple: Boolean = false) : Fragment(), ImmersionOwner, SimpleImmersionOwner {
    val calls = mutableListOf<String>()
    /**
     * Both delegates are built every time, but simple decides which one receives the lifecycle
     * calls; the other is used here only for setUserHint.
     */
    val delegate = ImmersionDelegate(this)
    val simpleDelegate = SimpleImmersionDelegate(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (simple) simpleDelegate.onCreate(savedInstanceState) else delegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        View(inflater.context)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the full delegate hears onViewCreated and onResume; the simple one gets onCreate
        // and onHiddenChanged alone.
        if (!simple) delegate.onViewCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!simple) delegate.onResume()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (simple) simpleDelegate.onHiddenChanged(hidden) else delegate.onHiddenChanged(hidden)
    }

    override fun isImmersionEnabled() = true
    /**
     * Each owner callback appends its name, so the tests can compare the exact order of calls.
     */
    override fun applyImmersionBar() { calls += "bar" }
    override fun lazyLoad() { calls += "lazy" }
    override fun onViewCreatedOnce() { calls += "once" }
    override fun onVisible() { calls += "visible" }
    override fun onInvisible() { calls += "invisible" }
}

@RunWith(RobolectricTestRunner::class)
class ImmersionDelegateTest {
    /**
     * setup() takes the activity to resumed, so fragments added later run through to onResume.
     */
    private val fragments = Robolectric.buildActivity(NoBindActivity::class.java).setup().get().supportFragmentManager

    private fun added(fragment: OwnerFragment) = fragment.also {
        // commitNow runs the transaction at once, so the calls are recorded before the assertions.
        fragments.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    @Test
    fun delegateLoadsOnceAndReportsHidingAsInvisible() {
        val fragment = added(OwnerFragment())
        // The first show applies the bar, then loads, then runs the once-only view hook, then
        // reports visible.
        assertEquals(listOf("bar", "lazy", "once", "visible"), fragment.calls)

        fragment.calls.clear()
        fragments.beginTransaction().hide(fragment).commitNow()
        // Hiding reaches only onHiddenChanged(true), which reports invisible and nothing else.
        assertEquals(listOf("invisible"), fragment.calls)

        fragment.calls.clear()
        fragments.beginTransaction().show(fragment).commitNow()
        // Showing again applies the bar and reports visible, but lazy and once do not repeat.
        assertEquals(listOf("bar", "visible"), fragment.calls)
    }

    @Test
    fun setUserHintSetsTheHintItIsGiven() {
        val fragment = added(OwnerFragment())
        fragment.delegate.setUserHint(false)
        assertFalse(fragment.userVisibleHint)
        fragment.simpleDelegate.setUserHint(true)
        assertTrue(fragment.userVisibleHint)
    }

    @Test
    fun simpleDelegateLoadsOnlyWhileTheHintIsOn() {
        val fragment = added(OwnerFragment(simple = true))
        // The simple delegate loads on create while the hint is on, with no bar, once or visible
        // calls.
        assertEquals(listOf("lazy"), fragment.calls)

        fragment.simpleDelegate.setUserHint(false)
        fragments.beginTransaction().hide(fragment).commitNow()
        // With the hint off, hiding the fragment calls nothing more.
        assertEquals(listOf("lazy"), fragment.calls)
    }
}
