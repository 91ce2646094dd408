package com.yandex.messaging.core.net.entities.chatcreate

/** A user a member or admin change was refused for, by guid. */
class AddRemoveUserError(@JvmField var guid: String = "")
