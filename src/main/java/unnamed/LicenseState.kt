package unnamed

import com.yandex.div2.DivData

/** The licence layout to show and the layout variables to set on it (name to value). */
class LicenseState(val data: DivData, val states: List<Pair<String, String>>)
