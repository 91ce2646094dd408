/*
 * An open subclass of BaseConfig whose six constructor arguments are all null or false.
 */
package unnamed

internal open class ConfiguredBase protected constructor() :
    BaseConfig(null, null, null, false, false, null)
