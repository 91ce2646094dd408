package com.yandex.quark.image

/** Makes image loaders: one that sends the user's authorization with its requests, and a plain one. */
interface ImageLoaderFactory<Resource> {
    fun createAuthorizedLoader(): ImageLoader<Resource>

    fun createBasicLoader(): ImageLoader<Resource>
}
