/*
 * Abstract FrameLayout that also implements Themeable and uses DefaultTextStyle.defStyleAttr when
 * no style attribute is given.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

abstract class BaseFrameLayout constructor(context: Context, attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = DefaultTextStyle.defStyleAttr
    ) : FrameLayout(context, attrs, defStyleAttr), Themeable
