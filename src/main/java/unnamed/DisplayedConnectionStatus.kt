package unnamed

import android.app.Activity

/** The messenger's connection status as a screen shows it (GetDisplayedConnectionStatusUseCase builds one per status). */
class DisplayedConnectionStatus(val activity: Activity, val status: ConnectionStatus)
