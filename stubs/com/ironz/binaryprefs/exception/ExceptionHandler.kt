// Stand-in for the binaryprefs library (com.github.iamironz:binaryprefs, not served): its
// exception handler interface.
package com.ironz.binaryprefs.exception

fun interface ExceptionHandler {
    fun handle(e: Exception)
}
