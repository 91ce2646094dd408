package unnamed

import com.yandex.messaging.MessengerEnvironment

/** Whether the messenger talks to a production backend (the user's or the team's). */
fun DeviceUtils.isProductionEnvironment(environment: MessengerEnvironment): Boolean =
    environment == MessengerEnvironment.PRODUCTION || environment == MessengerEnvironment.PRODUCTION_TEAM
