// Stand-in for Jetpack WindowManager's androidx.window.layout.WindowInfoTracker (AAR, not served): the type its callers name.
package androidx.window.layout

interface WindowInfoTracker
