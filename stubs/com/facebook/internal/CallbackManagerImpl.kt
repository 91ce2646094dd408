// Stand-in for com.facebook.internal.CallbackManagerImpl (Facebook Android SDK, not served): a plain
// stand-in for the sign-in SDK's result dispatcher, as unnamed.ActivityResultHandler (the SDK's
// CallbackManager under the project's name) builds it. No sign-in callback is registered through it,
// so it consumes no activity result.
package com.facebook.internal

import android.content.Intent
import unnamed.ActivityResultHandler

class CallbackManagerImpl : ActivityResultHandler {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
