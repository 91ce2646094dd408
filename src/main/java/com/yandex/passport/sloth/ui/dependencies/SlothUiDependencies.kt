package com.yandex.passport.sloth.ui.dependencies

import android.app.Activity
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.sloth.ui.SlothUiStateProvider
import com.yandex.passport.sloth.ui.string.SlothStringRepository

/**
 * What the host hands the sloth UI graph (SlothUiComponent) to build the page's slab on, named as
 * `SlothUiDependenciesProvider` names them. The graph also reads it as its view model's and the
 * sign-in's dependencies (UiDependencies, AuthDependency). A host that has no screen action, no
 * started session or no page dependencies of its own when it builds the slab (the bouncer) leaves them
 * out; the SSL error router has no member in any file, so the default one handles nothing.
 */
internal class SlothUiDependencies(
    val activity: Activity,
    val stringRepository: SlothStringRepository,
    override val wishConsumer: SlothWishConsumer,
    val dummyActionProvider: DummyActionProvider? = null,
    val coroutineContextProvider: CoroutineScopes,
    val debugScope: SlothScope? = null,
    val slothNetworkStatus: SlothUiStateProvider,
    val slothUiSettings: SlothUiConfiguration,
    val androidApplicationDetails: ApplicationDetailsProvider,
    val slothDependencies: SlothDependencies = object : SlothDependencies {},
    val slothSslErrorHandler: SlothRouter = object : SlothRouter {},
) : UiDependencies, AuthDependency {
    val uiDependencies: UiDependencies get() = this
    val authDependency: AuthDependency get() = this
}
