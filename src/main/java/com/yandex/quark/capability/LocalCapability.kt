/*
 * A marker type: a Capability that adds no members of its own.
 */
package com.yandex.quark.capability

public interface LocalCapability: Capability
