/*
 * Keeps a single Bundle in memory. restoreState returns the last saved Bundle, or null after
 * clearState or before any save.
 */
package com.yandex.quark.webchat.state

import android.os.Bundle

class WebChatStateHolder {
    private var state: Bundle? = null

    fun saveState(state: Bundle) {
        this.state = state
    }

    fun restoreState(): Bundle? {
        return state
    }

    fun clearState() {
        state = null
    }
}
