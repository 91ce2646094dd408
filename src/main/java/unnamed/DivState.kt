package unnamed

import com.yandex.div2.DivData

/** The card screen's layout and the variables it is shown with (DKBindCardViewModel emits it, as LicenseState). */
class DivState(val data: DivData, val states: List<Pair<String, String>>)
