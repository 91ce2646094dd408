package com.yandex.messaging.core.net.entities

/**
 * The user's personal data as the backend sends it. Its callers read only the organization ids;
 * the personal organization (the user's own space, outside any organization) has id 0, the
 * id a stored current organization falls back to.
 */
class PersonalUserData : UserData() {

    class Organization {
        companion object {
            const val PERSONAL_ORGANIZATION_ID: Long = 0L
        }
    }
}
