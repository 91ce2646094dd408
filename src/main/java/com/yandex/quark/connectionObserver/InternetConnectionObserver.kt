package com.yandex.quark.connectionObserver

/** The client's own watcher of the internet connection. */
interface InternetConnectionObserver
