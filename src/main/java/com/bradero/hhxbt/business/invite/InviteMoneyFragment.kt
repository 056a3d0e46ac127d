/*
 * The invite page: a plain view with its title.
 */
package com.bradero.hhxbt.business.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradero.hhxbt.R
import com.dreamlin.base.ui.BaseFragment

class InviteMoneyFragment : BaseFragment<Unit>() {

    /**
     * Builds the page in code rather than from a layout. The fragment's root view is this one
     * TextView holding the invite title, and EvenPageBusTest reads the title by casting the view
     * to TextView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply { setText(R.string.invite_money_title) }
    }
}
