/*
 * Avatar states: a placeholder, an image URL, or initials with an optional color.
 */
package com.yx360.profile.ui.models

import androidx.compose.ui.graphics.Color

sealed class AvatarModel {
    data object Placeholder : AvatarModel()
    data class Image(val avatarUrl: String) : AvatarModel()
    data class OnlyName(val initials: String, val color: Color?) : AvatarModel()
}
