package com.yandex.passport.common.url

import android.net.Uri
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.net.URLEncoder

/**
 * A URL kept as its string, with the helpers the SDK reads URLs with.
 */
@JvmInline
value class UrlUtils(val urlString: String) {
    val uri: Uri
        get() = Uri.parse(urlString)

    val scheme: String?
        get() = uri.scheme

    val host: String?
        get() = uri.host

    val path: String?
        get() = uri.path

    fun toUri(): Uri = uri

    fun addQueryParam(vararg params: Pair<String, String>): UrlUtils =
        fromUri(uri.buildUpon().apply { params.forEach { (name, value) -> appendQueryParameter(name, value) } }.build())

    /** The URL as it may be logged: without its query and fragment. */
    fun toSafeUrl(): String = uri.buildUpon().clearQuery().fragment(null).build().toString()

    fun getUriWithoutQueryParameters(): Uri = uri.buildUpon().clearQuery().build()

    fun removeQueryParameter(name: String): UrlUtils {
        val source = uri
        val builder = source.buildUpon().clearQuery()
        source.queryParameterNames.filter { it != name }.forEach { key ->
            source.getQueryParameters(key).forEach { builder.appendQueryParameter(key, it) }
        }
        return fromUri(builder.build())
    }

    /** An http(s) URL with a host. */
    fun isValid(): Boolean = isUrl(urlString)

    override fun toString(): String = urlString

    companion object {
        fun from(url: String): UrlUtils = UrlUtils(url)

        fun fromString(url: String): UrlUtils = UrlUtils(url)

        fun fromUri(uri: Uri): UrlUtils = UrlUtils(uri.toString())

        fun parse(url: String): UrlUtils = UrlUtils(url)

        fun toUri(url: String): Uri = Uri.parse(url)

        fun getHost(url: String): String? = Uri.parse(url).host

        fun getQueryParameter(url: String, name: String): String? = Uri.parse(url).getQueryParameter(name)

        /** A parameter of the query, or else of the fragment (written like a query). */
        fun getParameter(url: String, name: String): String? {
            val uri = Uri.parse(url)
            return uri.getQueryParameter(name)
                ?: uri.fragment?.let { Uri.parse("?$it").getQueryParameter(name) }
        }

        fun getBooleanParameter(url: String, name: String, defaultValue: Boolean): Boolean =
            getParameter(url, name)?.toBooleanStrictOrNull() ?: defaultValue

        fun isUrl(url: String): Boolean = url.toHttpUrlOrNull() != null

        fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

        /** Trimmed, and without a trailing slash. */
        fun normalize(url: String): String = url.trim().trimEnd('/')

        fun toHttpUrlBuilder(url: String): HttpUrl.Builder = url.toHttpUrl().newBuilder()
    }
}
