package com.yandex.messaging.ui.chatlist

/** The chat list rows' view helper; the rows take its factory, which nothing in the tree asks for a helper yet. */
interface ItemViewHelper {
    interface Factory
}
