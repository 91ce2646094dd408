/*
 * Names the analytics event for a web permission that was not provided.
 */
package com.yandex.quark.contracts.web.metrica.events

import com.yandex.quark.analytics.PropsEvent

class TechnicalPermissionWebNotProvided :
    PropsEvent("Technical.Permission.WebNotProvided")
