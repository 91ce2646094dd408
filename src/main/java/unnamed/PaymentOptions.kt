package unnamed

import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.payment.sdk.PaymentAnalytics
import com.yandex.xplat.payment.sdk.PaymentOptionNameForAnalytics
import org.json.JSONObject

/**
 * What the server-driven select screen shows: an entry for each method (its kind as the SDK's
 * analytics names the select screen's options, its id and what the payer reads), which entry is
 * selected, whether the list was just updated, the order's sum and the bank's balance and label.
 */
class PaymentOptions(
    val items: List<Item>,
    val selectedIndex: Int?,
    val updated: Boolean,
    val total: String?,
    val currency: String?,
    val bankBalance: BankMoney?,
    val isBankPromoted: Boolean,
    val bankLabel: String?,
) {
    class Item(val kind: PaymentOptionNameForAnalytics, val id: String?, val account: String?)
}

/** Builds the select screen's options from the methods it shows. */
object PaymentOptionsFactory {
    fun create(
        methods: List<PaymentMethod>,
        resourceProvider: StringResolver,
        selectedIndex: Int?,
        updated: Boolean,
        total: String?,
        currency: String?,
        bankBalance: BankMoney?,
        isBankPromoted: Boolean,
        bankLabel: String?,
        eventReporter: PaymentEventReporter,
    ): PaymentOptions {
        val items = methods.mapNotNull { item(it, bankLabel) }
        eventReporter.report(PaymentAnalytics.events.paymentMethodsShown())
        return PaymentOptions(items, selectedIndex?.takeIf { it in items.indices }, updated, total, currency, bankBalance, isBankPromoted, bankLabel)
    }

    /** The entry of a method the screen has one for (none for the others). */
    fun item(method: PaymentMethod, bankLabel: String?): PaymentOptions.Item? = when (method) {
        is PaymentMethod.YandexBank -> PaymentOptions.Item(PaymentOptionNameForAnalytics.YANDEX_BANK, method.id, bankLabel)
        is PaymentMethod.Card -> PaymentOptions.Item(PaymentOptionNameForAnalytics.CARD, method.id, method.account)
        is PaymentMethod.SbpToken -> PaymentOptions.Item(PaymentOptionNameForAnalytics.SBP, method.id, method.memberId)
        PaymentMethod.Sbp -> PaymentOptions.Item(PaymentOptionNameForAnalytics.SBP, null, null)
        PaymentMethod.NewCard -> PaymentOptions.Item(PaymentOptionNameForAnalytics.NEW_CARD, null, null)
        PaymentMethod.GooglePay -> PaymentOptions.Item(PaymentOptionNameForAnalytics.GOOGLE_PAY, null, null)
        PaymentMethod.Cash -> PaymentOptions.Item(PaymentOptionNameForAnalytics.CASH, null, null)
        else -> null
    }
}

/** Fetches the select screen's layout (templates and card) for its options. */
interface FetchSelectMethodUseCase {
    suspend fun fetch(options: PaymentOptions): JSONObject
}
