package com.yandex.messaging.views.bottomsheet

import android.os.Bundle

/** A bottom sheet's content that takes the arguments the sheet is opened with. */
interface BottomSheetContent : BrickProvider {
    fun setArguments(args: Bundle?)
}
