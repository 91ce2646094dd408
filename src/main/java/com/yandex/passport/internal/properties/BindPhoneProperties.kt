/*
 * Holds the settings for the bind-phone screen and carries them between components as a
 * Parcelable. Callers fill BindPhonePropertiesBuilder through its with and set methods, or seed it
 * from an existing PublicBindPhoneProperties with copyFrom. build then converts the public uid and
 * web properties into the internal Uid and WebAmProperties, and fromProperties does the same
 * conversion directly. writeToParcel and BindPhonePropertiesCreator.createFromParcel share one
 * field order: theme name, uid, phone number, editable flag, web-properties marker and body,
 * partitions, then headers.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPartitions
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicBindPhoneProperties
import com.yandex.passport.api.WebAmPropertiesApi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.serialization.PartitionsSerializer
import unnamed.ErrorUtils
import java.util.LinkedHashMap

/**
 * The settings that are used in 'Bind phone' screen
 */
data class BindPhoneProperties(
    override val theme: PassportTheme,
    override val uid: Uid,
    override var phoneNumber: String?,
    override var isPhoneEditable: Boolean,
    override val webAmProperties: WebAmProperties?,
    override val partitions: PassportPartitions,
    override val headers: Map<String, String>,
) : PublicBindPhoneProperties, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes each field in a fixed order that createFromParcel reads back one for one; adding,
     * removing or reordering a field here without changing the creator shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        uid.writeToParcel(dest, flags)
        dest.writeString(phoneNumber)
        // Booleans are stored as ints: true writes 1 and false writes 0, and the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isPhoneEditable) 1 else 0)
        // A presence marker comes before the optional web properties, so a null value costs one
        // int (0), while a non-null one writes 1 followed by its own parcel data.
        if (webAmProperties == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            webAmProperties.writeToParcel(dest, flags)
        }
        PartitionsSerializer.write(partitions, dest, flags)
        // Headers are written as a count followed by alternating key and value strings; for
        // example {"a" to "1", "b" to "2"} writes 2, "a", "1", "b", "2".
        dest.writeInt(headers.size)
        headers.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    /**
     * A builder which permits configuring the settings that are used in 'Bind phone' screen in a convenient way.
     */
    class BindPhonePropertiesBuilder : PublicBindPhoneProperties.Builder {

        /**
         * Has no default; build checks whether it was ever assigned before converting it.
         */
        override lateinit var uid: PassportUid

        override var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM

        override var phoneNumber: String? = null

        /**
         * Defaults to true, and because the setter is private it changes only through
         * withPhoneNotEditable, setPhoneEditable or copyFrom.
         */
        override var isPhoneEditable: Boolean = true
            private set
        override var webAmProperties: WebAmPropertiesApi? = null
            private set

        override var partitions: PassportPartitions = PassportPartitions.empty()
            private set

        override var headers: Map<String, String> = emptyMap()
            private set


        override fun withUid(uid: PassportUid) = apply { this.uid = uid }

        override fun withTheme(theme: PassportTheme) = apply { this.theme = theme }

        override fun withPhoneNumber(phoneNumber: String?) = apply { this.phoneNumber = phoneNumber }

        override fun withPhoneNotEditable() = apply { setPhoneEditable(false) }

        /**
         * Calls ErrorUtils.fail when uid was never set, then converts the public uid with Uid.from
         * and maps any web properties to the internal type, keeping null as null; the other fields
         * pass through unchanged.
         */
        override fun build(): BindPhoneProperties {
            if (!this::uid.isInitialized) {
                ErrorUtils.fail("PassportUid required")
            }
            return BindPhoneProperties(
                theme = theme,
                uid = Uid.from(uid),
                phoneNumber = phoneNumber,
                isPhoneEditable = isPhoneEditable,
                webAmProperties = webAmProperties?.map(),
                partitions = partitions,
                headers = headers,
            )
        }

        /**
         * Overwrites every field with the values of other and returns this builder for chaining; a
         * null other leaves the builder as it was. Fields with private setters are reached through
         * the set methods.
         */
        fun copyFrom(other: PublicBindPhoneProperties?): BindPhonePropertiesBuilder {
            if (other != null) {
                theme = other.theme
                uid = other.uid
                phoneNumber = other.phoneNumber
                setPhoneEditable(other.isPhoneEditable)
                webAmProperties = other.webAmProperties
                setPartitions(other.partitions)
                setHeaders(other.headers)
            }
            return this
        }

        fun setHeaders(headers: Map<String, String>) {
            this.headers = headers
        }

        fun setPartitions(partitions: PassportPartitions) {
            this.partitions = partitions
        }

        fun setPhoneEditable(phoneEditable: Boolean) {
            isPhoneEditable = phoneEditable
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BindPhoneProperties> = BindPhonePropertiesCreator()

        /**
         * Converts any PublicBindPhoneProperties implementation to the concrete type with the same
         * uid and web-properties mapping as build, but without the uid check.
         */
        internal fun fromProperties(properties: PublicBindPhoneProperties): BindPhoneProperties {
            return BindPhoneProperties(
                theme = properties.theme,
                uid = Uid.from(properties.uid),
                phoneNumber = properties.phoneNumber,
                isPhoneEditable = properties.isPhoneEditable,
                webAmProperties = properties.webAmProperties?.map(),
                partitions = properties.partitions,
                headers = properties.headers,
            )
        }
    }

    class BindPhonePropertiesCreator : Parcelable.Creator<BindPhoneProperties> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): BindPhoneProperties {
            // Reads in exactly the order writeToParcel writes; a null theme name fails on the !!,
            // and valueOf throws IllegalArgumentException if the stored name matches no
            // PassportTheme constant.
            return BindPhoneProperties(
                theme = PassportTheme.valueOf(source.readString()!!),
                uid = Uid.CREATOR.createFromParcel(source),
                phoneNumber = source.readString(),
                isPhoneEditable = source.readInt() != 0,
                webAmProperties = if (source.readInt() != 0) WebAmProperties.CREATOR.createFromParcel(source) else null,
                partitions = PartitionsSerializer.read(source),
                headers = source.readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        // The LinkedHashMap is pre-sized to the stored count and keeps headers in
                        // the order they were written; each iteration reads one key and then its
                        // value.
                        repeat(size) {
                            put(source.readString(), source.readString())
                        }
                    }
                } as Map<String, String>,
            )
        }

        /**
         * Returns an array of the requested length with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int): Array<BindPhoneProperties?> {
            return arrayOfNulls(size)
        }
    }
}
