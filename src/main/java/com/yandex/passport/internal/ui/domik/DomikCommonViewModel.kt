package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.base.ShowFragmentInfo
import com.yandex.passport.internal.ui.util.SingleUpdateLiveData

/**
 * The view model the sign-in screens share with their host: the screens' routers hand it the
 * sign-in's result, which the host finishes with, and the screens the host is to show.
 */
class DomikCommonViewModel : BaseViewModel() {

    /** The result the sign-in finished with (the name is chosen: no file of the first commit gives it). */
    val resultEvent = SingleUpdateLiveData<DomikResult>()

    /** The screen the host is to show next. */
    val showFragmentEvent = SingleUpdateLiveData<ShowFragmentInfo>()
}
