// Stand-in for the speech kit library's LibraryInitializationException (outside code).
package ru.yandex.speechkit

class LibraryInitializationException(message: String) : Exception(message)
