/*
 * Receives key down and up events; each returns a Boolean result.
 */
package unnamed

import android.view.KeyEvent

interface KeyEventHandler: ContentHolder {

    fun onKeyDown(keyEvent: KeyEvent): Boolean

    fun onKeyUp(keyEvent: KeyEvent): Boolean
}
