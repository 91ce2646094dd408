// Stand-in for Compose UI's Android PointerEvent.motionEvent (androidx.compose.ui.input.pointer,
// Android-only): the Android MotionEvent the pointer event came from, which the desktop jars carry
// as the event's native event; null when the event came from elsewhere.
package androidx.compose.ui.input.pointer

import android.view.MotionEvent

val PointerEvent.motionEvent: MotionEvent?
    get() = nativeEvent as? MotionEvent
