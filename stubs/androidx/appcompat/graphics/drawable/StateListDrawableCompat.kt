// Stand-in for appcompat-resources' StateListDrawableCompat (an AAR, not on the class path): the
// platform's StateListDrawable.
package androidx.appcompat.graphics.drawable

import android.graphics.drawable.StateListDrawable

open class StateListDrawableCompat : StateListDrawable()
