/*
 * Holds the Parcelable value types the host passes to the SDK and the error type it gets back.
 * Each writeToParcel writes its fields in a fixed order, and the matching CREATOR reads them back
 * in that same order, so the two must change together. Enums and enum-typed fields travel as their
 * names and come back through valueOf, which throws on a name it does not know. PaymentMethod tags
 * each parcel with its class's simple name to choose the subclass. PaymentKitError's companion
 * maps the shared library's errors onto the host-facing kinds and triggers.
 */
package com.yandex.payment.sdk.core.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.YSError
import com.yandex.xplat.payment.sdk.BankName
import com.yandex.xplat.payment.sdk.CardPaymentSystem
import com.yandex.xplat.payment.sdk.ExternalConvertibleError

/** Where the SDK's backends are; testing environments use the test passport and need a payer. */
enum class PaymentSdkEnvironment(val isTestPassport: Boolean) : Parcelable {
    /**
     * Only the three *TESTING values with true use the test passport; CROWDTESTING is a testing
     * environment that does not.
     */
    PRODUCTION(false), TESTING(true), MIMINOTESTING(true), LOCALTESTING(true), CROWDTESTING(false);

    /** Every environment except local testing checks the payer's token and uid up front. */
    fun requiresAuthorization(): Boolean = this != LOCALTESTING

    override fun describeContents(): Int = 0
    /**
     * Only the constant's name is written, so renaming a constant breaks reading any parcel that
     * holds the old name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentSdkEnvironment> = object : Parcelable.Creator<PaymentSdkEnvironment> {
            // A null string fails at !! and an unknown name fails in valueOf with
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<PaymentSdkEnvironment?> = arrayOfNulls(size)
        }
    }
}

/**
 * Travels in a parcel as its name, as PaymentSdkEnvironment does.
 */
enum class ConsoleLoggingMode : Parcelable {
    AUTOMATIC, ENABLED, DISABLED;

    /** Whether the SDK logs to the console in this environment: automatic logs outside production. */
    fun build(environment: PaymentSdkEnvironment): Boolean = when (this) {
        ENABLED -> true
        DISABLED -> false
        // For example, AUTOMATIC with TESTING or CROWDTESTING gives true, and with PRODUCTION
        // gives false.
        AUTOMATIC -> environment != PaymentSdkEnvironment.PRODUCTION
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsoleLoggingMode> = object : Parcelable.Creator<ConsoleLoggingMode> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<ConsoleLoggingMode?> = arrayOfNulls(size)
        }
    }
}

enum class MetricaInitMode { PAYMENT_SDK_DIALOG, PAYMENT_SDK_API, NONE }

/** The payer: OAuth token and uid (both or neither), contacts. */
data class Payer(
    val oauthToken: String?,
    val email: String?,
    val phone: String?,
    val uid: String?,
    val firstName: String?,
    val lastName: String?,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes in the order oauthToken, email, phone, uid, firstName, lastName; writeString
        // takes null, so absent fields round-trip as null.
        listOf(oauthToken, email, phone, uid, firstName, lastName).forEach { out.writeString(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Payer> = object : Parcelable.Creator<Payer> {
            // Reads the six strings positionally in the same order as writeToParcel, so reordering
            // the constructor without changing both sides would swap fields.
            override fun createFromParcel(p: Parcel) = Payer(p.readString(), p.readString(), p.readString(), p.readString(), p.readString(), p.readString())
            override fun newArray(size: Int): Array<Payer?> = arrayOfNulls(size)
        }
    }
}

/** The merchant, by its service token. */
data class Merchant(val id: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(id)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Merchant> = object : Parcelable.Creator<Merchant> {
            // The id must be non-null, because a null read fails at !!.
            override fun createFromParcel(p: Parcel) = Merchant(p.readString()!!)
            override fun newArray(size: Int): Array<Merchant?> = arrayOfNulls(size)
        }
    }
}

/** The purchase token the merchant's backend got for the order. */
data class PaymentToken(val value: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(value)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentToken> = object : Parcelable.Creator<PaymentToken> {
            override fun createFromParcel(p: Parcel) = PaymentToken(p.readString()!!)
            override fun newArray(size: Int): Array<PaymentToken?> = arrayOfNulls(size)
        }
    }
}

data class OrderInfo(val orderId: String, val orderTag: String?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // orderId is written first and orderTag second; only orderTag may be null.
        out.writeString(orderId)
        out.writeString(orderTag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInfo> = object : Parcelable.Creator<OrderInfo> {
            // The order id is required on reading; the tag comes back as null when null was
            // written.
            override fun createFromParcel(p: Parcel) = OrderInfo(p.readString()!!, p.readString())
            override fun newArray(size: Int): Array<OrderInfo?> = arrayOfNulls(size)
        }
    }
}

data class CardId(val value: String)

/** A card bound to the payer, by its payment method id. */
data class BoundCard(val cardId: String, val rrn: String?) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardId)
        out.writeString(rrn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoundCard> = object : Parcelable.Creator<BoundCard> {
            // cardId is required, while rrn may come back as null.
            override fun createFromParcel(p: Parcel) = BoundCard(p.readString()!!, p.readString())
            override fun newArray(size: Int): Array<BoundCard?> = arrayOfNulls(size)
        }
    }
}

/**
 * Which kinds of payment methods a screen leaves out (all false: none); the order is the one the SDK's
 * launcher fills by position.
 */
data class PaymentMethodsFilter(
    val isGooglePayHidden: Boolean = false,
    val isCashHidden: Boolean = false,
    val isSBPHidden: Boolean = false,
    val isYandexBankHidden: Boolean = false,
    val isStoredCardHidden: Boolean = false,
    val isSplitHidden: Boolean = false,
    val bankCardTypes: List<YaBankCardType> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The six flags go out as 1 or 0 in constructor order, so for example isSBPHidden alone
        // true writes 0, 0, 1, 0, 0, 0.
        listOf(isGooglePayHidden, isCashHidden, isSBPHidden, isYandexBankHidden, isStoredCardHidden, isSplitHidden)
            .forEach { out.writeInt(if (it) 1 else 0) }
        // Card types go out as their enum names; an empty list writes an empty list.
        out.writeStringList(bankCardTypes.map { it.name })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodsFilter> = object : Parcelable.Creator<PaymentMethodsFilter> {
            // Any nonzero int reads as true; createStringArrayList's null result is treated as no
            // card types, and an unknown type name makes valueOf throw.
            override fun createFromParcel(p: Parcel) =
                PaymentMethodsFilter(p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0,
                    p.createStringArrayList().orEmpty().map { YaBankCardType.valueOf(it) })
            override fun newArray(size: Int): Array<PaymentMethodsFilter?> = arrayOfNulls(size)
        }
    }
}

/** A way to pay, as the SDK offers it to the host. */
sealed class PaymentMethod : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The subclass's simple name is the tag, for example "Card" or "Split", and the CREATOR
        // matches it against literal strings, so renaming a subclass changes its tag.
        out.writeString(this::class.java.simpleName)
        // Object subclasses carry no fields, so only their tag is written.
        when (this) {
            is Card -> { out.writeString(id); out.writeString(system.name); out.writeString(account); out.writeString(bankName.name) }
            is SbpToken -> { out.writeString(id); out.writeString(memberId) }
            is YandexBank -> { out.writeString(id); out.writeInt(if (isOwner) 1 else 0); out.writeInt(if (showsVariantIcon) 1 else 0); out.writeInt(if (showsAlternateIcon) 1 else 0) }
            else -> Unit
        }
    }

    /**
     * Parcelled as id, system name, account and bank name, with every field required on reading.
     */
    data class Card(val id: String, val system: CardPaymentSystem, val account: String, val bankName: BankName) : PaymentMethod()
    /**
     * memberId may be null; id may not.
     */
    data class SbpToken(val id: String, val memberId: String?) : PaymentMethod()
    /**
     * The two icon flags pick CardIcons' variant and alternate bank icons; nothing in the tree says which
     * accounts have them, so the backend's methods come with both off (the plain icon).
     */
    data class YandexBank(
        val id: String,
        val isOwner: Boolean,
        val showsVariantIcon: Boolean = false,
        val showsAlternateIcon: Boolean = false,
    ) : PaymentMethod()
    object Cash : PaymentMethod()
    object GooglePay : PaymentMethod()
    object NewCard : PaymentMethod()
    object NewSbpToken : PaymentMethod()
    object Sbp : PaymentMethod()
    object TinkoffCredit : PaymentMethod()
    object Split : PaymentMethod()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            // Split has no case of its own: the tag "Split" and any tag without a case fall to the
            // else branch, so a new subclass without a case here comes back as Split.
            override fun createFromParcel(p: Parcel): PaymentMethod = when (p.readString()) {
                "Card" -> Card(p.readString()!!, CardPaymentSystem.valueOf(p.readString()!!), p.readString()!!, BankName.valueOf(p.readString()!!))
                "SbpToken" -> SbpToken(p.readString()!!, p.readString())
                "YandexBank" -> YandexBank(p.readString()!!, p.readInt() != 0, p.readInt() != 0, p.readInt() != 0)
                "Cash" -> Cash
                "GooglePay" -> GooglePay
                "NewCard" -> NewCard
                "NewSbpToken" -> NewSbpToken
                "Sbp" -> Sbp
                "TinkoffCredit" -> TinkoffCredit
                else -> Split
            }
            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }
    }
}

/** An SDK failure as the host sees it: kind, who caused it, backend code/status, message. */
data class PaymentKitError(
    val kind: Kind,
    val trigger: Trigger,
    val code: Int?,
    val status: String?,
    val message: String,
) : Parcelable {
    /**
     * The names are written to parcels as they stand, so their mixed casing is part of the parcel
     * format.
     */
    enum class Kind { unknown, internalError, authorization, network, fail_3ds, noEmail, paymentCancelled, invalidArgument, paymentFailedNewAttemptAllowed }
    enum class Trigger { internalSdk, mobileBackend, diehard, nspk, unknown }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(kind.name)
        out.writeString(trigger.name)
        // A null code is written as Int.MIN_VALUE, and reading turns that value back into null, so
        // a real code equal to Int.MIN_VALUE also comes back as null.
        out.writeInt(code ?: Int.MIN_VALUE)
        out.writeString(status)
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentKitError> = object : Parcelable.Creator<PaymentKitError> {
            override fun createFromParcel(p: Parcel) = PaymentKitError(
                Kind.valueOf(p.readString()!!), Trigger.valueOf(p.readString()!!),
                p.readInt().takeIf { it != Int.MIN_VALUE }, p.readString(), p.readString()!!,
            )
            override fun newArray(size: Int): Array<PaymentKitError?> = arrayOfNulls(size)
        }

        /**
         * Checks ExternalConvertibleError first, then NetworkError, which gets Kind.network with
         * an unknown trigger and no status; any other YSError becomes unknown/internalSdk with
         * only its message.
         */
        fun fromYSError(error: YSError): PaymentKitError =
            if (error is ExternalConvertibleError) {
                PaymentKitError(kindOf(error), triggerOf(error), error.code, error.status, error.message)
            } else if (error is com.yandex.xplat.common.NetworkError) {
                PaymentKitError(Kind.network, Trigger.unknown, error.code, null, error.message)
            } else {
                PaymentKitError(Kind.unknown, Trigger.internalSdk, null, null, error.message)
            }

        /**
         * A throwable with no message uses toString, so for example a bare IllegalStateException()
         * yields "java.lang.IllegalStateException".
         */
        fun fromError(error: Throwable): PaymentKitError =
            if (error is YSError) fromYSError(error) else PaymentKitError(Kind.unknown, Trigger.internalSdk, null, null, error.message ?: error.toString())

        /**
         * Marks a broken internal invariant, with no backend code or status.
         */
        fun illegalState(message: String): PaymentKitError = PaymentKitError(Kind.internalError, Trigger.internalSdk, null, null, message)

        /** The SBP screen could not load its banks. */
        fun defaultError(): PaymentKitError = PaymentKitError(Kind.unknown, Trigger.internalSdk, null, null, "Failed to load the banks")

        /** The bank's app did not take the payment link. */
        fun bankAppNotLaunched(): PaymentKitError = PaymentKitError(Kind.unknown, Trigger.internalSdk, null, null, "The bank app was not launched")

        /** The payer's passport account needs signing in again. */
        fun accountNotAuthorized(message: String?): YSError =
            com.yandex.xplat.payment.sdk.MobileBackendInvalidAuthorizationError("Passport account is not authorized: ${message.orEmpty()}")

        /**
         * Kinds without a case here map to unknown; neither kindOf nor fromYSError ever produces
         * paymentCancelled.
         */
        private fun kindOf(error: ExternalConvertibleError): Kind = when (error.kind) {
            com.yandex.xplat.payment.sdk.ExternalErrorKind.fail_3ds -> Kind.fail_3ds
            com.yandex.xplat.payment.sdk.ExternalErrorKind.no_email -> Kind.noEmail
            com.yandex.xplat.payment.sdk.ExternalErrorKind.authorization -> Kind.authorization
            com.yandex.xplat.payment.sdk.ExternalErrorKind.network -> Kind.network
            com.yandex.xplat.payment.sdk.ExternalErrorKind.card_validation_invalid_argument -> Kind.invalidArgument
            com.yandex.xplat.payment.sdk.ExternalErrorKind.payment_failed_but_new_attempt_allowed -> Kind.paymentFailedNewAttemptAllowed
            com.yandex.xplat.payment.sdk.ExternalErrorKind.internal_error -> Kind.internalError
            else -> Kind.unknown
        }

        /**
         * The four known triggers map one to one; any other trigger becomes Trigger.unknown.
         */
        private fun triggerOf(error: ExternalConvertibleError): Trigger = when (error.trigger) {
            com.yandex.xplat.payment.sdk.ExternalErrorTrigger.internal_sdk -> Trigger.internalSdk
            com.yandex.xplat.payment.sdk.ExternalErrorTrigger.mobile_backend -> Trigger.mobileBackend
            com.yandex.xplat.payment.sdk.ExternalErrorTrigger.diehard -> Trigger.diehard
            com.yandex.xplat.payment.sdk.ExternalErrorTrigger.nspk -> Trigger.nspk
            else -> Trigger.unknown
        }
    }
}
