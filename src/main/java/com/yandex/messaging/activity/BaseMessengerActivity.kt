package com.yandex.messaging.activity

import com.yandex.messaging.sdk.SdkComponent
import com.yandex.messaging.sdk.SdkComponentHolder

/** A messenger screen that works on the SDK's root graph. */
abstract class BaseMessengerActivity : BaseActivity() {

    /** The SDK's root graph, built on first use. */
    fun component(): SdkComponent = SdkComponentHolder.initialize(this)

    /**
     * Called once a screen has set its theme itself (MessengerActivity); the first commit shows no
     * work of the base's own here.
     */
    protected open fun onThemeApplied() {}
}
