// Stand-in for Jetpack WindowManager's androidx.window.core.WindowStrictModeException (AAR, served, not yet in the build).
package androidx.window.core

class WindowStrictModeException(message: String) : Exception(message)
