package unnamed

import androidx.work.NetworkType

class NetworkConnectedController(tracker: Eh0<La3>) : yh0<La3>(tracker) {
    /**
     * Only work specs requiring a CONNECTED network are handled here.
     */
    override fun b(workSpec: ry5) =
        workSpec.j.d() == NetworkType.CONNECTED

    override fun c(value: La3) =
        !value.a() || !value.d()
}
