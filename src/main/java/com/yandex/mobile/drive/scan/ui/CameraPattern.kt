package com.yandex.mobile.drive.scan.ui

/**
 * The document frame drawn over the camera picture.
 */
enum class CameraPattern {
    License, Passport
}
