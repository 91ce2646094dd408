/*
 * Holds the web sign-in page's six settings and carries them across components as a Parcelable:
 * writeToParcel puts each boolean as 1 or 0 and the host URL as a string, and CREATOR builds a new
 * instance from them. isSocialCheckDisabled is fixed at false and is never written to the parcel,
 * so there is nothing to read back for it.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.WebAmPropertiesApi

/**
 * Settings of the web sign-in page.
 */
open class WebAmProperties internal constructor(
    @JvmField protected var socialEnabled: Boolean = true,
    @JvmField protected var showBackButton: Boolean = true,
    @JvmField protected var showCloseButton: Boolean = true,
    @JvmField protected var hostUrl: String = "",
    @JvmField protected var mailEnabled: Boolean = true,
    @JvmField protected var phoneEnabled: Boolean = true,
) : WebAmPropertiesApi, Parcelable {
    override fun isSocialEnabled(): Boolean = socialEnabled
    override fun isShowBackButton(): Boolean = showBackButton
    override fun isShowCloseButton(): Boolean = showCloseButton
    override fun getHostUrl(): String = hostUrl
    override fun isMailEnabled(): Boolean = mailEnabled
    override fun isPhoneEnabled(): Boolean = phoneEnabled
    override val isSocialCheckDisabled: Boolean = false

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /** The six settings in declaration order; CREATOR reads them back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (socialEnabled) 1 else 0)
        dest.writeInt(if (showBackButton) 1 else 0)
        dest.writeInt(if (showCloseButton) 1 else 0)
        dest.writeString(hostUrl)
        dest.writeInt(if (mailEnabled) 1 else 0)
        dest.writeInt(if (phoneEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebAmProperties> = object : Parcelable.Creator<WebAmProperties> {
            override fun createFromParcel(source: Parcel) = WebAmProperties(
                source.readInt() != 0, source.readInt() != 0, source.readInt() != 0,
                source.readString().orEmpty(), source.readInt() != 0, source.readInt() != 0
            )

            override fun newArray(size: Int): Array<WebAmProperties?> = arrayOfNulls(size)
        }
    }

    class Builder : WebAmProperties(), WebAmPropertiesApi.WebAmPropertiesBuilder {
        /**
         * This is the builder's only setter, and it returns nothing. build() copies all six fields
         * into a new instance, so the other five keep the constructor defaults.
         */
        override fun setSocialEnabled(socialEnabled: Boolean) { this.socialEnabled = socialEnabled }
        override fun build(): WebAmPropertiesApi =
            WebAmProperties(socialEnabled, showBackButton, showCloseButton, hostUrl, mailEnabled, phoneEnabled)
    }
}
