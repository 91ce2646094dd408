/*
 * Answers every config subscription at once with a null config and a success wrapping
 * Disposable.Null. The listener is not kept, so this class never calls it again after subscribe
 * returns.
 */
package com.yandex.quark.lite.config

import com.yandex.quark.config.ConfigListener
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.config.RawConfigListener
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

class DummyConfigProvider : ConfigProvider {

    override fun subscribe(key: String, listener: ConfigListener): Result<Disposable, QuarkError> {
        // The listener is called before subscribe returns, so callers see the null config while
        // still inside subscribe.
        listener.onConfig(null)
        return ok(Disposable.Null)
    }

    override fun subscribeToConfig(key: String, listener: RawConfigListener): Result<Disposable, QuarkError> {
        listener.onConfig(null)
        return ok(Disposable.Null)
    }

    companion object {
        private const val TAG = "DummyConfigProvider"
    }
}
