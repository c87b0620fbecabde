/*
 * Let fragments add or remove waiting tasks on their host activity, doing nothing when that
 * activity is not a WaitingView.
 */
package com.taldetia.rohanpda

import androidx.fragment.app.Fragment

fun Fragment.addWaiting(messageResourceId: Int) { (requireActivity() as? WaitingView).also { it?.addWaiting(getString(messageResourceId)) } }

fun Fragment.addWaiting(message: String? = null) { (requireActivity() as? WaitingView)?.addWaiting(message) }

fun Fragment.removeWaiting() { (requireActivity() as? WaitingView)?.removeWaiting() }
