package com.yandex.passport.internal.report

/**
 * An analytics event of the SDK. Events nest: a child's full name is its parent's full name, a
 * dot, then its own name (or subdomain).
 */
internal open class ReportEvent(
    name: String? = null,
    subdomain: String? = null,
    val parent: ReportEvent? = null,
) {
    val name: String = name ?: subdomain ?: error("an event needs a name or a subdomain")

    val fullName: String
        get() = parent?.let { it.fullName + "." + name } ?: name

    override fun toString(): String = fullName
}
