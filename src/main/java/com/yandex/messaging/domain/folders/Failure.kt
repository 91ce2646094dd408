package com.yandex.messaging.domain.folders

/** Why a change to the user's chat folders was not made. */
sealed interface Failure {
    /** The backend refused the folders bucket or could not be reached. */
    data object Api : Failure

    /** The stored folders hold no entry for the organization. */
    data object OrganizationNotFound : Failure

    /** The device is offline, so nothing was sent. */
    data object NoNetwork : Failure
}
