/*
 * Provider that needs no real token source: it calls the completion at once, before returning,
 * with a token built from NO_TOKEN. It then returns a no-op Disposable, so both results are always
 * Success.
 */
package com.yandex.quark.antirobot

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result

public class NullDeviceValidationTokenProvider : DeviceValidationTokenProvider {
    override fun subscribeForTokens(completion: (Result<DeviceValidationToken, QuarkError>) -> Unit): Result<Disposable, QuarkError> {
        completion(Result.Success(DeviceValidationToken(NO_TOKEN)))
        return Result.Success(Disposable.Null)
    }

    public companion object {
        public const val NO_TOKEN: String = ""
    }
}
