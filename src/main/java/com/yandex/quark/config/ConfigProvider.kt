/*
 * Subscribes listeners to configs by key, as parsed JSON or as raw text; each call returns either
 * a Disposable that ends the subscription or an error.
 */
package com.yandex.quark.config

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

import androidx.annotation.Keep

public interface ConfigProvider {
    @Keep
    public fun subscribe(key: String, listener: ConfigListener): Result<Disposable, QuarkError>

    public fun subscribeToConfig(key: String, listener: RawConfigListener): Result<Disposable, QuarkError>
}
