// Stand-in for appcompat-resources' StateListDrawableCompat (an AAR, served, not yet in the build): the
// platform's StateListDrawable.
package androidx.appcompat.graphics.drawable

import android.graphics.drawable.StateListDrawable

open class StateListDrawableCompat : StateListDrawable()
