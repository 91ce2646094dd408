/*
 * Plain event carrying a name and an optional preformatted body string.
 */
package com.yandex.quark.analytics

open class DefaultEvent(override val name: String, override val body: String? = null) : Event
