/*
 * Controller for the logout activity that parses LogoutProperties from the extras bundle at
 * construction and exposes their progress properties.
 */
package com.yandex.passport.internal.ui.challenge.logout

import android.os.Bundle
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LogoutProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.BaseActivityController

class LogoutController(
    logoutActivity: LogoutActivity,
    extras: Bundle
) : BaseActivityController<LogoutActivity>(logoutActivity) {
    /**
     * Parsing happens in the initializer, so the extras must hold logout properties before the
     * controller is created.
     */
    private val logoutProperties: LogoutProperties = LogoutProperties.Companion.fromBundle(extras)
    private val uid: Uid = logoutProperties.uid
    val progressProperties: ProgressProperties = logoutProperties.progressProperties
}
