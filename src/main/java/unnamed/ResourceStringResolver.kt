/*
 * Reads strings and formats through the given Context's resources, and formats balances in the
 * default locale.
 */
package unnamed

import android.content.Context
import java.text.NumberFormat
import java.util.Currency

/** The SDK's strings from the app's resources; a balance in the currency's format (a plain number without a known one). */
class ResourceStringResolver(private val context: Context) : StringResolver {
    override fun getString(stringId: Int): String = context.getString(stringId)

    override fun getFormattedString(stringId: Int, formatArgs: Array<Any?>): String = context.getString(stringId, *formatArgs)

    override fun formatBalance(available: Double, currency: String?, eventReporter: PaymentEventReporter?): String {
        // Currency.getInstance throws IllegalArgumentException for a code it does not know; that
        // case is reported and falls back to a plain number.
        val format = try {
            // A null currency means no symbol: the balance becomes a grouped plain number in the
            // default locale.
            if (currency == null) NumberFormat.getNumberInstance()
            else NumberFormat.getCurrencyInstance().also { it.currency = Currency.getInstance(currency) }
        } catch (e: IllegalArgumentException) {
            eventReporter?.report(com.yandex.xplat.payment.sdk.PaymentAnalyticsProvider.events.errorOccurred("Unknown currency $currency"))
            NumberFormat.getNumberInstance()
        }
        return format.format(available)
    }
}
