package unnamed

import android.content.Context
import android.view.View

/** A view that only holds a place (contextToBrick's empty brick). */
class PlaceholderView(context: Context) : View(context)
