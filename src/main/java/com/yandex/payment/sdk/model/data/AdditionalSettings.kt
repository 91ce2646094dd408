/*
 * Holds the payment screens' extra settings as an immutable Parcelable value. Builder gathers the
 * values through chainable setters, and build() passes them to the private constructor.
 * writeToParcel and CREATOR carry an instance across an intent or a saved state, reading the
 * fields back in the order they were written.
 */
package com.yandex.payment.sdk.model.data

import android.os.Parcel
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.PaymentMethodsFilter

/**
 * Extra settings of the payment screens: region, method filter, how the result screen closes,
 * the new card form switch and three on/off options; built with builder() (see Builder).
 */
class AdditionalSettings private constructor(
    val regionId: Int,
    val optionB: Boolean,
    val optionC: Boolean,
    val optionD: Boolean,
    val paymentMethodsFilter: PaymentMethodsFilter,
    val resultScreenClosing: ResultScreenClosing?,
    val useNewCardInputForm: Boolean,
) : Parcelable {
    /**
     * Starts from these defaults: region 225, every option false, an empty PaymentMethodsFilter
     * and no result screen closing. Each setter returns the builder itself, so calls chain.
     */
    class Builder {
        private var regionId = 225
        private var optionB = false
        private var optionC = false
        private var optionD = false
        private var paymentMethodsFilter = PaymentMethodsFilter()
        private var resultScreenClosing: ResultScreenClosing? = null
        private var useNewCardInputForm = false

        fun setRegionId(regionId: Int) = apply { this.regionId = regionId }
        fun b(value: Boolean) = apply { optionB = value }
        fun c(value: Boolean) = apply { optionC = value }
        fun d(value: Boolean) = apply { optionD = value }
        fun setPaymentMethodsFilter(filter: PaymentMethodsFilter) = apply { paymentMethodsFilter = filter }
        fun setResultScreenClosing(closing: ResultScreenClosing) = apply { resultScreenClosing = closing }
        fun setUseNewCardInputForm(value: Boolean) = apply { useNewCardInputForm = value }
        /**
         * Copies the current values, so the same builder can build again after more setters are
         * called.
         */
        fun build(): AdditionalSettings =
            AdditionalSettings(regionId, optionB, optionC, optionD, paymentMethodsFilter, resultScreenClosing, useNewCardInputForm)
    }

    override fun describeContents(): Int = 0

    /**
     * Booleans go out as ints 1 or 0. createFromParcel must read the same seven values in this
     * same order, or every later field shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(regionId)
        out.writeInt(if (optionB) 1 else 0)
        out.writeInt(if (optionC) 1 else 0)
        out.writeInt(if (optionD) 1 else 0)
        out.writeParcelable(paymentMethodsFilter, flags)
        out.writeParcelable(resultScreenClosing, flags)
        out.writeInt(if (useNewCardInputForm) 1 else 0)
    }

    companion object {
        /** A new builder. */
        fun builder(): Builder = Builder()

        @JvmField
        val CREATOR: Parcelable.Creator<AdditionalSettings> = object : Parcelable.Creator<AdditionalSettings> {
            // The filter is always written non-null, hence the !!. The result screen closing may
            // come back null.
            override fun createFromParcel(p: Parcel) = AdditionalSettings(
                p.readInt(), p.readInt() != 0, p.readInt() != 0, p.readInt() != 0,
                p.readParcelable(PaymentMethodsFilter::class.java.classLoader)!!,
                p.readParcelable(ResultScreenClosing::class.java.classLoader),
                p.readInt() != 0,
            )
            override fun newArray(size: Int): Array<AdditionalSettings?> = arrayOfNulls(size)
        }
    }
}
