package com.yandex.passport.internal.ui.domik.di

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikCommonViewModel

/**
 * A container class for environmental dependencies of the Domik screens.
 *
 */
class DomikDependencies(
    private val activity: DomikActivity,
    val loginProperties: LoginProperties,
    val commonViewModel: DomikCommonViewModel
) {
}
