// Stand-in for Jetpack WindowManager's androidx.window.layout.WindowLayoutInfo (AAR, not served): the value a window
// layout flow carries; its callers read no member of it.
package androidx.window.layout

class WindowLayoutInfo
