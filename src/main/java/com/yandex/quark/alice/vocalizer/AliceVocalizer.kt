package com.yandex.quark.alice.vocalizer

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result


interface AliceVocalizer {
    /**
     * Failure to start comes back as a QuarkError.
     */
    fun startVocalize(text: String): Result<Unit, QuarkError>
}
