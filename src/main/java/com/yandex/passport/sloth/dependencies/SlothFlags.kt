/*
 * Immutable set of switches: a registration type plus seven booleans, each named for one fast auth
 * URL scenario; as a data class, two instances with the same values compare equal.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.sloth.data.SlothRegistrationType

data class SlothFlags(
    val registrationType: SlothRegistrationType,
    val useFastAuthUrlAccountUpgrade: Boolean,
    val useFastAuthUrlPhoneConfirm: Boolean,
    val useFastAuthUrlAuthQr: Boolean, //QR Slider
    val useFastAuthUrlAuthQrWithoutQrSlider: Boolean,
    val useFastAuthUrlWebUrlPush: Boolean,
    val useFastAuthUrlAuthSdk: Boolean,
    val useFastAuthUrlPayUrl: Boolean
)
