package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.internal.properties.ProgressProperties

/** What the change-current screen's graph takes from its screen: the progress it shows. */
interface ChangeCurrentComponent {
    val progressProperties: ProgressProperties
}
