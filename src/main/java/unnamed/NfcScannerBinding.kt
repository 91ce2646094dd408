package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

/** The NFC scan prompt's view: a line asking to hold the card to the phone. */
class NfcScannerBinding private constructor(val root: TextView) {
    companion object {
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): NfcScannerBinding {
            val root = TextView(inflater.context).apply { text = "Hold the card to the back of the phone" }
            if (attachToParent) container?.addView(root)
            return NfcScannerBinding(root)
        }
    }
}
