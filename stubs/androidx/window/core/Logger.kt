// Stand-in for Jetpack WindowManager's androidx.window.core.Logger (AAR, served, not yet in the build).
package androidx.window.core

interface Logger {
    fun debug(tag: String, message: String)
}
