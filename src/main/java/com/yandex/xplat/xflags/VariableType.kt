/*
 * Tags for the kinds of Variable. toString returns the lowercase name, so String_ prints as
 * "string" in describe output and cast errors.
 */
package com.yandex.xplat.xflags

enum class VariableType(private val value: String) {
    Int("int"),
    Double("double"),
    Boolean("boolean"),
    String_("string"),
    Version("version"),
    Array("array"),
    Map("map");

    override fun toString(): String {
        return this.value
    }
}
