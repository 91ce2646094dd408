package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** A seek bar built in the context's theme (the view factories make it for SeekBar). */
open class ThemedSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SeekBar(context, attrs, defStyleAttr)
