package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/** A switch built in the context's theme (the view factories make it for SwitchCompat). */
open class ThemedSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SwitchCompat(context, attrs, defStyleAttr)
