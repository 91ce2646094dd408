/*
 * Drops a client token by passing its raw value to the token-dropping facade inside
 * runBlockingCatching, returning Unit when that call finishes.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade
import com.yandex.passport.internal.methods.Method

internal class DropTokenPerformer(
    private val clientTokenDroppingWrapper: TokenDroppingFacade
) : Performer<Unit, Method.DropToken> {

    override fun perform(method: Method.DropToken): Result<Unit> = runBlockingCatching {
        clientTokenDroppingWrapper.dropClientToken(method.clientToken.value)
    }.recoverCatching { throw it } // failures are passed on unchanged
}
