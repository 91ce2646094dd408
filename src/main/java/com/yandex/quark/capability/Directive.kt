/*
 * Pairs a directive name with its payload for a handler.
 */
package com.yandex.quark.capability

public class Directive(
    public val name: DirectiveName,
    public val payload: DirectivePayload,
) {
}
