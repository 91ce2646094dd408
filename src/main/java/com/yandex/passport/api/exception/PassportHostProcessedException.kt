package com.yandex.passport.api.exception

import com.yandex.passport.sloth.SlothTypedError

/**
 * The web sign-in page ended with errors that the host processes: their codes.
 */
class PassportHostProcessedException(val errors: List<String>) : PassportException(errors.joinToString(",")) {
    companion object {
        fun of(results: List<SlothTypedError>) = PassportHostProcessedException(results.map { it.code })

        /** From the comma-separated codes of `SlothHostException.errorPayload`. */
        fun create(payload: String) = PassportHostProcessedException(SlothTypedError.parse(payload).map { it.code })
    }
}
