package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** A rating bar built in the context's theme (the view factories make it for RatingBar). */
open class ThemedRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RatingBar(context, attrs, defStyleAttr)
