package unnamed

import android.widget.LinearLayout

/**
 * The layout params WeightExtensionHandler gives a layout element (written from that caller): a
 * linear layout's params, size and weight taken from the given ones.
 */
class WeightLayoutParams(source: LinearLayout.LayoutParams) : LinearLayout.LayoutParams(source)
