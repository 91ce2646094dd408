// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, an AAR, not on the class path): the camera
// is a device, so this view shows no preview: it holds no preview child and has no frame to give (bitmap is null).
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class ImplementationMode { PERFORMANCE, COMPATIBLE }

    var implementationMode: ImplementationMode = ImplementationMode.PERFORMANCE

    val bitmap: Bitmap?
        get() = null
}
