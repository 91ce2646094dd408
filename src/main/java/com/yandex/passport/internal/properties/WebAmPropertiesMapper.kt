package com.yandex.passport.internal.properties

import com.yandex.passport.api.WebAmPropertiesApi

/** The web sign-in page's settings as the SDK keeps them, whatever implementation the caller gave. */
internal object WebAmPropertiesMapper {
    fun map(properties: WebAmPropertiesApi): WebAmProperties = properties as? WebAmProperties ?: WebAmProperties(
        properties.isSocialEnabled(), properties.isShowBackButton(), properties.isShowCloseButton(),
        properties.getHostUrl(), properties.isMailEnabled(), properties.isPhoneEnabled()
    )
}

internal fun WebAmPropertiesApi.map(): WebAmProperties = WebAmPropertiesMapper.map(this)
