/*
 * Defines two enum constants for tagging HTTP requests by request type.
 */
package com.yandex.messaging.internal.net

enum class HttpRequestTag {
    FileRequest,
    YaDiskFileRequest
}
