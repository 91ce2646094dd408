package com.yandex.xplat.common

/** How file contents are read and written: as UTF-8 text or as Base64 of the bytes. */
enum class Encoding { Utf8, Base64 }
