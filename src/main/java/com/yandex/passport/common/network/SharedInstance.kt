/*
 * Declares an empty singleton object that has no members.
 */
package com.yandex.passport.common.network

object SharedInstance
