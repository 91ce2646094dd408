/*
 * Holds a failure message and an optional cause, which defaults to null.
 */
package com.yandex.quark.webchat.auth

/**
 * Not a Throwable, so it is carried inside Result and cannot be thrown.
 */
public class AuthorizationUrlFactoryError(
    public val message: String,
    public val cause: Throwable? = null,
)
