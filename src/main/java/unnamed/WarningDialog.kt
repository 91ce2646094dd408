package unnamed

import android.app.Dialog
import android.content.Context

/**
 * The dialog WarningDialogBuilder builds: a plain dialog whose content is the builder's layout.
 */
open class WarningDialog(context: Context) : Dialog(context)
