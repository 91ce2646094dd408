package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.sloth.ui.SlothUiStateProvider
import com.yandex.passport.sloth.ui.string.SlothStringRepository

/**
 * What the host hands the sloth UI graph (SlothUiComponent) to build the page's slab on. The graph
 * also reads it as its view model's, the sign-in's, the slab's and the router's dependencies
 * (UiDependencies, AuthDependency, SlothSlabDependencies, SlothRouter).
 */
internal class SlothUiDependencies(
    val activity: Activity,
    val stringRepository: SlothStringRepository,
    override val wishConsumer: SlothWishConsumer,
    val coroutineContextProvider: CoroutineScopes,
    val slothNetworkStatus: SlothUiStateProvider,
    val slothUiSettings: SlothUiConfiguration,
    val androidApplicationDetails: ApplicationDetailsProvider,
) : UiDependencies, AuthDependency, SlothSlabDependencies, SlothRouter {
    val uiDependencies: UiDependencies get() = this
    val authDependency: AuthDependency get() = this
    val slothDependencies: SlothSlabDependencies get() = this
    val slothSslErrorHandler: SlothRouter get() = this
}
