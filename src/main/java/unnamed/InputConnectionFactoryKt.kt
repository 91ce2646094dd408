/*
 * Wraps an InputConnection in a delegating wrapper chosen by platform version: API 34 and later
 * get the Api34 variant, earlier versions the legacy one.
 */
package unnamed

import android.os.Build
import android.view.inputmethod.InputConnection

fun createWrapper(
    delegate: InputConnection,
    onConnectionClosed: (DelegatingInputConnection) -> Unit
): DelegatingInputConnection {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        InputConnectionWrapperApi34(delegate, onConnectionClosed)
    } else {
        InputConnectionWrapperLegacy(delegate, onConnectionClosed)
    }
}
