/*
 * Declares a key-down handler that returns whether the key was consumed.
 */
package com.taldetia.rohanpda

import android.view.KeyEvent

interface KeyInputView {
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
