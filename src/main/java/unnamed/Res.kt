package unnamed

/**
 * The profile library's resource accessors, as Compose resources generates them: each resource is
 * an extension property on the nested object of its kind (`Res.string.profile_sign_out`).
 */
object Res {
    object string

    object plurals
}
