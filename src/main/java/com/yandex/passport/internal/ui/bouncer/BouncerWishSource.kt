/*
 * Turns activity events into BouncerWish values and publishes them on one shared flow that the
 * model collects through wishFlow. postWish logs each wish at debug level and sends it.
 * wireChallengeResult waits for a web challenge's deferred result and then sends a
 * ChallengeResultWish. Sends that must suspend run on the activity's lifecycleScope, so they are
 * cancelled when that scope ends.
 */
package com.yandex.passport.internal.ui.bouncer

import androidx.activity.ComponentActivity
import com.yandex.passport.api.PassportTheme
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.mvi.WishSource
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.common.web.WebCaseNext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class BouncerWishSource(activity: ComponentActivity) : WishSource<BouncerWish> {

    /**
     * Default configuration: no replay and no extra buffer, so a wish emitted while nobody
     * collects is not kept for later collectors.
     */
    private val wishes: MutableSharedFlow<BouncerWish> = MutableSharedFlow()

    private val scope: CoroutineScope = activity.lifecycleScope

    override fun wishFlow(): SharedFlow<BouncerWish> = wishes.asSharedFlow()

    fun postWish(wish: BouncerWish) {
        with(Logger) { if (isEnabled()) log(LogLevel.DEBUG, null, "new wish $wish") }

        // Without a waiting collector the wish is delivered by a suspending emit.
        if (!wishes.tryEmit(wish)) {
            scope.launch { wishes.emit(wish) }
        }
    }

    fun wireChallengeResult(uid: Uid, data: WebCaseNext<Boolean>, theme: PassportTheme): WebCaseNext<Boolean> {
        scope.launch {
            val deferred = data.result
            val result = deferred.await()
            val wish = BouncerWish.ChallengeResultWish(uid, result, theme)
            // The challenge wish is sent only after result.await() returns, and always with the
            // suspending emit.
            wishes.emit(wish)
        }
        // Returns the argument unchanged while the launched coroutine waits for its result.
        return data
    }
}
