package unnamed

interface ActiveJumpMeta : JumpSource.Meta {

    val isActive : Boolean
}
