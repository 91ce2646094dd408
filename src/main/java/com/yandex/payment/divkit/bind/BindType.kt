/*
 * Defines three card-binding modes as parcelable values that can be passed through Android bundles
 * or intents. Each mode carries the NFC and payment-context flags the interface requires plus its
 * own options, and writes and reads its fields by hand in one fixed order. OnlyBind also holds an
 * optional scanner provider that it parcels along with its flags. The companion offers a check for
 * the preselect mode that also accepts null.
 */
package com.yandex.payment.divkit.bind

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.yandex.payment.sdk.core.camerascanner.CameraCardScannerProvider
import unnamed.CardScanner

/**
 * Extending Parcelable obliges each implementation to supply writeToParcel and a CREATOR.
 */
interface BindType : Parcelable {
    val isPaymentContext: Boolean
    val isNfcEnabled: Boolean

    /**
     * Binding without payment; isPaymentContext defaults to false here, while BindAndPay defaults
     * it to true.
     */
    class OnlyBind(
        val verifyCardId: String?,
        private val scannerProvider: CameraCardScannerProvider?,
        override val isNfcEnabled: Boolean,
        override val isPaymentContext: Boolean = false,
    ) : BindType, Parcelable {

        // Starts the card scanner when a provider is set and returns it; returns null otherwise.
        fun startCardScanner(fragment: Fragment): CardScanner? {
            return scannerProvider?.getScanner(fragment)
        }

        override fun describeContents(): Int = 0

        /**
         * The write order here must match the reads in createFromParcel exactly, since reordering
         * one side shifts every later value. Booleans are stored as the ints 1 or 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(verifyCardId)
            parcel.writeParcelable(scannerProvider, flags)
            parcel.writeInt(if (isNfcEnabled) 1 else 0)
            parcel.writeInt(if (isPaymentContext) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OnlyBind> = object : Parcelable.Creator<OnlyBind> {
                // The class loader of OnlyBind is used to find the provider's concrete class, and
                // a provider written as null reads back as null.
                override fun createFromParcel(parcel: Parcel): OnlyBind =
                    OnlyBind(
                        verifyCardId = parcel.readString(),
                        scannerProvider = parcel.readParcelable(OnlyBind::class.java.classLoader),
                        isNfcEnabled = parcel.readInt() != 0,
                        isPaymentContext = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<OnlyBind?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Binding combined with payment; the back-button and save-card flags default to false.
     */
    class BindAndPay(
        override val isNfcEnabled: Boolean,
        override val isPaymentContext: Boolean = true,
        val isBackButtonEnabled: Boolean = false,
        val shouldShowSaveCard: Boolean = false,
    ) : BindType, Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Same order as the reads in CREATOR below: NFC, payment context, back button, save card.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isNfcEnabled) 1 else 0)
            parcel.writeInt(if (isPaymentContext) 1 else 0)
            parcel.writeInt(if (isBackButtonEnabled) 1 else 0)
            parcel.writeInt(if (shouldShowSaveCard) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BindAndPay> = object : Parcelable.Creator<BindAndPay> {
                // Any nonzero int reads as true, so each 1 written by writeToParcel restores true.
                override fun createFromParcel(parcel: Parcel): BindAndPay =
                    BindAndPay(
                        isNfcEnabled = parcel.readInt() != 0,
                        isPaymentContext = parcel.readInt() != 0,
                        isBackButtonEnabled = parcel.readInt() != 0,
                        shouldShowSaveCard = parcel.readInt() != 0,
                    )

                override fun newArray(size: Int): Array<BindAndPay?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike BindAndPay, every flag must be passed explicitly because none has a default.
     */
    class PreselectBindAndPay(
        override val isNfcEnabled: Boolean,
        override val isPaymentContext: Boolean,
        val isBackButtonEnabled: Boolean,
        val startPaymentAfterSelect: Boolean,
    ) : BindType, Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order must mirror the reads in CREATOR below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isNfcEnabled) 1 else 0)
            parcel.writeInt(if (isPaymentContext) 1 else 0)
            parcel.writeInt(if (isBackButtonEnabled) 1 else 0)
            parcel.writeInt(if (startPaymentAfterSelect) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PreselectBindAndPay> =
                object : Parcelable.Creator<PreselectBindAndPay> {
                    override fun createFromParcel(parcel: Parcel): PreselectBindAndPay =
                        PreselectBindAndPay(
                            isNfcEnabled = parcel.readInt() != 0,
                            isPaymentContext = parcel.readInt() != 0,
                            isBackButtonEnabled = parcel.readInt() != 0,
                            startPaymentAfterSelect = parcel.readInt() != 0,
                        )

                    override fun newArray(size: Int): Array<PreselectBindAndPay?> =
                        arrayOfNulls(size)
                }
        }
    }

    companion object {
        /**
         * Declared as an extension on a nullable receiver, so calling it on null returns false
         * rather than throwing, and callers import it from the companion.
         */
        fun BindType?.isPreselectBindAndPay(): Boolean = this is PreselectBindAndPay
    }
}
