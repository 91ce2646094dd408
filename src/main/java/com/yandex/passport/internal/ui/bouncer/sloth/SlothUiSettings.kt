/*
 * Translates the public progress and passport properties into the SlothUiConfiguration that the
 * sloth UI reads. Each progress setting is mapped once at construction through a private mapper.
 * Mode stays mutable so a caller such as BouncerSlothSlabProvider can replace the value derived
 * here. The theme resource is the injected default object. withThemeResource calls applyResource
 * on it and returns the same configuration.
 */
package com.yandex.passport.internal.ui.bouncer.sloth

import com.yandex.passport.api.ProgressAnimation
import com.yandex.passport.api.ProgressBackground
import com.yandex.passport.api.ProgressSize
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.sloth.DefaultSlothThemeResource
import com.yandex.passport.sloth.ui.dependencies.SlothProgressAnimation
import com.yandex.passport.sloth.ui.dependencies.SlothProgressBackground
import com.yandex.passport.sloth.ui.dependencies.SlothProgressSize
import com.yandex.passport.sloth.ui.dependencies.SlothThemeResource
import com.yandex.passport.sloth.ui.dependencies.SlothUiConfiguration
import com.yandex.passport.sloth.ui.dependencies.SlothUiMode

internal class SlothUiSettings(
    progressProperties: ProgressProperties,
    defaultSlothThemeResource: DefaultSlothThemeResource,
    properties: PassportProperties
) : SlothUiConfiguration {
    override val animation: SlothProgressAnimation = mapAnimation(progressProperties.animation)
    override val size: SlothProgressSize = mapSize(progressProperties.size)
    override val background: SlothProgressBackground = mapBackground(progressProperties.background)
    override val themeResource: SlothThemeResource = defaultSlothThemeResource
    /**
     * Starts from isSlothModeEnabled, but it is a var so a caller can override it before the
     * settings are consumed.
     */
    override var mode: SlothUiMode = mapMode(properties)
    override val isVisible: Boolean = progressProperties.isVisible

    companion object {
        /**
         * Works as an extension on any SlothUiConfiguration. Because apply returns the receiver,
         * calls can be chained; for example, settings.withThemeResource(id) yields settings
         * itself.
         */
        fun SlothUiConfiguration.withThemeResource(resId: Int) = apply { this.themeResource.applyResource(resId) }
    }

    /**
     * These when expressions have no else branch, so adding a new source case fails to compile
     * until it is mapped. Lottie carries its animation value across unchanged.
     */
    private fun mapAnimation(value: ProgressAnimation): SlothProgressAnimation = when (value) {
        ProgressAnimation.Default -> SlothProgressAnimation.Default
        is ProgressAnimation.Lottie -> SlothProgressAnimation.Lottie(value.animation)
    }

    private fun mapBackground(value: ProgressBackground): SlothProgressBackground = when (value) {
        ProgressBackground.Default -> SlothProgressBackground.Default
        is ProgressBackground.Custom -> SlothProgressBackground.Custom(value.background)
    }

    /**
     * Of the four cases, only Custom carries data, copying widthPx and heightPx as given.
     */
    private fun mapSize(value: ProgressSize): SlothProgressSize = when (value) {
        ProgressSize.Default -> SlothProgressSize.Default
        ProgressSize.FullSize -> SlothProgressSize.FullSize
        ProgressSize.WrapContent -> SlothProgressSize.WrapContent
        is ProgressSize.Custom -> SlothProgressSize.Custom(value.widthPx, value.heightPx)
    }

    private fun mapMode(properties: PassportProperties): SlothUiMode =
        if (properties.isSlothModeEnabled) SlothUiMode.Enabled
        else SlothUiMode.Disabled
}
