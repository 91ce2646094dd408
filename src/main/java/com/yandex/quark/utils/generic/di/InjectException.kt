/*
 * Exception type whose only input is a message string.
 */
package com.yandex.quark.utils.generic.di

class InjectException(message: String) : Exception(message)
