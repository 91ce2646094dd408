package unnamed

import android.app.Activity
import android.app.Dialog

/** The messenger's plain dialogs over an activity, in its dialog theme. */
open class BaseDialog(activity: Activity) : Dialog(activity, Styles.dialogTheme)
