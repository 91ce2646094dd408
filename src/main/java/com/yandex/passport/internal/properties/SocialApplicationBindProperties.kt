/*
 * Holds a filter, a theme, an optional uid, an application name and an optional client id for a
 * social application bind, parcelled in a fixed order that ParcelCreator mirrors. The nullable uid
 * is preceded by a presence flag, while clientId relies on Parcel's own null handling for strings.
 * fromBundle reads the value with ClassLoaderProvider's loader under a fixed key and throws when
 * it is absent.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider

/**
 * Properties for application social binding operation.
 */
data class SocialApplicationBindProperties(
    val filter: Filter,
    val theme: PassportTheme,
    val uid: Uid?,
    val applicationName: String,
    val clientId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        filter.writeToParcel(dest, flags)
        // Stored by enum name; valueOf on read throws for a name PassportTheme does not have.
        dest.writeString(theme.name)
        // An int flag, 0 for absent and 1 for present, comes before the uid because
        // Uid.writeToParcel has no null form. The reader checks for 0 before calling Uid.CREATOR.
        if (uid == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uid.writeToParcel(dest, flags)
        }
        dest.writeString(applicationName)
        // clientId may be null, and writeString/readString carry that null through.
        // applicationName, by contrast, is forced non-null with !! on read.
        dest.writeString(clientId)
    }

    class ParcelCreator : Parcelable.Creator<SocialApplicationBindProperties> {
        /**
         * The reads follow writeToParcel field for field; changing either side alone shifts every
         * later value.
         */
        override fun createFromParcel(source: Parcel) = SocialApplicationBindProperties(
            filter = Filter.CREATOR.createFromParcel(source),
            theme = PassportTheme.valueOf(source.readString()!!),
            uid = if (source.readInt() == 0) null else Uid.CREATOR.createFromParcel(source),
            applicationName = source.readString()!!,
            clientId = source.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<SocialApplicationBindProperties?>(size)
    }

    companion object Factory {
        @JvmField
        val CREATOR = ParcelCreator()

        fun fromBundle(bundle: Bundle): SocialApplicationBindProperties {
            bundle.classLoader = ClassLoaderProvider.get()
            return bundle.getParcelable("passport-application-bind-properties")
                ?: error("Bundle has no ${SocialApplicationBindProperties::class.java.simpleName}")
        }
    }
}
