/*
 * Pairs a uid with ProgressProperties as a Parcelable. Each part is written inline, one after the
 * other, by its own writeToParcel. The creator reads them back in the same order by calling each
 * class's CREATOR directly. fromBundle sets the ClassLoaderProvider loader, reads the value under
 * its fixed key and throws if it is absent.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider

data class SetCurrentAccountProperties(
    val uid: Uid,
    val progressProperties: ProgressProperties,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Neither part writes a type tag or a null marker, so this order must match createFromParcel,
     * and neither value can be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        uid.writeToParcel(dest, flags)
        progressProperties.writeToParcel(dest, flags)
    }

    class ParcelCreator : Parcelable.Creator<SetCurrentAccountProperties> {
        /**
         * Because the parts are read straight from their CREATORs, the ProgressProperties read
         * here starts right where the uid's bytes end.
         */
        override fun createFromParcel(source: Parcel): SetCurrentAccountProperties = with(source) {
            SetCurrentAccountProperties(
                uid = Uid.CREATOR.createFromParcel(source),
                progressProperties = ProgressProperties.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SetCurrentAccountProperties?>(size)
    }

    companion object Factory {
        @JvmField
        val CREATOR = ParcelCreator()

        internal fun fromBundle(bundle: Bundle): SetCurrentAccountProperties {
            bundle.classLoader = ClassLoaderProvider.get()
            return bundle.getParcelable("passport-set-current-account-properties")
                ?: error("Bundle has no ${SetCurrentAccountProperties::class.java.simpleName}")
        }
    }
}
