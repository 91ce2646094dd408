// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK, not served; a plain stand-in of the sign-in
// and analytics SDK): nothing initializes it, so its application context is missing (the SDK throws then
// too), the Graph API version is the fixed one this stand-in answers, and app events are not logged.
package com.facebook

import android.content.Context

object FacebookSdk {
    @JvmStatic
    fun getApplicationContext(): Context = throw FacebookException("The SDK has not been initialized")

    @JvmStatic
    fun getGraphApiVersion(): String = "v16.0"

    @JvmStatic
    fun getAutoLogAppEventsEnabled(): Boolean = false
}
