/*
 * Answers the add-account news by building the web sign-in page's parameters from the login
 * properties in the store's state and emitting a news to open that page. The login scenario takes
 * the hint, source, social flag, theme and allowed account types from those properties, while
 * two-factor, no-return and the extra action request stay off. The environment comes from the
 * filter's primary environment.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.common.properties.CommonWebProperties
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.CurrentMasterAccountResolver
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.internal.sloth.toSlothAccountType
import com.yandex.passport.internal.sloth.toSlothTheme
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Routes the sign-in: adding an account opens the web sign-in page (its login scenario) for the
 * started sign-in's properties, with a way back when it came from the account list.
 */
internal class RouteActor(
    private val accountRouter: CurrentMasterAccountResolver,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> {
        // The news is compared by equality, so only the add-account news is routed; every other
        // news yields an empty flow.
        if (news != BouncerNews.AddAccount) return emptyFlow()
        // With no login properties in the state there is nothing to build the page from, so the
        // news is dropped.
        val loginProperties = state.loginProperties ?: return emptyFlow()
        // Back navigation is allowed only when the account list's UI state is the current model,
        // so the page can return to that list.
        return flowOf(BouncerNews.OpenSloth(loginParams(loginProperties, state.model is BouncerModel.BouncerUiState)))
    }

    private fun loginParams(loginProperties: LoginProperties, canGoBack: Boolean) = SlothParams(
        scenario = SlothScenario.Login(
            loginHint = loginProperties.getLoginHint(),
            properties = SlothLoginProperties(
                source = loginProperties.source.orEmpty(),
                isSocialAuthorizationEnabled = loginProperties.isSocialAuthEnabled(),
                isNoReturnToHost = false,
                isEnable2fa = false,
                additionalActionRequest = null,
                theme = loginProperties.getTheme().toSlothTheme(),
                supportedAccountTypes = EnumSet.noneOf(SlothAccountType::class.java).apply {
                    // The filter's account types are mapped one by one into an EnumSet that starts
                    // empty, so duplicates collapse and a filter with no types gives an empty set.
                    addAll(loginProperties.getFilter().accountTypes.map { it.toSlothAccountType() })
                },
                isLoginFlow = true,
            ),
            canGoBack = canGoBack,
        ),
        environment = Environment.from(loginProperties.getFilter().primaryEnvironment).toCommonEnvironment(),
        commonWebProperties = CommonWebProperties(),
    )
}
