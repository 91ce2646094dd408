package com.yandex.quark.alice.vocalizer

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result

import unnamed.Vocalization

interface AliceVocalizer {
    /**
     * Failure to start comes back as a QuarkError rather than a Vocalization.
     */
    fun startVocalize(text: String): Result<Vocalization, QuarkError>
}
