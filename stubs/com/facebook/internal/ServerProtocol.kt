// Stand-in for com.facebook.internal.ServerProtocol (Facebook Android SDK, not served): the host of the
// Instagram sign-in dialogs ("m." and the Instagram domain, as the SDK forms it).
package com.facebook.internal

object ServerProtocol {
    @JvmStatic
    fun getInstagramDialogAuthority(): String = "m.instagram.com"
}
