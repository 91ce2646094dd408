/*
 * Wraps a throwable together with extra error details and exposes that throwable as a non-null
 * cause.
 */
package ru.brarinor.flutter_yandex_mapkit.helper

class PlatformExceptionWrapper(cause: Throwable, val errorDetails: Any?) : Throwable(cause) {

    override val cause: Throwable = super.cause!!
}
