/*
 * Supplies an InputConnection for the given EditorInfo, or null if there is none.
 */
package unnamed

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

interface InputConnectionProvider {
    fun createInputConnection(outAttributes: EditorInfo): InputConnection?
}
