/*
 * Describes the size of a progress indicator as a parcelable choice: full size, wrap content, a
 * fixed default, or custom pixel dimensions. Each choice turns into a width and height through
 * toSize(). The three singletons write one placeholder int and, on reading, consume it and return
 * the same object, so they stay unique after parceling. Custom writes its width and then its
 * height, and its creator reads them back in that order.
 */
package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import unnamed.DisplayMetricsProvider

/**
 * Being sealed, a when over ProgressSize is exhaustive over these four kinds without an else
 * branch.
 */
sealed interface ProgressSize : Parcelable {

    /**
     * FullSize and WrapContent return the negative LayoutParams constants, not pixel counts, so
     * callers must pass the result to layout params rather than measure with it.
     */
    fun toSize(): Size

    object FullSize : ProgressSize {
        @JvmField
        val CREATOR: Parcelable.Creator<FullSize> = FullSizeCreator()

        override fun toSize(): Size {
            return Size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes a placeholder so the singleton has data in the parcel, and createFromParcel
            // reads it back.
            parcel.writeInt(1)
        }

        class FullSizeCreator : Parcelable.Creator<FullSize> {
            override fun createFromParcel(parcel: Parcel): FullSize {
                // Reads the placeholder to keep the parcel position aligned for any data that
                // follows; its value is ignored.
                parcel.readInt()
                // Returns the singleton instead of a new instance, so identity checks against
                // FullSize still hold after unparceling.
                return FullSize
            }

            override fun newArray(size: Int): Array<FullSize?> {
                return arrayOfNulls(size)
            }
        }
    }

    object WrapContent : ProgressSize {
        @JvmField
        val CREATOR: Parcelable.Creator<WrapContent> = WrapContentCreator()

        override fun toSize(): Size {
            return Size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class WrapContentCreator : Parcelable.Creator<WrapContent> {
            override fun createFromParcel(parcel: Parcel): WrapContent {
                parcel.readInt()
                return WrapContent
            }

            override fun newArray(size: Int): Array<WrapContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Default : ProgressSize {
        @JvmField
        val CREATOR: Parcelable.Creator<Default> = DefaultCreator()

        override fun toSize(): Size {
            // Converts 50 density-independent pixels to real pixels by multiplying by the density
            // and truncating. For example, density 2.75 gives 137.5, which becomes 137 for both
            // sides. The density is read on every call and is not cached here.
            return Size(
                (50 * DisplayMetricsProvider.get().density).toInt(),
                (50 * DisplayMetricsProvider.get().density).toInt()
            )
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        class DefaultCreator : Parcelable.Creator<Default> {
            override fun createFromParcel(parcel: Parcel): Default {
                parcel.readInt()
                return Default
            }

            override fun newArray(size: Int): Array<Default?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds explicit pixel sizes, and because it is a class rather than an object, equality is
     * defined by its width and height.
     */
    class Custom(val widthPx: Int, val heightPx: Int) : ProgressSize {
        class CustomCreator : Parcelable.Creator<Custom> {
            override fun createFromParcel(parcel: Parcel): Custom {
                // Reads the width and then the height, the same order writeToParcel uses, so
                // reversing either side would swap the dimensions.
                return Custom(widthPx = parcel.readInt(), heightPx = parcel.readInt())
            }

            override fun newArray(size: Int): Array<Custom?> {
                return arrayOfNulls(size)
            }
        }

        override fun toSize(): Size {
            // The stored values are returned as given, with no range checks.
            return Size(widthPx, heightPx)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Custom) return false

            if (widthPx != other.widthPx) return false
            if (heightPx != other.heightPx) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines the two values with the factor 31. For example, width 100 and height 40
            // give 31 × 100 + 40 = 3140.
            var result = widthPx.hashCode()
            result = 31 * result + heightPx.hashCode()
            return result
        }

        override fun toString(): String {
            return "Custom(widthPx=$widthPx, heightPx=$heightPx)"
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(widthPx)
            parcel.writeInt(heightPx)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Custom> = CustomCreator()
        }
    }

    /**
     * A plain width and height pair with value equality, hashed the same way as Custom; it is not
     * Parcelable itself.
     */
    class Size(
        val width: Int,
        val height: Int
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Size) return false

            if (width != other.width) return false
            if (height != other.height) return false

            return true
        }

        override fun hashCode(): Int {
            var result = width.hashCode()
            result = 31 * result + height.hashCode()
            return result
        }

        override fun toString(): String {
            return "Size(width=$width, height=$height)"
        }
    }
}
