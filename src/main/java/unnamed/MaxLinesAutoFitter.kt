package unnamed

import android.view.ViewTreeObserver
import android.widget.TextView

class MaxLinesAutoFitter(
    private val textView: TextView
) {
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    var autoFitEnabled: Boolean = false

    private fun registerPreDrawListener() {
        // Keeps a second listener from being added, which would run onPreDraw twice per frame.
        if (preDrawListener != null) return // already registered

        preDrawListener = ViewTreeObserver.OnPreDrawListener { onPreDraw() }
        textView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    private fun unregisterPreDrawListener() {
        preDrawListener?.let {
            textView.viewTreeObserver.removeOnPreDrawListener(it)
            preDrawListener = null
        }
    }

    /**
     * Does nothing unless autoFitEnabled is already true, so set it before calling.
     */
    fun startAutoFit() {
        if(autoFitEnabled)
            registerPreDrawListener()
    }

    fun stopAutoFit() {
        unregisterPreDrawListener()
    }

    private fun onPreDraw(): Boolean {
        // When disabled, drawing proceeds but the listener stays registered.
        if(!autoFitEnabled) return true

        textView.run {
            // Vertical space available for text inside the compound paddings
            val availableSpace = height - compoundPaddingTop - compoundPaddingBottom
            // Determine how many lines we can use for text
            var linesWeCanUse = getLineForVertical(availableSpace)

            // Check whether one more line still fits into the available space
            if (availableSpace >= getTextHeightForLines(linesWeCanUse + 1)) {
                linesWeCanUse++
            }

            // Returning false cancels this frame so the new maxLines is laid out first, and the
            // listener runs again next pass.
            return if (linesWeCanUse < lineCount) {
                // More lines than fit: limit the text to the lines we can use
                maxLines = linesWeCanUse
                false // skip this pass
            } else {
                // Once the text fits, the listener removes itself, so fitting runs only until
                // then.
                unregisterPreDrawListener()
                true // this pass is good, draw
            }
        }
    }
}
