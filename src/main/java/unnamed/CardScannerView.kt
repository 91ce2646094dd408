package unnamed

import android.content.Context
import android.widget.FrameLayout

/** The camera card scanner's view that the card input factory makes; nothing reads a member of it. */
interface CardScannerView

/** The card scanner's view: a plain view, as the camera (a device) is not part of this program. */
class CardScannerViewImpl(context: Context) : FrameLayout(context), CardScannerView
