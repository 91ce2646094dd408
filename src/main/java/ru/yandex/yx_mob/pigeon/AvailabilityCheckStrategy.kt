/*
 * Strategy enum with fixed integer codes; fromRaw returns null for any code other than 0, 1 or 2.
 */
package ru.yandex.yx_mob.pigeon

enum class AvailabilityCheckStrategy(val raw: Int) {
  ACTIVEANDFIRST(0),
  FIRSTSECONDNEXT(1),
  ALL(2);
  companion object {
    fun fromRaw(raw: Int): AvailabilityCheckStrategy? {
      return entries.find { it.raw == raw }
    }
  }

}
