package com.yandex.quark.contracts

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/** Where modules register their features; disposing the result takes the feature out again. */
interface FeatureRegistry {
    fun register(feature: QuarkFeature): Result<Disposable, QuarkError>
}
