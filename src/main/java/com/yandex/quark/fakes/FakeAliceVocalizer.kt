package com.yandex.quark.fakes

import com.yandex.quark.alice.vocalizer.AliceVocalizer
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

/**
 * Always succeeds and ignores the text.
 */
open class FakeAliceVocalizer : AliceVocalizer {

    override fun startVocalize(text: String): Result<Unit, QuarkError> {
        return ok()
    }

    class Base : FakeAliceVocalizer()
}
