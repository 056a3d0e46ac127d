/*
 * The fragment base of the app's pages; T names the page's data type.
 */
package com.dreamlin.base.ui

import androidx.fragment.app.Fragment

abstract class BaseFragment<T> : Fragment()
