/*
 * Collects one update in a Builder and fixes it with build(). setUrls lends a UrlsBuilder that
 * writes straight into the Builder's own map, and build copies that map, so puts made afterwards
 * never reach an object already built. Factory.from is just build().
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportLocation
import com.yandex.passport.api.PassportUrlType

/**
 * Service hosts that the host app changes at run time (configureHosts). A null URL keeps the
 * current host.
 */
class UpdateableProperties(
    val location: PassportLocation?,
    val urls: Map<PassportUrlType, String>
) {
    class Builder {
        private var location: PassportLocation? = null
        private val urls = LinkedHashMap<PassportUrlType, String>()

        fun setLocation(location: PassportLocation?) = apply { this.location = location }

        fun setUrls(block: (UrlsBuilder) -> Unit) = apply { block(UrlsBuilder(urls)) }

        fun build() = UpdateableProperties(location, LinkedHashMap(urls))
    }

    class UrlsBuilder internal constructor(private val urls: MutableMap<PassportUrlType, String>) {
        /**
         * When the same type is put twice, the later URL wins.
         */
        fun put(type: PassportUrlType, url: String?) = apply { if (url != null) urls[type] = url }
    }

    companion object Factory {
        fun builder() = Builder()

        fun from(builder: Builder) = builder.build()
    }
}
