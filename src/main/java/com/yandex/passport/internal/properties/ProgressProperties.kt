/*
 * Describes a progress indicator's animation, size and background, and whether it is visible, as a
 * Parcelable data class with a default for every field. Builder is a mutable implementation of the
 * same interface. Its create maps isVisible onto the private showCancelButton flag, which the
 * isVisible override exposes again. The three appearance values are parcelled as nested
 * parcelables, followed by the flag as an int. fromBundle reads the value under a fixed key after
 * setting the bundle's class loader, and fromProperties copies any PassportProgressOptions.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportProgressOptions
import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * Properties for progress.
 */
data class ProgressProperties(
    override val animation: ProgressAnimation = ProgressAnimation.Default,
    override val size: ProgressSize = ProgressSize.Default,
    override val background: ProgressBackground = ProgressBackground.Default,
    private val showCancelButton: Boolean = true,
) : PassportProgressOptions, Parcelable {

    /**
     * Every field starts at the same default as the primary constructor, so Builder().create()
     * equals ProgressProperties().
     */
    class Builder : PassportProgressOptions {
        override var animation: ProgressAnimation = ProgressAnimation.Default
        override var size: ProgressSize = ProgressSize.Default
        override var background: ProgressBackground = ProgressBackground.Default
        override var isVisible: Boolean = true

        fun create(): ProgressProperties = ProgressProperties(animation, size, background, isVisible)
    }

    override fun describeContents(): Int = 0

    /**
     * writeParcelable stores each value's class name before its contents, which is why the reader
     * passes a class loader that can find those classes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(animation, flags)
        writeParcelable(size, flags)
        writeParcelable(background, flags)
        writeInt(if (showCancelButton) 1 else 0)
    }

    /**
     * Visibility is backed by showCancelButton, so isVisible = true from a Builder or another
     * PassportProgressOptions becomes showCancelButton = true, and the reverse.
     */
    override val isVisible: Boolean
        get() = showCancelButton

    class ParcelCreator : Parcelable.Creator<ProgressProperties> {
        /**
         * Reads in writeToParcel's order; the !! turns a nested value that comes back null into a
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): ProgressProperties = with(source) {
            ProgressProperties(
                animation = readParcelable(ProgressProperties::class.java.classLoader)!!,
                size = readParcelable(ProgressProperties::class.java.classLoader)!!,
                background = readParcelable(ProgressProperties::class.java.classLoader)!!,
                showCancelButton = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ProgressProperties?>(size)
    }

    companion object Factory {
        @JvmField
        val CREATOR = ParcelCreator()

        /**
         * This is a getter, not a stored value, so each access builds a new instance from a fresh
         * Builder.
         */
        val DEFAULT: ProgressProperties
            get() = Builder().create()

        /**
         * Setting the ClassLoaderProvider loader before getParcelable lets the nested appearance
         * parcelables be resolved; a missing key throws IllegalStateException.
         */
        internal fun fromBundle(bundle: Bundle): ProgressProperties {
            bundle.classLoader = ClassLoaderProvider.get()
            return bundle.getParcelable("passport-loader-properties")
                ?: error("Bundle has no ${ProgressProperties::class.java.simpleName}")
        }

        fun fromProperties(passportProgressProperties: PassportProgressOptions): ProgressProperties {
            return ProgressProperties(
                animation = passportProgressProperties.animation,
                size = passportProgressProperties.size,
                background = passportProgressProperties.background,
                showCancelButton = passportProgressProperties.isVisible
            )
        }
    }
}
