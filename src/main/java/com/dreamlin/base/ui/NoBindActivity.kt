/*
 * An activity base without view binding that shows fragments by tag in its content view.
 */
package com.dreamlin.base.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

open class NoBindActivity : FragmentActivity() {

    /**
     * Shows the fragment with this tag. When the activity has none yet, creator makes one and it is
     * added to the content view under the tag.
     */
    fun navigateFragment(tag: String, creator: () -> Fragment) {
        val existing = supportFragmentManager.findFragmentByTag(tag)
        val transaction = supportFragmentManager.beginTransaction()
        if (existing == null) {
            transaction.add(android.R.id.content, creator(), tag)
        } else {
            transaction.show(existing)
        }
        transaction.commit()
    }
}
