package com.yandex.messaging.core.net.entities

/** A period a user is away (vacation, illness...). */
class UserGap
