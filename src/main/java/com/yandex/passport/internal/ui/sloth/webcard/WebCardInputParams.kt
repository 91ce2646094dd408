package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothScenario

/** What the web card opens: a web URL push (its params resolved when the card starts) or ready params. */
internal sealed interface WebCardInputParams {
    data class Push(val pushData: SlothScenario.WebUrlPush) : WebCardInputParams

    data class Constant(val params: SlothParams) : WebCardInputParams
}
