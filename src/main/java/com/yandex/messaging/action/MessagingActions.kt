/*
 * Declares an empty object that @Keep protects from code shrinking.
 */
package com.yandex.messaging.action

import androidx.annotation.Keep

@Keep
object MessagingActions
{
}
