package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import com.yandex.passport.sloth.data.SlothParams

/** The auth SDK page's screen as its graph reads it: the activity and the page's params. */
internal interface AuthSdkComponent {
    val activity: Activity
    val slothParams: SlothParams
}
