// Stand-in for com.facebook.internal.CustomTab (Facebook Android SDK, not served): the base of the sign-in
// dialogs opened in a custom tab, holding the dialog's URI that a subclass sets. Only the members the callers use.
package com.facebook.internal

import android.net.Uri
import android.os.Bundle

open class CustomTab(action: String, parameters: Bundle?) {
    protected lateinit var uri: Uri
}
