/*
 * Builds the user menu's SlothUiDependencies by combining collaborators fixed at construction with
 * a wish consumer and UI configuration supplied on each call. The constructor-held objects pass
 * through unchanged, and only the two call arguments vary between results.
 */
package com.yandex.passport.internal.ui.sloth.menu

import android.app.Activity
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.internal.common.AndroidApplicationDetails
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus
import com.yandex.passport.sloth.ui.dependencies.SlothRouter
import com.yandex.passport.sloth.SlothScope
import com.yandex.passport.internal.ui.sloth.SlothDependenciesImpl
import com.yandex.passport.internal.ui.sloth.SlothStringsHolder
import com.yandex.passport.sloth.ui.dependencies.SlothUiDependencies
import com.yandex.passport.sloth.ui.dependencies.SlothUiConfiguration
import com.yandex.passport.sloth.ui.dependencies.SlothWishConsumer

internal class SlothUiDependenciesProvider(
    private val activity: Activity,
    private val stringRepository: SlothStringsHolder,
    private val coroutineScopes: CoroutineScopes,
    private val orientationLocker: UserMenuDummyAction,
    private val debugInformationDelegate: SlothScope,
    private val slothNetworkStatus: SlothNetworkStatus,
    private val applicationDetailsProvider: AndroidApplicationDetails,
    private val slothSslErrorHandler: SlothRouter
) {

    /**
     * Each call creates a new SlothUiDependencies and a new SlothDependenciesImpl, so results
     * share the constructor objects but never that instance.
     */
    fun createSlothUiDependencies(
        wishConsumer: SlothWishConsumer,
        slothUiSettings: SlothUiConfiguration
    ): SlothUiDependencies {
        // Argument and field names differ: orientationLocker fills dummyActionProvider,
        // coroutineScopes fills coroutineContextProvider and debugInformationDelegate fills
        // debugScope, so rename with care.
        return SlothUiDependencies(
            activity = activity,
            stringRepository = stringRepository,
            wishConsumer = wishConsumer,
            dummyActionProvider = orientationLocker,
            coroutineContextProvider = coroutineScopes,
            debugScope = debugInformationDelegate,
            slothNetworkStatus = slothNetworkStatus,
            slothUiSettings = slothUiSettings,
            androidApplicationDetails = applicationDetailsProvider,
            slothDependencies = SlothDependenciesImpl(),
            slothSslErrorHandler = slothSslErrorHandler
        )
    }
}
