/*
 * Abstract base for typed flag values, tagged with a VariableType at construction. The factory
 * companion builds Int, Boolean, Double, String, Version and Array variables, while MapVariable is
 * constructed directly. The as-accessors check the tag and return null when it does not match. The
 * plain accessors pass that result to checked together with a VariableCastError. Subclasses supply
 * getValueAsJsonItem, which describe turns into text.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.toJsonString

import unnamed.ArrayVariable
import unnamed.BooleanFlagVariable
import unnamed.DoubleVariable
import unnamed.IntVariable
import unnamed.StringVariable
import unnamed.Version
import unnamed.VersionVariable
import unnamed.checked

abstract class Variable protected constructor(val type: VariableType) {
    companion object VariableFactory {
        fun createInt(value: Int): Variable {
            return IntVariable(value)
        }
        fun createBoolean(value: Boolean): Variable {
            return BooleanFlagVariable(value)
        }
        fun createDouble(value: Double): Variable {
            return DoubleVariable(value)
        }
        fun createString(value: String): Variable {
            return StringVariable(value)
        }
        fun createVersion(value: Version): Variable {
            return VersionVariable(value)
        }
        fun createArray(value: List<String>): Variable {
            return ArrayVariable(value)
        }
    }

    /**
     * The cast relies on the type tag rather than an is-check, so each subclass must pass the
     * VariableType that matches its class.
     */
    val asInt: IntVariable?
        get() = if (this.type == VariableType.Int) this as IntVariable else null

    val asBoolean: BooleanFlagVariable?
        get() = if (this.type == VariableType.Boolean) this as BooleanFlagVariable else null

    val asDouble: DoubleVariable?
        get() = if (this.type == VariableType.Double) this as DoubleVariable else null

    val asString: StringVariable?
        get() = if (this.type == VariableType.String_) this as StringVariable else null

    val asVersion: VersionVariable?
        get() = if (this.type == VariableType.Version) this as VersionVariable else null

    val asArray: ArrayVariable?
        get() = if (this.type == VariableType.Array) this as ArrayVariable else null

    val asMap: MapVariable?
        get() = if (this.type == VariableType.Map) this as MapVariable else null

    /**
     * The VariableCastError argument is built before checked runs, so every read calls describe
     * and getValueAsJsonItem even when the type matches.
     */
    val int: Int
        get() = this.asInt.checked(VariableCastError(this, VariableType.Int)).get()
    val boolean: Boolean
        get() = this.asBoolean.checked(VariableCastError(this, VariableType.Boolean)).get()
    val double: Double
        get() = this.asDouble.checked(VariableCastError(this, VariableType.Double)).get()
    val string: String
        get() = this.asString.checked(VariableCastError(this, VariableType.String_)).get()
    val version: Version
        get() = this.asVersion.checked(VariableCastError(this, VariableType.Version)).get()
    val array: List<String>
        get() = this.asArray.checked(VariableCastError(this, VariableType.Array)).get()
    /**
     * A Map read goes through MapVariable.get, which returns the stored map.
     */
    val map: kotlin.collections.Map<String, String>
        get() = this.asMap.checked(VariableCastError(this, VariableType.Map)).get()

    abstract fun getValueAsJsonItem(): JsonItem

    /**
     * The type prints through VariableType.toString, so an Int variable shows "int", followed by
     * the JSON text of its value.
     */
    fun describe(): String {
        return "<Variable type: " + this.type + ", value: " + this.getValueAsJsonItem().toJsonString() + ">"
    }
}
