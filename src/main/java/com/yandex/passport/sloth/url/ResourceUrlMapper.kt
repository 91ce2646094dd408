/*
 * When local resources are enabled, mapUrl maps a fixed set of absolute static-asset URLs to paths
 * without a scheme; otherwise, or for any other URL, it returns null.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.data.SlothParams

class ResourceUrlMapper(private val params: SlothParams) {
    /**
     * The lookup is an exact string match, so a different scheme or an added query string misses
     * and gives null.
     */
    fun mapUrl(url: String): String? = if (params.commonWebProperties.useLocalResources) urlAliases[url] else null

    companion object {
        /**
         * Keys must match the requested URL exactly; the headline font's value also drops the "_/"
         * path segment.
         */
        private val urlAliases: Map<String, String> = mapOf(
            "https://yastatic.net/react/17.0.2/react-with-dom-and-polyfills.min.js" to
                "yastatic.net/react/17.0.2/react-with-dom-and-polyfills.min.js",

            "https://yastatic.net/s3/passport-static/pwl/_/fonts/yango-headline-multi.woff" to
                "yastatic.net/s3/passport-static/pwl/fonts/yango-headline-multi.woff",

            "https://yastatic.net/s3/home/fonts/ys/1/text-regular.woff2" to
                "yastatic.net/s3/home/fonts/ys/1/text-regular.woff2",

            "https://yastatic.net/s3/home/fonts/ys/1/text-medium.woff2" to
                "yastatic.net/s3/home/fonts/ys/1/text-medium.woff2",
        )
    }
}
