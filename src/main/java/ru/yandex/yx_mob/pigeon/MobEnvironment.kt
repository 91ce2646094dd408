/*
 * Environment keyed by integer code; fromRaw maps 0 to TEST, 1 to PROD, anything else to null.
 */
package ru.yandex.yx_mob.pigeon

enum class MobEnvironment(val raw: Int) {
  TEST(0),
  PROD(1);
  companion object {
    fun fromRaw(raw: Int): MobEnvironment? {
      return entries.find { it.raw == raw }
    }
  }

}
