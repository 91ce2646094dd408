/*
 * Declares restoring state from a Bundle and reporting the outcome as a Boolean.
 */
package unnamed

import android.os.Bundle

interface RestorableState {

    fun restoreFrom(args: Bundle): Boolean
}
