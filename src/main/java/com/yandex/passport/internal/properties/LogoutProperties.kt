/*
 * Carries the logout screen's settings and passes them through a Bundle or a Parcel.
 * LogoutPropertiesBuilder collects the values, copyFrom seeds it from an existing instance, and
 * fromProperties turns it into a LogoutProperties, converting the uid with toUid and the progress
 * options to ProgressProperties. toBundle and fromBundle store and fetch the object under one
 * private key. writeToParcel and LogoutPropertiesCreator share one field order: uid, theme name,
 * source, white-label flag, on-device flag, progress properties, then headers.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PassportProgressOptions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.util.ClassLoaderProvider
import java.util.LinkedHashMap

/**
 * The settings which are used on the logout screen
 */
data class LogoutProperties(
    val uid: Uid,
    val theme: PassportTheme,
    val source: String?,
    val isWhiteLabel: Boolean,
    val canLogoutOnDevice: Boolean,
    val progressProperties: ProgressProperties,
    val headers: Map<String, String>,
) : Parcelable {

    /** The logout sheet's own permission to offer deleting the account: none of its settings grants it. */
    val isDeleteAccountAllowed: Boolean get() = false

    /**
     * Wraps this object as a single Parcelable entry under INTERNAL_KEY; fromBundle is the
     * matching reader.
     */
    fun toBundle(): Bundle {
        return bundleOf(
            INTERNAL_KEY to this,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel exactly. Booleans are ints (1 or 0), and
     * headers are a count followed by key and value string pairs, so two headers add five values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        dest.writeString(source)
        dest.writeInt(if (isWhiteLabel) 1 else 0)
        dest.writeInt(if (canLogoutOnDevice) 1 else 0)
        progressProperties.writeToParcel(dest, flags)
        dest.writeInt(headers.size)
        headers.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
    }

    class LogoutPropertiesBuilder {

        /**
         * Must be assigned before fromProperties reads it, since reading an uninitialized lateinit
         * property throws UninitializedPropertyAccessException.
         */
        lateinit var uid: PassportUid

        var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM

        /**
         * @suppress
         */
        var source: String? = null

        /**
         * The setter is private, so this changes only through setWhiteLabel or copyFrom.
         */
        var isWhiteLabel: Boolean = false
            private set

        var canLogoutOnDevice: Boolean = false

        /**
         * The builder holds the public PassportProgressOptions type; fromProperties converts it with
         * ProgressProperties.fromProperties.
         */
        var progressProperties: PassportProgressOptions = ProgressProperties.DEFAULT
            private set

        var headers: Map<String, String> = emptyMap()
            private set

        /**
         * Copies all seven fields of other into the builder and returns it for chaining; null
         * leaves the builder untouched. The internal Uid and ProgressProperties values are stored
         * in the public-typed fields as they are.
         */
        fun copyFrom(other: LogoutProperties?): LogoutPropertiesBuilder {
            if (other != null) {
                uid = other.uid
                theme = other.theme
                source = other.source
                setWhiteLabel(other.isWhiteLabel)
                canLogoutOnDevice = other.canLogoutOnDevice
                setProgressProperties(other.progressProperties)
                setHeaders(other.headers)
            }
            return this
        }

        fun setHeaders(headers: Map<String, String>) {
            this.headers = headers
        }

        fun setProgressProperties(progressProperties: PassportProgressOptions) {
            this.progressProperties = progressProperties
        }

        fun setWhiteLabel(whiteLabel: Boolean) {
            this.isWhiteLabel = whiteLabel
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LogoutProperties> = LogoutPropertiesCreator()
        /**
         * The only key under which toBundle stores the object and fromBundle looks it up.
         */
        private const val INTERNAL_KEY = "passport-logout-properties"

        /**
         * Reads the builder's current values, so uid must already be set; the progress options are
         * converted to the internal ProgressProperties.
         */
        internal fun fromProperties(passportLogoutProperties: LogoutPropertiesBuilder): LogoutProperties {
            return LogoutProperties(
                uid = passportLogoutProperties.uid.toUid(),
                theme = passportLogoutProperties.theme,
                source = passportLogoutProperties.source,
                isWhiteLabel = passportLogoutProperties.isWhiteLabel,
                canLogoutOnDevice = passportLogoutProperties.canLogoutOnDevice,
                progressProperties = ProgressProperties.fromProperties(passportLogoutProperties.progressProperties),
                headers = passportLogoutProperties.headers,
            )
        }

        fun fromBundle(bundle: Bundle): LogoutProperties {
            // The class loader is set first so the Bundle can resolve LogoutProperties when it
            // unparcels the entry; a missing or null entry ends in IllegalStateException.
            bundle.classLoader = ClassLoaderProvider.get()
            return bundle.getParcelable(INTERNAL_KEY)
                ?: throw IllegalStateException("Bundle has no ${LogoutProperties::class.java.simpleName}")
        }
    }

    class LogoutPropertiesCreator : Parcelable.Creator<LogoutProperties> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): LogoutProperties {
            // Reads fields in the order writeToParcel writes them; any non-zero int reads as true,
            // and a null theme name fails on the !! before valueOf runs.
            return LogoutProperties(
                uid = Uid.CREATOR.createFromParcel(source),
                theme = PassportTheme.valueOf(source.readString()!!),
                source = source.readString(),
                isWhiteLabel = source.readInt() != 0,
                canLogoutOnDevice = source.readInt() != 0,
                progressProperties = ProgressProperties.CREATOR.createFromParcel(source),
                headers = source.readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        // Fills a LinkedHashMap sized by the stored count, reading a key and then
                        // its value each time, so header order survives the round trip.
                        repeat(size) {
                            put(source.readString(), source.readString())
                        }
                    }
                } as Map<String, String>,
            )
        }

        /**
         * Creates an all-null array of the requested length.
         */
        override fun newArray(size: Int): Array<LogoutProperties?> {
            return arrayOfNulls(size)
        }
    }
}
