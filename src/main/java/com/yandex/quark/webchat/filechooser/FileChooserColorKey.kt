/*
 * Names the colour roles the file chooser looks up in its theme.
 */
package com.yandex.quark.webchat.filechooser

internal enum class FileChooserColorKey {
    TextAndIconPrimary,
    BackgroundPrimary,
    Separator
}
