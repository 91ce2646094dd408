/*
 * Discards every sound log and reports success through ok(), so logging can never fail here.
 */
package com.yandex.quark.fakes

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.sound.logger.SoundLog
import com.yandex.quark.sound.logger.SoundLogger
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

internal open class FakeSoundLogger : SoundLogger  {

	class Base : FakeSoundLogger()

	override fun logSound(soundLog: SoundLog): Result<Unit, QuarkError> = ok()
}
