package com.yandex.quark.antirobot

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

/**
 * Protocol that provides a device validation token.
 */
public interface DeviceValidationTokenProvider {

    /**
     * Method to request device validation token.
     */
    public fun subscribeForTokens(completion: (Result<DeviceValidationToken, QuarkError>) -> Unit): Result<Disposable, QuarkError>

}
