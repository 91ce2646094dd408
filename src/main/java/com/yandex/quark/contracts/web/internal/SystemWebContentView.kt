package com.yandex.quark.contracts.web.internal

/**
 * File-private, so other files in this package can declare their own TAG without a name clash.
 */
private const val TAG = "SystemWebContentView"
