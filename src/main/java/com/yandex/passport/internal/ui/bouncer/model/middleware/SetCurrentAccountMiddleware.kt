/*
 * Watches for the sign-in's finish and makes the account of a successful result the current one;
 * the transform never emits, so the output flow stays empty and only this side effect counts.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

/** An account the sign-in ends with becomes the current one; it adds no news. */
internal class SetCurrentAccountMiddleware(
    private val setCurrentAccountUseCase: SetCurrentAccountUseCase,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = actions
        .transform { news ->
            val result = (news as? BouncerNews.Finish)?.result
            // Any result other than a success, and any news that is not a finish (its result is
            // null), leaves the current account as it was.
            if (result is BouncerResult.SuccessResult) {
                setCurrentAccountUseCase.execute(result.account.uid)
            }
        }
}
