/*
 * The generic fragment base of the app's pages.
 */
package com.dreamlin.base.ui

import androidx.fragment.app.Fragment

abstract class BaseFragment<T> : Fragment()
