package com.yandex.passport.internal.ui.sloth.authsdk

import com.yandex.passport.internal.ui.sloth.SlothActivityComponent
import com.yandex.passport.internal.ui.sloth.SlothSessionStore

/** The auth SDK page's slab sources: the screen's sloth UI dependencies and its wish consumer. */
internal class AuthSdkSlothSlabProvider(
    val component: SlothActivityComponent,
    val wishConsumer: SlothSessionStore,
)
