package unnamed

import com.yandex.messaging.MessengerEnvironment

/** The testing installation of the team (organisation) backend. */
val MessengerEnvironment.isTestEnterprise: Boolean
    get() = isTesting() && isTeam
