/*
 * Exposes the TelephonyManager network operator name, read again on every access.
 */
package unnamed

import android.content.Context
import android.telephony.TelephonyManager

class OperatorNameProvider(context: Context) {

    private val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    val operatorName: String?
        get() = telephonyManager.networkOperatorName
}
