package com.yandex.messaging.core.net.entities

/** The organizations asked for by id. */
class GetOrganizationsResponse
