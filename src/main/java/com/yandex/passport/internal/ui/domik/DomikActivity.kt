package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.BaseActivity

/**
 * The sign-in screens' host activity, as the domik graph's dependencies hold it: it holds the view
 * model its screens share with it (the screens' graph hands them the sign-in's result through it).
 */
open class DomikActivity : BaseActivity() {
    val commonViewModel = DomikCommonViewModel()
}
