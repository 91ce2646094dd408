package unnamed

import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

/**
 * Forwards every call to delegate (through the platform's InputConnectionWrapper) and, once the
 * delegate is closed, reports the close to onConnectionClosed.
 */
abstract class DelegatingInputConnection(
    delegate: InputConnection,
    private val onConnectionClosed: (DelegatingInputConnection) -> Unit,
) : InputConnectionWrapper(delegate, false) {

    override fun closeConnection() {
        super.closeConnection()
        onConnectionClosed(this)
    }
}

/**
 * For API 34 and above; the platform wrapper forwards that level's calls (handwriting gestures and
 * the like) itself.
 */
class InputConnectionWrapperApi34(
    delegate: InputConnection,
    onConnectionClosed: (DelegatingInputConnection) -> Unit,
) : DelegatingInputConnection(delegate, onConnectionClosed)

/**
 * For levels below API 34.
 */
class InputConnectionWrapperLegacy(
    delegate: InputConnection,
    onConnectionClosed: (DelegatingInputConnection) -> Unit,
) : DelegatingInputConnection(delegate, onConnectionClosed)
