// Stand-in for Jetpack WindowManager's androidx.window.core.WindowStrictModeException (AAR, not served).
package androidx.window.core

class WindowStrictModeException(message: String) : Exception(message)
