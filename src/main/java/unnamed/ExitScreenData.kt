package unnamed

import com.yandex.div2.DivData

/** The exit screen's layout and the layout variables to set on it (name to value). */
class ExitScreenData(val data: DivData, val states: List<Pair<String, String>>)
