package com.yandex.passport.common.common

/**
 * The host application as the backend knows it.
 */
interface ApplicationDetailsProvider {
    fun applicationPackageName(): String

    fun applicationSignature(): String

    /** The app's version name, null where it is not known. */
    fun applicationVersion(): String? = null

    /** The application as one line for the error screen's details: its package and version. */
    val details: String get() = "${applicationPackageName()} ${applicationVersion().orEmpty()}".trim()
}
