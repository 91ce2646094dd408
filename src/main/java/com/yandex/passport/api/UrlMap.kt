/*
 * Maps each pair of URL type and environment to a URL string; the builder's putUrl accepts a
 * nullable URL and chains.
 */
package com.yandex.passport.api

interface UrlMap {

    val urls: Map<Pair<PassportUrlType, PublicPassportEnvironment>, String>

    interface UrlMapBuilder : UrlMap {

        fun putUrl(type: PassportUrlType, url: String?): UrlMapBuilder
    }
}
