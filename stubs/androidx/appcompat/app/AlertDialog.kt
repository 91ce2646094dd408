// Stand-in for androidx.appcompat's AlertDialog: the platform alert dialog under the support name.
package androidx.appcompat.app

import android.content.Context

class AlertDialog private constructor(context: Context) : android.app.AlertDialog(context) {
    class Builder(context: Context) : android.app.AlertDialog.Builder(context)
}
