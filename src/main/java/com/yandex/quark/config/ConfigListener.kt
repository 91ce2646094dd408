package com.yandex.quark.config

import org.json.JSONObject

import unnamed.Keep2

/**
 * Receives the config for a subscribed key, parsed as a JSONObject.
 */
@Keep2
public fun interface ConfigListener {
    public fun onConfig(config: JSONObject)
}
