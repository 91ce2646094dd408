package com.yandex.passport.internal.properties

import com.yandex.passport.api.PassportUiProperties

/**
 * The logout sheet's settings for the intent factory's logout intent: the account and the theme
 * the caller gives; the sheet's other settings keep their defaults.
 */
object LogoutPropertiesMapper {
    fun map(properties: PassportUiProperties): LogoutProperties =
        LogoutProperties.fromProperties(LogoutProperties.LogoutPropertiesBuilder().also {
            it.uid = properties.getUid()
            it.theme = properties.getTheme()
        })
}
