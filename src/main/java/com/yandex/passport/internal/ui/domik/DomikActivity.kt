package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.BaseActivity

/**
 * The sign-in screens' host activity, as the domik graph's dependencies hold it. No file of the first
 * commit calls a member of it or starts it, so it holds nothing of its own.
 */
open class DomikActivity : BaseActivity()
