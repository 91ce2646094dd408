// Stand-in for androidx.appcompat's AppCompatDialog (an AAR, served, not yet in the build): a ComponentDialog.
package androidx.appcompat.app

import android.content.Context
import androidx.activity.ComponentDialog

open class AppCompatDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : ComponentDialog(context, theme)
