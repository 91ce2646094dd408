/*
 * Tracks whether the device is connected to a car by querying a content provider, and queries
 * again on every car-connection broadcast. register adds a listener, registers the broadcast
 * receiver and starts an initial query. The async query handler reads the state column from the
 * returned cursor and sends a StateChanged or QueryFailed event to every listener. The receiver
 * and the handler are shared by all listeners.
 */
package unnamed

import android.content.AsyncQueryHandler
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build

internal class CarConnectionMonitor(private val context: Context) {

    companion object {
        private val CAR_CONNECTION_URI = Uri.Builder().scheme("content").authority(
            "androidx.car.app.connection"
        ).build()
    }

    /**
     * The class is inner so it can call the outer queryConnectionState. Any matching broadcast
     * triggers a fresh query; the intent's contents are not read.
     */
    inner class CarConnectionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            queryConnectionState()
        }
    }

    /** Queries the car connection state and passes the result to the listeners. */
    class ConnectionQueryHandler constructor(resolver: ContentResolver) :
        AsyncQueryHandler(resolver) {
        /**
         * A set, so adding the same listener twice still notifies it only once per result.
         */
        private val listeners = mutableSetOf<CarConnectionListener>()

        private fun notifyState(state: Int) {
            for (listener in listeners) {
                listener.onEvent(CarConnectionEvent.StateChanged(state))
            }
        }

        private fun notifyError(reason: String) {
            for (listener in listeners) {
                listener.onEvent(CarConnectionEvent.QueryFailed(reason))
            }
        }

        fun addListener(listener: CarConnectionListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: CarConnectionListener) {
            listeners.remove(listener)
        }

        override fun onQueryComplete(token: Int, cookie: Any?, response: Cursor?) {
            // 42 is the token that queryConnectionState passes, so results of any other query on
            // this handler are ignored.
            if (token != 42) {
                return
            }
            if (response == null) {
                notifyError("Null response from content provider when checking connection to the car")
                return
            }
            val columnIndex = response.getColumnIndex(
                "CarConnectionState"
            )
            // The cursor is closed on every failure path before listeners are told why the query
            // failed.
            if (columnIndex < 0) {
                response.close()
                notifyError("Connection to car response is missing the connection type")
                return
            }
            // moveToNext may throw from the provider side. The exception text becomes the failure
            // reason instead of escaping the callback.
            try {
                if (!response.moveToNext()) {
                    response.close()
                    notifyError("Connection to car response is empty")
                    return
                }
            } catch (serviceProviderException: RuntimeException) {
                response.close()
                notifyError(serviceProviderException.toString())
                return
            }
            // Only the first row is read. finally closes the cursor even if getInt throws.
            val state = try {
                response.getInt(columnIndex)
            } finally {
                response.close()
            }
            notifyState(state)
        }
    }

    private val receiver = CarConnectionReceiver()
    private val queryHandler = ConnectionQueryHandler(context.contentResolver)

    /**
     * AsyncQueryHandler runs the query on a worker thread and delivers onQueryComplete on the
     * thread that created the handler, which needs a Looper.
     */
    private fun queryConnectionState() {
        queryHandler.startQuery(
            42, null,
            CAR_CONNECTION_URI,
            arrayOf("CarConnectionState"),
            /* selection */ null,
            /* selectionArgs */ null,
            /* sortOrder */ null
        )
    }

    /** Registers a listener for changes in the car connectivity state.  */
    fun register(listener: CarConnectionListener) {
        queryHandler.addListener(listener)

        // From API 33 the overload that takes receiver flags is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(
                receiver,
                IntentFilter(
                    "androidx.car.app.connection.action.CAR_CONNECTION_UPDATED"
                ),
                /* flags = RECEIVER_NOT_EXPORTED */ 4
            )
        } else {
            context.registerReceiver(
                receiver,
                IntentFilter("androidx.car.app.connection.action.CAR_CONNECTION_UPDATED")
            )
        }

        // Query for the connection state.
        queryConnectionState()
    }

    /** Unregisters a listener for car connectivity changes.  */
    fun unregister(listener: CarConnectionListener) {
        queryHandler.removeListener(listener)
        context.unregisterReceiver(receiver)
    }
}
