package unnamed

/**
 * What the Mob SDK answers for one API name.
 */
class MobDataResponse
