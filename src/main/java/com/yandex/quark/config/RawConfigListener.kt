/*
 * Callback that receives a config as raw text, which may be null.
 */
package com.yandex.quark.config

public fun interface RawConfigListener {
    public fun onConfig(config: String?)
}
