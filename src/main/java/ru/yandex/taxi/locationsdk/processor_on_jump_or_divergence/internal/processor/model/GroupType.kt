/*
 * Defines three group kinds as a plain enum: primary, alternative and reference.
 */
package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.model

enum class GroupType {
    Primary, Alternative, Reference;
}
