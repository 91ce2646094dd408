package com.yandex.messaging.views.bottomsheet

/** A bottom sheet's content brick that tells the sheet how to show it (the message menu). */
interface BottomSheetNavBrick : BrickProvider {
    fun getNavConfiguration(): NavConfiguration = NavConfiguration()
}
