package com.yandex.messaging.core.net.entities

/** A link preview request: the link and how much of the preview to return ("full"). */
data class GetUrlPreviewRequestParam(
    val url: String,
    val previewType: String,
)
