package com.yandex.messaging.core.net.entities

/** The users the backend answers a users request with (UserListSync stores them). */
class UsersData(@JvmField var users: Array<UserData> = emptyArray())
