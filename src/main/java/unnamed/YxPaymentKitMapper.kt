/*
 * Turns method-channel arguments into the payment kit's DTOs, and each parse method returns a
 * Result instead of throwing. Every parse goes through the private parse helper, which turns the
 * map into a Gson tree and reads that tree into the DTO class. The public methods then check the
 * fields they need inside mapCatching, so a missing field becomes a failed Result whose message
 * names the field.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.yandex.yx_payment.model.dto.YxPaymentKitArguments
import ru.yandex.yx_payment.model.dto.YxPaymentKitConfiguration
import ru.yandex.yx_payment.model.dto.YxPaymentKitContinuePayment
import ru.yandex.yx_payment.model.dto.YxPaymentKitSelectAndPay
import ru.yandex.yx_payment.model.dto.YxPaymentUnbindCardArguments

/**
 * Reads the channel's arguments (the codec's maps and lists) into the payment DTOs and writes
 * results back as maps, through their JSON form. A parse fails when the arguments are not a map
 * or a required value is missing.
 */
class YxPaymentKitMapper(private val gson: Gson = Gson()) {
    /**
     * runCatching turns both a failed require and any Gson exception into a failed Result. Gson
     * fills fields reflectively, so a field absent from the map can stay null even where its
     * Kotlin type is non-null; the per-method checks catch that.
     */
    private fun <T> parse(arguments: Any?, type: Class<T>): Result<T> = runCatching {
        require(arguments is Map<*, *>) { "Arguments must be a map" }
        gson.fromJson(gson.toJsonTree(arguments), type) ?: throw IllegalArgumentException("Empty arguments")
    }

    /**
     * The parsed configuration is kept only when both settings fields are present; if either is
     * null, the Result fails with that field's message.
     */
    fun parseConfiguration(arguments: Any?): Result<YxPaymentKitConfiguration> =
        parse(arguments, YxPaymentKitConfiguration::class.java).mapCatching {
            requireNotNull(it.paymentKitSettings) { "paymentKitSettings is required" }
            requireNotNull(it.paymentKitEnvironment) { "paymentKitEnvironment is required" }
            it
        }

    fun parseUnbindCardArguments(arguments: Any?): Result<YxPaymentUnbindCardArguments> =
        parse(arguments, YxPaymentUnbindCardArguments::class.java).mapCatching {
            // The suppression is needed because the compiler sees cardId as non-null, yet Gson can
            // leave it null. An empty id fails just like a missing one.
            @Suppress("SENSELESS_COMPARISON")
            require(it.cardId != null && it.cardId.isNotEmpty()) { "cardId is required" }
            it
        }

    fun parseContinuePayment(arguments: Any?): Result<YxPaymentKitContinuePayment> =
        parse(arguments, YxPaymentKitContinuePayment::class.java).mapCatching {
            requireNotNull(it.trustPurchaseToken) { "trustPurchaseToken is required" }
            requireNotNull(it.orderId) { "orderId is required" }
            it
        }

    /**
     * A null argument is not an error here: it gives a default-constructed selection. Any non-null
     * value must still be a map.
     */
    fun parseSelectAndPay(arguments: Any?): Result<YxPaymentKitSelectAndPay> =
        if (arguments == null) Result.success(YxPaymentKitSelectAndPay()) else parse(arguments, YxPaymentKitSelectAndPay::class.java)

    fun parsePaymentArguments(arguments: Any?): Result<YxPaymentKitArguments> =
        parse(arguments, YxPaymentKitArguments::class.java).mapCatching {
            require(it.token.isNotEmpty()) { "token is required" }
            it
        }

    /** The object's JSON form as a map (nulls left out). */
    fun toMap(value: Any): Map<String, Any?> =
        gson.fromJson(gson.toJson(value), object : TypeToken<Map<String, Any?>>() {}.type)

    companion object {
        // A shared mapper with the default Gson; a caller can still build one with its own Gson.
        val instance = YxPaymentKitMapper()
    }
}
