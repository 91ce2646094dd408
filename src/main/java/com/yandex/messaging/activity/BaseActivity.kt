package com.yandex.messaging.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the messenger's own screens (image viewer, poll results, and through
 * BaseMessengerActivity the messenger and call screens).
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * The step a screen runs before super.onCreate. The first commit shows no work of the base's
     * own here, so the base does nothing.
     */
    protected open fun onBeforeCreate() {}
}
