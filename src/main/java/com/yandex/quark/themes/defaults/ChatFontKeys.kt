/*
 * Lists every font role a chat theme must resolve, and each one needs its own branch in getFont.
 */
package com.yandex.quark.themes.defaults

enum class ChatFontKeys {
    Suggest,
    Alice,
    Header1,
    Header2,
    Header3,
    Header4,
    Header5,
    Header6,
    User,
    Input,
    Action,
    Code,
    Date,
    ContextMenuItem,
    TableHeader,
    AliceProButtonText,
    CardSource,
    ChatInputButtonText,
    ChatInputButtonSecondText,
    StopButton
}
