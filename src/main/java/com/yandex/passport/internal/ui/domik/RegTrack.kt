package com.yandex.passport.internal.ui.domik

/**
 * A registration flow's track. Its callers in the build read only where a registration started.
 */
class RegTrack {

    /**
     * Where a registration started, as the flow's reporter sends it (`reg_origin`) and saves it.
     * No file of the first commit names a constant, so none is listed.
     */
    enum class RegOrigin(val analyticsName: String)
}
