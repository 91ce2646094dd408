/*
 * Builds one secret-number cell's views in code rather than from XML: a frame with a centred digit
 * and, over it, a thin centred bar coloured like the digit's text. inflate attaches the frame to
 * the parent only when asked to, and returns the binding holding all three views.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * SecretNumberView's view binding: a frame holding the digit ([paymentsdkNumberViewNumber]) and,
 * over it, the cursor bar ([paymentsdkNumberViewCursor]), both centred.
 */
class SecretNumberBinding private constructor(
    val root: FrameLayout,
    val paymentsdkNumberViewCursor: View,
    val paymentsdkNumberViewNumber: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SecretNumberBinding {
            val context = inflater.context
            val density = context.resources.displayMetrics.density
            val root = FrameLayout(context)
            val number = TextView(context).apply { gravity = Gravity.CENTER }
            root.addView(number, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            // The colour is read once here, so a later change to the digit's text colour does not
            // recolour the bar.
            val cursor = View(context).apply { setBackgroundColor(number.currentTextColor) }
            // The bar is 2 by 24 dp, and toInt truncates: density 1.5 gives 3 by 36 pixels.
            root.addView(cursor, FrameLayout.LayoutParams((2 * density).toInt(), (24 * density).toInt(), Gravity.CENTER))
            if (attachToParent) parent?.addView(root)
            return SecretNumberBinding(root, cursor, number)
        }
    }
}
