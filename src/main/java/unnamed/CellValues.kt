/*
 * True when a platform cell field holds a real value rather than CellInfo.UNAVAILABLE.
 */
package unnamed

import android.telephony.CellInfo

internal fun isAvailable(value: Int): Boolean = value != CellInfo.UNAVAILABLE
