/*
 * Callback that receives a config as a JSON object, which may be null.
 */
package com.yandex.quark.config

import org.json.JSONObject

import androidx.annotation.Keep

@Keep
public fun interface ConfigListener {
    public fun onConfig(config: JSONObject?)
}
