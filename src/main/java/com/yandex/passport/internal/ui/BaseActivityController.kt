package com.yandex.passport.internal.ui

import android.app.Activity

/**
 * A screen's controller over its activity: the screen's graph takes the activity from it.
 */
open class BaseActivityController<T : Activity>(val activity: T)
