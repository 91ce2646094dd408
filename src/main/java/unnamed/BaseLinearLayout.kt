package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The chooser's layouts' base (AttachLayout): a LinearLayout built from its inflation attributes. */
open class BaseLinearLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr)
