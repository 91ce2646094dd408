package com.yandex.passport.internal.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The SDK's own screens' activity: an AppCompat activity (fragments, activity results).
 */
open class BaseActivity : AppCompatActivity()
