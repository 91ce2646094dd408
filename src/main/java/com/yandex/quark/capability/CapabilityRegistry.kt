package com.yandex.quark.capability

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/**
 * Capability registry
 */
public interface CapabilityRegistry {


    /**
     * @return [Disposable] object which will unregister capability
     */
    public fun registerCapability(capability: Capability): Result<Disposable, QuarkError>
}
