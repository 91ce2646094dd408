package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.mvi.Reducer
import com.yandex.passport.internal.properties.LoginProperties

/**
 * The bouncer's state after each news item: a start shows the progress, the sorted accounts show
 * the list, a chosen account the progress over the background, and the end its result; the
 * challenge's answer for the chosen account is kept.
 */
internal class BouncerReducer : Reducer<BouncerState, BouncerNews> {

    override fun reduce(state: BouncerState, news: BouncerNews): BouncerState = when (news) {
        is BouncerNews.Start -> state.copy(
            model = BouncerModel.Loading(withBackground = false, loading = news.loginProperties.showsCancel()),
            loginProperties = news.loginProperties,
        )
        is BouncerNews.AccountsSorted -> state.copy(
            model = BouncerModel.BouncerUiState(news.parameters.loginProperties, news.parameters.accounts),
            loginProperties = news.parameters.loginProperties,
        )
        is BouncerNews.AccountSelected ->
            state.copy(model = BouncerModel.Loading(withBackground = true, loading = state.loginProperties?.showsCancel() ?: false))
        is BouncerNews.Finish -> state.copy(
            result = news.result,
            loginAction = (news.result as? BouncerResult.SuccessResult)?.action ?: state.loginAction,
        )
        is BouncerNews.SlothStarted -> state.copy(model = BouncerModel.Sloth(news.session.params, news.session))
        is BouncerNews.ChallengeChecked -> state.copy(challengeState = news.state)
        is BouncerNews.ChallengeFinished ->
            state.copy(challengeState = if (news.result) ChallengeState.PASSED else ChallengeState.DENIED)
        else -> state
    }
}

private fun LoginProperties.showsCancel(): Boolean = getVisualProperties().getTheme().isVisible
