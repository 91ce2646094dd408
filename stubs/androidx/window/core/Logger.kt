// Stand-in for Jetpack WindowManager's androidx.window.core.Logger (AAR, not served).
package androidx.window.core

interface Logger {
    fun debug(tag: String, message: String)
}
