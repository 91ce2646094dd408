package unnamed

/** The tag a layout is shown under (written from its caller, DivTagData). */
class DivTag(val id: String)
