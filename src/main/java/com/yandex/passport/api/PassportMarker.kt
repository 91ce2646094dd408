/*
 * Empty marker interface, kept from code shrinking by its annotation.
 */
package com.yandex.passport.api

import androidx.annotation.Keep

@Keep
interface PassportMarker
