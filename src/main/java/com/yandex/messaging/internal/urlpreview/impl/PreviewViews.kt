/*
 * Groups the preview's child views so binders receive them as one object.
 */
package com.yandex.messaging.internal.urlpreview.impl

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

internal class PreviewViews(
    val avatar: ImageView,
    val info: TextView,
    val title: TextView,
    val description: TextView,
    val navButton: Button
)
