package unnamed

abstract class DivItem(val type: String)
