package com.yandex.quark.config

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

import unnamed.Keep2

public interface ConfigProvider {
    @Keep2
    public fun subscribe(key: String, listener: ConfigListener): Result<Disposable, QuarkError>

    /**
     * Returns a Disposable on success; the listener receives the config as a String, not a
     * JSONObject.
     */
    public fun subscribeToConfig(key: String, listener: RawConfigListener): Result<Disposable, QuarkError>
}
