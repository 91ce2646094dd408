// Stand-in for the device's WindowManager extensions (androidx.window.extensions, not served): the layout it reports, as WindowManager's adapter reads it.
package androidx.window.extensions.layout

class WindowLayoutInfo(val displayFeatures: List<DisplayFeature>)
