/*
 * Holds URL overrides keyed by URL type and public environment, and carries them across processes
 * as a Parcelable. The Builder normalizes each URL and stores it under every environment, or
 * clears that type when the URL is null, blank or invalid. resolveUrl normalizes again when a URL
 * is looked up. The parcel layout written by writeOverrides is the same one that fromParcel reads
 * back.
 */
package com.yandex.passport.internal.network

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportUrlType
import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.api.UrlMap
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment

class UrlOverride(
    private val overrides: Map<Pair<PassportUrlType, PublicPassportEnvironment>, String>,
) : UrlMap, Parcelable {

    override val urls: Map<Pair<PassportUrlType, PublicPassportEnvironment>, String> get() = overrides

    /**
     * Returns null when there is no override for this pair, or when the stored string does not
     * normalize into a valid URL.
     */
    fun resolveUrl(spec: Pair<PassportUrlType, PublicPassportEnvironment>): String? {
        return urls[spec]?.normalizeUrl()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = writeOverrides(this, dest, flags)

    class Builder : UrlMap.UrlMapBuilder {

        private val overrides = mutableMapOf<Pair<PassportUrlType, PublicPassportEnvironment>, String>()

        // A null, blank or invalid URL removes the type's overrides instead of storing anything.
        override fun putUrl(type: PassportUrlType, url: String?): Builder = apply {
            putForAllEnvironments(type, url.normalizeUrl())
        }

        fun removeOverrides(type: PassportUrlType): Builder = apply {
            // filter builds a separate list first, so keys are removed without changing the key
            // set while it is being iterated.
            overrides.keys.filter { it.first == type }.forEach(overrides::remove)
        }

        override val urls: Map<Pair<PassportUrlType, PublicPassportEnvironment>, String>
            get() = overrides

        private fun putForAllEnvironments(type: PassportUrlType, url: String?) {
            if (url == null) {
                removeOverrides(type)
            } else {
                // The same URL goes under every environment, each converted with Environment.from,
                // and keys for other types stay untouched.
                KPassportEnvironment.values().forEach { env ->
                    overrides[type to Environment.from(env)] = url
                }
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlOverride> {
            override fun createFromParcel(parcel: Parcel): UrlOverride = fromParcel(parcel)
            override fun newArray(size: Int): Array<UrlOverride?> = arrayOfNulls(size)
        }

        fun copyFrom(passportUrlOverride: UrlMap): UrlOverride {
            return UrlOverride(
                passportUrlOverride.urls
            )
        }

        fun writeOverrides(urlOverride: UrlOverride, dest: Parcel, flags: Int) {
            // The layout is the entry count, then for each entry the type's enum name, the
            // environment's integer and the URL string.
            dest.writeInt(urlOverride.urls.size)
            urlOverride.urls.entries.forEach { entry ->
                val spec = entry.key
                val overriddenUrl = entry.value
                dest.writeString(spec.first.name)
                dest.writeInt(spec.second.integer)
                dest.writeString(overriddenUrl)
            }
        }

        fun fromParcel(parcel: Parcel): UrlOverride {
            val size = parcel.readInt()
            val urls = mutableMapOf<Pair<PassportUrlType, PublicPassportEnvironment>, String>()

            for (i in 0 until size) {
                // valueOf throws for a name with no matching PassportUrlType, and a null string
                // fails the non-null assertion.
                val type = PassportUrlType.valueOf(parcel.readString()!!)
                val env = Environment.from(parcel.readInt())
                val overriddenUrl = parcel.readString()!!

                urls[type to env] = overriddenUrl
            }

            return UrlOverride(urls.toMap())
        }

        /**
         * Blank input yields null. Otherwise a scheme is added if missing, the string is
         * normalized and parsed, and a string is returned only when the parse is valid.
         */
        private fun String?.normalizeUrl(): String? = this?.takeIf { it.isNotBlank() }.let { nonNull ->
            nonNull?.appendSchemeIfNeeded()
                ?.let(UrlUtils::normalize)
                ?.let(UrlUtils::parse)
                ?.takeIf { it.isValid() }
                ?.urlString
        }

        private fun String.appendSchemeIfNeeded(): String {
            // A string that already contains a scheme separator is kept as is, and a bare host
            // name gets the https scheme in front of it.
            return if (contains("://")) {
                this
            } else {
                "https://$this"
            }
        }
    }
}
