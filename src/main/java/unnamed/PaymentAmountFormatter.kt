/*
 * Formats payment totals with a currency symbol through a localized string resource. Numeric
 * totals show two decimals only when they have cents. Totals that do not parse as numbers are
 * shown as given. Unknown currency codes are reported and fall back to the code itself.
 */
package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.PaymentSettings
import com.yandex.xplat.payment.sdk.A
import java.util.Currency

internal object PaymentAmountFormatter {

    @JvmStatic
    fun formatAmount(total: Double): String {
        // Cents are truncated, not rounded: 12.5 gives 1250 % 100 = 50, so "12.50", while 12.0
        // gives 0, so "12".
        val hasFractionalCents = (total * 100.0).toInt() % 100 != 0
        return if (hasFractionalCents) {
            String.format("%.2f", total)
        } else {
            String.format("%.0f", total)
        }
    }

    @JvmStatic
    fun formatWithCurrency(
        context: Context,
        total: Double,
        currencyCode: String,
        eventReporter: EventReporter?,
    ): String {
        return context.getString(
            PaymentStrings.amountWithCurrency,
            formatAmount(total),
            getCurrencySymbol(currencyCode, eventReporter),
        )
    }

    @JvmStatic
    fun formatSettingsTotal(context: Context, settings: PaymentSettings, eventReporter: EventReporter?): String {
        return formatTotal(context, resolveTotal(settings), settings.c(), eventReporter)
    }

    @JvmStatic
    fun formatTotal(context: Context, total: String, currencyCode: String, eventReporter: EventReporter?): String {
        val numericTotal = total.toDoubleOrNull()
        return if (numericTotal != null) {
            formatWithCurrency(context, numericTotal, currencyCode, eventReporter)
        } else {
            context.getString(PaymentStrings.amountWithCurrency, total, getCurrencySymbol(currencyCode, eventReporter))
        }
    }

    /**
     * RUB maps straight to the ruble sign. Other codes go through Currency, and an invalid code
     * yields null, so the code string itself is returned.
     */
    @JvmStatic
    fun getCurrencySymbol(currencyCode: String, eventReporter: EventReporter?): String = when (currencyCode) {
        "RUB" -> "\u20BD"
        else -> try {
            Currency.getInstance(currencyCode)
        } catch (t: IllegalArgumentException) {
            eventReporter?.report(A.a.c().z())
            null
        }?.symbol ?: currencyCode
    }

    @JvmStatic
    fun resolveTotal(settings: PaymentSettings): String = settings.f()?.a() ?: settings.g()
}
