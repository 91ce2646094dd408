// Stand-in for Jetpack WindowManager's androidx.window.layout.WindowLayoutInfo (AAR, served, not yet in the build): the value a window
// layout flow carries; its callers read no member of it.
package androidx.window.layout

class WindowLayoutInfo
