package com.yandex.xplat.payment.sdk

/** A family card's limit as the payment requests carry it. */
class FamilyInfo(
    val familyAdminUid: String,
    val familyId: String,
    val expenses: Double,
    val limit: Double,
    val currency: String,
    val frame: FamilyInfoFrame,
    val isUnlimited: Boolean,
)

/** The host app as the analytics and requests name it. */
class AppInfo(val name: String?, val version: String?, val packageName: String?)
