package com.yandex.passport.sloth

/**
 * One error code of the page's error URL (`errors=a.b,c.d`), as the backend writes them:
 * `field.reason`. Errors of the field `host` are the host's to process; `host.cancelled` means the
 * user stopped, so the host ends without a failure.
 */
data class SlothTypedError(val code: String) {
    val isHostError: Boolean get() = code.startsWith(HOST_PREFIX)

    val isSuccessful: Boolean get() = code == CANCELLED

    companion object {
        private const val HOST_PREFIX = "host."
        private const val CANCELLED = "host.cancelled"

        /** Codes are comma-separated; blanks are dropped. */
        fun parse(errors: String): List<SlothTypedError> =
            errors.split(',').map { it.trim() }.filter { it.isNotEmpty() }.map { SlothTypedError(it) }
    }
}
