/*
 * Names the analytics event for provided web permissions, attaching the granted permission list
 * under "permissions".
 */
package com.yandex.quark.contracts.web.metrica.events

import com.yandex.quark.analytics.PropsEvent

class TechnicalPermissionWebProvided(providedPermissions: List<String>) :
    PropsEvent(
        "Technical.Permission.WebProvided",
        mapOf(
            "permissions" to providedPermissions
        )
    )
