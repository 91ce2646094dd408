/*
 * Keeps the latest device location and forwards it to the JS side as a "set_location" client
 * directive. It sends the location at once when connected and otherwise only stores it. The
 * instance registers itself as a lifecycle observer on construction. Each state change records
 * whether the state is CONNECTED, and on reaching it the stored location is sent again, with
 * failures logged rather than returned. onQuarkJsState and setCurrentLocation are synchronized, so
 * the connected flag and stored location change under one lock; dispose removes the observer
 * registration.
 */
package com.yandex.quark.lite.locator

import com.yandex.quark.alice.errors.Reason
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.js.QuarkJs
import com.yandex.quark.js.QuarkJsLifecycleObserver
import com.yandex.quark.js.QuarkJsState
import com.yandex.quark.js.command.Command
import com.yandex.quark.location.Location
import com.yandex.quark.location.Locator
import com.yandex.quark.logger.Logger
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class DefaultLocator(
    private val quarkJs: QuarkJs,
    private val logger: Logger
) : Locator, QuarkJsLifecycleObserver, Disposable {

    companion object {
        private const val TAG = "DefaultLocator"

        const val UPDATE_LOCATION_DIRECTIVE_NAME = "set_location"

        const val LOCATION = "location"

        private const val DIRECTIVE_NAME = "name"
        private const val DIRECTIVE_TYPE = "type"
        private const val CLIENT_DIRECTIVE_TYPE = "client_action"
        private const val DIRECTIVE_PAYLOAD = "payload"


        private const val LATITUDE = "lat"
        private const val LONGITUDE = "lon"
        private const val RECENCY_MS = "recency"
        private const val ACCURACY = "accuracy"
        private const val SPEED = "speed"
    }

    private var canInteractWithQuarkJs = false

    private var currentLocation: Location? = null

    init {
        quarkJs.addObserver(this)
    }

    /**
     * Produces a string such as
     * {"name":"set_location","type":"client_action","payload":{"location":{"lat":…,"lon":…,"recency":…,"accuracy":…,"speed":…}}},
     * with keys in the order the maps list them.
     */
    private fun createUpdateLocationDirective(location: Location): String {
        return JsonObject(
            mapOf(
                DIRECTIVE_NAME to JsonPrimitive(UPDATE_LOCATION_DIRECTIVE_NAME),

                DIRECTIVE_TYPE to JsonPrimitive(CLIENT_DIRECTIVE_TYPE),

                DIRECTIVE_PAYLOAD to JsonObject(
                    mapOf(LOCATION to toJsonObject(location))
                )
            )
        ).toString()
    }

    private fun toJsonObject(location: Location): JsonObject {
        return JsonObject(
            mapOf(
                LATITUDE to JsonPrimitive(location.latitude),
                LONGITUDE to JsonPrimitive(location.longitude),
                RECENCY_MS to JsonPrimitive(location.recencyMs),
                ACCURACY to JsonPrimitive(location.accuracy),
                SPEED to JsonPrimitive(location.speed)
            )
        )
    }

    /**
     * Success passes through unchanged. Any failure from executeCommand becomes an
     * InternalClientError with Reason.FailedToSetLocation that keeps the original message.
     */
    private fun updateLocation(location: Location): Result<Unit, QuarkError.InternalClientError> {
        val result = quarkJs.executeCommand(
            command = Command.SendDirectiveCommand(
                directiveName = UPDATE_LOCATION_DIRECTIVE_NAME,
                directiveData = createUpdateLocationDirective(location = location),
            ),
        )
        return result.mapFailure {
            QuarkError.InternalClientError(
                Reason.FailedToSetLocation, message = "Failed to set location: ${it.message}"
            )
        }
    }

    override fun dispose() {
        quarkJs.removeObserver(observer = this)
    }

    @Synchronized
    override fun onQuarkJsState(newState: QuarkJsState) {
        // Any state other than CONNECTED clears the flag, so later setCurrentLocation calls only
        // store the location until the next connection.
        canInteractWithQuarkJs = (newState == QuarkJsState.CONNECTED)
        if (!canInteractWithQuarkJs) {
            return
        }

        // If no location was set before connecting, there is nothing to send.
        val location = currentLocation ?: return

        val result = updateLocation(location = location)
        (result as? Result.Failure)?.error?.let {
            logger.error(tag = TAG, msg = "Failed to update location: ${it.message}")
        }
    }

    @Synchronized
    override fun setCurrentLocation(location: Location): Result<Unit, QuarkError> {
        // The location is stored before sending, so a later reconnect sends it again even if this
        // send fails.
        currentLocation = location;

        // Without a connection the location is only stored and sent once connected
        return if (canInteractWithQuarkJs) {
            updateLocation(location = location)
        } else {
            ok()
        }
    }

}
