package unnamed

import androidx.lifecycle.ViewModelProvider

/** The event (group call settings) screen's graph, built per profile for the screen's arguments. */
interface EventComponent {
    val viewModelFactory: ViewModelProvider.Factory

    interface Builder {
        fun create(arguments: GroupCallsSettingsScreen): EventComponent
    }
}
