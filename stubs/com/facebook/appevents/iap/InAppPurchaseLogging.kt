// Stand-ins for the Facebook Android SDK's in-app purchase loggers (com.facebook.appevents.iap, not served;
// plain analytics stand-ins): starting either logs nothing.
package com.facebook.appevents.iap

import android.content.Context

object InAppPurchaseActivityLifecycleTracker {
    @JvmStatic
    fun startIapLogging() {}
}

object InAppPurchaseAutoLogger {
    @JvmStatic
    fun startIapLogging(context: Context) {}
}
