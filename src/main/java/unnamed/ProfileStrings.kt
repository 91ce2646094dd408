/*
 * Builds localized string descriptors for a Compose Multiplatform resources module and exposes a
 * group of them as extension properties on Res.string. Each builder pairs an id and a key with one
 * ResourceItem per language file, plus one with no qualifiers that serves as the default. The two
 * numbers in a ResourceItem are where the entry starts inside that file and how long it is. The
 * public getters read fields of a private object whose lazy delegates run the matching builder on
 * first read and return that same instance afterwards. The file-level opt-in is needed because
 * StringResource and ResourceItem are built here through the library's internal resource API, and
 * without it the compiler flags every such call.
 */
@file:OptIn(InternalResourceApi::class)

package unnamed

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private fun createProfileBannerCalendarFirstDescription(): StringResource = StringResource(
  "string:profile_banner_calendar_first_description",
  "profile_banner_calendar_first_description",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 117, 81),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 81, 69),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 119, 93),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 81, 69),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 81, 69),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 119, 77),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 93, 121),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 101, 81),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 117, 125),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 93, 101),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 111, 109),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 95, 73),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 119, 101),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 95, 73),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 123, 97),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 81, 77),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 81, 69),
  )
)

private fun createProfileBannerCalendarFirstTitle(): StringResource = StringResource(
  "string:profile_banner_calendar_first_title",
  "profile_banner_calendar_first_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 199, 71),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 151, 71),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 213, 83),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 151, 67),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 151, 67),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 197, 67),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 215, 79),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 183, 83),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 243, 99),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 195, 91),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 221, 91),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 169, 67),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 221, 83),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 169, 71),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 221, 83),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 159, 71),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 151, 67),
  )
)

private fun createProfileBannerDiskFirstDescription(): StringResource = StringResource(
  "string:profile_banner_disk_first_description",
  "profile_banner_disk_first_description",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 271, 81),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 223, 73),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 297, 93),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 219, 65),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 219, 65),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 265, 85),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 295, 73),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 267, 77),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 343, 125),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 287, 105),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 313, 81),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 237, 65),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 305, 89),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 241, 85),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 305, 89),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 231, 69),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 219, 61),
  )
)

private fun createProfileBannerDiskFirstTitle(): StringResource = StringResource(
  "string:profile_banner_disk_first_title",
  "profile_banner_disk_first_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 353, 123),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 297, 115),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 391, 99),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 285, 87),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 285, 87),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 351, 99),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 369, 111),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 345, 99),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 469, 143),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 393, 119),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 395, 119),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 303, 87),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 395, 99),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 327, 107),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 395, 99),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 301, 75),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 281, 91),
  )
)

private fun createProfileBannerMailFirstDescription(): StringResource = StringResource(
  "string:profile_banner_mail_first_description",
  "profile_banner_mail_first_description",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 477, 197),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 413, 89),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 491, 125),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 373, 117),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 373, 117),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 451, 109),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 481, 141),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 445, 145),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 613, 197),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 513, 129),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 515, 153),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 391, 121),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 495, 125),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 435, 105),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 495, 125),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 377, 97),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 373, 113),
  )
)

private fun createProfileBannerMailFirstTitle(): StringResource = StringResource(
  "string:profile_banner_mail_first_title",
  "profile_banner_mail_first_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 675, 103),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 503, 75),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 617, 99),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 491, 79),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 491, 91),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 561, 83),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 623, 111),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 591, 95),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 811, 155),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 643, 99),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 669, 107),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 513, 95),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 621, 95),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 541, 95),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 621, 99),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 475, 75),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 487, 63),
  )
)

/**
 * Builds the descriptor for the profile_sign_out key. The first argument, with the string: prefix,
 * is the id and the second is the key. For a locale whose language is ar, the item qualified with
 * ar matches. Its entry starts at offset 779 of the values-ar file and runs 56 bytes, so it ends
 * at byte 834, one byte before storage_gb's ar entry at 836. The es-rLA offset of 571 is 12 below
 * the es offset of 583 because the entries before it in the es-rLA file are 12 bytes shorter in
 * total.
 */
private fun createProfileSignOut(): StringResource = StringResource(
  "string:profile_sign_out",
  "profile_sign_out",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 779, 56),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 579, 36),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 717, 40),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 571, 44),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 583, 44),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 645, 36),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 735, 32),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 687, 40),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 967, 56),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 743, 36),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 777, 40),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 609, 48),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 717, 40),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 637, 36),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 721, 40),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 551, 36),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 551, 36),
  )
)

/**
 * The default item starts at 588, which is 551 + 36 + 1. Default entries follow one another in key
 * order with one byte between them, and sign_out's default entry ends at 586. Keep this spacing
 * when the files change. If an earlier default entry grows by 4 bytes, 588 and every later default
 * offset in this file must also rise by 4. Otherwise the 30-byte range would start inside a
 * different entry. The es and es-rLA offsets, 628 and 616, stay 12 apart for the same reason as in
 * the sign_out builder.
 */
private fun createProfileStorageGb(): StringResource = StringResource(
  "string:profile_storage_gb",
  "profile_storage_gb",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 836, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 616, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 758, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 616, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 628, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 682, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 768, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 728, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1024, 34),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 780, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 818, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 658, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 758, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 674, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 762, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 588, 30),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 588, 30),
  )
)

/**
 * Sizes differ by language because each file holds its own entry. The ar entry needs 86 bytes at
 * 887, while the az and es-rLA entries both use 66 bytes at 647. Offset 887 follows storage_gb's
 * ar entry: 836 + 50 + 1. An item is chosen by its qualifiers alone, and the offset and size only
 * say where to read once the file is chosen. So identical numbers for az and es-rLA cause no
 * clash, because they point into different files.
 */
private fun createProfileStorageIncreaseSpace(): StringResource = StringResource(
  "string:profile_storage_increase_space",
  "profile_storage_increase_space",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 887, 86),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 647, 66),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 793, 82),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 647, 66),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 659, 66),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 713, 62),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 803, 74),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 759, 70),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1059, 94),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 815, 70),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 853, 78),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 689, 66),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 793, 78),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 705, 62),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 797, 78),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 619, 62),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 619, 58),
  )
)

/**
 * Key order explains why kb comes after increase_space and not straight after gb: sorted by key,
 * storage_gb, storage_increase_space and storage_kb follow g, i, k. So the default offset is 619 +
 * 58 + 1 = 678. For ka it is 1059 + 94 + 1 = 1154. Inserting a new key that sorts between these
 * would shift this offset and every later one in each file that gains the entry.
 */
private fun createProfileStorageKb(): StringResource = StringResource(
  "string:profile_storage_kb",
  "profile_storage_kb",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 974, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 714, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 876, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 714, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 726, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 776, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 878, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 830, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1154, 62),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 886, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 932, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 756, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 872, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 768, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 876, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 682, 30),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 678, 30),
  )
)

/**
 * This builder has the same shape as the kb builder, one entry later in every file. The default
 * offset is 678 + 30 + 1 = 709 and the ar offset is 974 + 50 + 1 = 1025. For a locale with no item
 * of its own here, such as de, only the empty-qualifier item matches. The 30 bytes at 709 of the
 * default values file are then the entry read.
 */
private fun createProfileStorageMb(): StringResource = StringResource(
  "string:profile_storage_mb",
  "profile_storage_mb",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1025, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 745, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 911, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 745, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 757, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 807, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 913, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 861, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1217, 62),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 921, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 967, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 787, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 907, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 799, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 911, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 713, 30),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 709, 30),
  )
)

/**
 * Offsets continue the same chain: the default entry sits at 709 + 30 + 1 = 740 and the ka entry
 * at 1217 + 62 + 1 = 1280. The language list must match the other builders. Adding a language
 * means one more ResourceItem in every builder, each pointing into that language's file. If the
 * item were added to only some builders, this key would fall back to the default entry for that
 * language while the others show its own entries.
 */
private fun createProfileStorageTb(): StringResource = StringResource(
  "string:profile_storage_tb",
  "profile_storage_tb",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1076, 50),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 776, 30),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 946, 34),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 776, 30),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 788, 30),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 838, 30),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 948, 34),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 892, 30),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1280, 62),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 956, 34),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1002, 34),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 818, 30),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 942, 34),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 830, 30),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 946, 34),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 744, 30),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 740, 30),
  )
)

/**
 * The es-rLA item carries both a LanguageQualifier and a RegionQualifier. A locale with language
 * es and region LA matches both and is preferred over the plain es item. A locale with es and any
 * other region matches only the plain es item, which here starts at 819 and runs 65 bytes. The ky
 * offset shows the chain again: 1002 + 34 + 1 = 1037, and this entry takes 97 bytes.
 */
private fun createProfileStorageUsedCapacity(): StringResource = StringResource(
  "string:profile_storage_used_capacity",
  "profile_storage_used_capacity",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1127, 81),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 807, 69),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 981, 73),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 807, 65),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 819, 65),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 869, 65),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 983, 73),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 923, 81),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1343, 109),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 991, 73),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1037, 97),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 849, 65),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 977, 73),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 861, 61),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 981, 77),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 775, 61),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 771, 61),
  )
)

/**
 * The default entry starts at 771 + 61 + 1 = 833. The be and uk entries for used_capacity both
 * start at 981, yet these titles start at 1055 and 1059. The gap comes from the preceding entries'
 * sizes, 73 and 77. The ru entry starts at 977 + 73 + 1 = 1051. Each file has its own chain of
 * offsets, so numbers from one language say nothing about another.
 */
private fun createProfileTariffDiskProTitle(): StringResource = StringResource(
  "string:profile_tariff_disk_pro_title",
  "profile_tariff_disk_pro_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1209, 93),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 877, 57),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 1055, 65),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 873, 65),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 885, 65),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 935, 57),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 1057, 69),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 1005, 73),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1453, 73),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 1065, 65),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1135, 65),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 915, 65),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 1051, 65),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 923, 61),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 1059, 65),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 837, 57),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 833, 65),
  )
)

/**
 * The id and key strings passed here do not match this function's name. The function name plays no
 * part in choosing an item, so renaming it only requires updating the lazy field that calls it.
 * The offsets continue from the disk-pro entries: the default is 833 + 65 + 1 = 899 and ka is 1453
 * + 73 + 1 = 1527. The es-rLA and es entries, 939 and 951, are still 12 apart.
 */
private fun createProfileTariffSuiteDescription(): StringResource = StringResource(
  "string:profile_tariff_yandex360_description",
  "profile_tariff_yandex360_description",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1303, 76),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 935, 76),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 1121, 88),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 939, 64),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 951, 68),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 993, 68),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 1127, 92),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 1079, 72),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1527, 108),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 1131, 84),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1201, 80),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 981, 60),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 1117, 92),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 985, 64),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 1125, 88),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 895, 68),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 899, 60),
  )
)

/**
 * This key sorts after every other key here, so its items carry the highest offsets of all the
 * entries shown. The default entry covers bytes 960 through 1013 (960 + 54 − 1), and the ka entry
 * covers 1636 through 1689. The es offset is 951 + 68 + 1 = 1020 and the es-rLA offset is 939 + 64
 * + 1 = 1004. The two are now 16 apart because the description before them differs by 4 more
 * bytes.
 */
private fun createProfileTariffSuiteTitle(): StringResource = StringResource(
  "string:profile_tariff_yandex360_title",
  "profile_tariff_yandex360_title",
  setOf(
    ResourceItem(setOf(LanguageQualifier("ar")), "composeResources/com.yx360.profile.resources/values-ar/strings.commonMain.cvr", 1380, 54),
    ResourceItem(setOf(LanguageQualifier("az")), "composeResources/com.yx360.profile.resources/values-az/strings.commonMain.cvr", 1012, 54),
    ResourceItem(setOf(LanguageQualifier("be")), "composeResources/com.yx360.profile.resources/values-be/strings.commonMain.cvr", 1210, 62),
    ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("LA")), "composeResources/com.yx360.profile.resources/values-es-rLA/strings.commonMain.cvr", 1004, 54),
    ResourceItem(setOf(LanguageQualifier("es")), "composeResources/com.yx360.profile.resources/values-es/strings.commonMain.cvr", 1020, 54),
    ResourceItem(setOf(LanguageQualifier("fr")), "composeResources/com.yx360.profile.resources/values-fr/strings.commonMain.cvr", 1062, 54),
    ResourceItem(setOf(LanguageQualifier("hy")), "composeResources/com.yx360.profile.resources/values-hy/strings.commonMain.cvr", 1220, 54),
    ResourceItem(setOf(LanguageQualifier("iw")), "composeResources/com.yx360.profile.resources/values-iw/strings.commonMain.cvr", 1152, 54),
    ResourceItem(setOf(LanguageQualifier("ka")), "composeResources/com.yx360.profile.resources/values-ka/strings.commonMain.cvr", 1636, 54),
    ResourceItem(setOf(LanguageQualifier("kk")), "composeResources/com.yx360.profile.resources/values-kk/strings.commonMain.cvr", 1216, 62),
    ResourceItem(setOf(LanguageQualifier("ky")), "composeResources/com.yx360.profile.resources/values-ky/strings.commonMain.cvr", 1282, 62),
    ResourceItem(setOf(LanguageQualifier("pt")), "composeResources/com.yx360.profile.resources/values-pt/strings.commonMain.cvr", 1042, 54),
    ResourceItem(setOf(LanguageQualifier("ru")), "composeResources/com.yx360.profile.resources/values-ru/strings.commonMain.cvr", 1210, 62),
    ResourceItem(setOf(LanguageQualifier("tr")), "composeResources/com.yx360.profile.resources/values-tr/strings.commonMain.cvr", 1050, 54),
    ResourceItem(setOf(LanguageQualifier("uk")), "composeResources/com.yx360.profile.resources/values-uk/strings.commonMain.cvr", 1214, 62),
    ResourceItem(setOf(LanguageQualifier("uz")), "composeResources/com.yx360.profile.resources/values-uz/strings.commonMain.cvr", 964, 54),
    ResourceItem(setOf(), "composeResources/com.yx360.profile.resources/values/strings.commonMain.cvr", 960, 54),
  )
)

/**
 * Public entry point for profile_sign_out. The getter runs on every read but only forwards to the
 * lazy field. The first read pays for building the 17 ResourceItems in createProfileSignOut, and
 * later reads return that same instance.
 */
public val Res.string.profile_sign_out: StringResource
  get() = ResourceStrings.profileSignOut

/**
 * Returning the shared field keeps identity stable. Two reads of Res.string.profile_storage_gb
 * compare equal with ===, so a caller may key a cache on this descriptor by reference.
 */
public val Res.string.profile_storage_gb: StringResource
  get() = ResourceStrings.profileStorageGb

/**
 * This getter only forwards and resolves no locale itself. Choosing among the items happens later,
 * when the descriptor is resolved against the current environment, so a locale change needs no new
 * descriptor.
 */
public val Res.string.profile_storage_increase_space: StringResource
  get() = ResourceStrings.profileStorageIncreaseSpace

/**
 * The first read of any of these getters initializes the ResourceStrings object. That happens at
 * first use, not at program start, and only this key's builder runs; the other fields stay unbuilt
 * until they are read.
 */
public val Res.string.profile_storage_kb: StringResource
  get() = ResourceStrings.profileStorageKb

/**
 * The property name matches the key profile_storage_mb exactly. This keeps call sites, the lazy
 * field and the stored key easy to line up when a key is added or renamed.
 */
public val Res.string.profile_storage_mb: StringResource
  get() = ResourceStrings.profileStorageMb

/**
 * All readers of this getter share one lazy. If two threads read it for the first time together,
 * the default synchronized lazy mode lets one of them build and both get the same instance.
 */
public val Res.string.profile_storage_tb: StringResource
  get() = ResourceStrings.profileStorageTb

/**
 * The pairing of public name and backing field is written by hand. If a getter pointed at the
 * wrong field, it would compile and return another key's descriptor, so the used_capacity getter
 * and profileStorageUsedCapacity must stay paired.
 */
public val Res.string.profile_storage_used_capacity: StringResource
  get() = ResourceStrings.profileStorageUsedCapacity

/**
 * Forwards to the lazy field for profile_tariff_disk_pro_title. The descriptor's items are those
 * listed in createProfileTariffDiskProTitle, 16 language items plus the default one at offset 833.
 */
public val Res.string.profile_tariff_disk_pro_title: StringResource
  get() = ResourceStrings.profileTariffDiskProTitle

/**
 * The public name follows the key, while the backing field and the builder use a Suite name. Trace
 * this getter through profileTariffSuiteDescription; searching the field names for the key will
 * not find it.
 */
public val Res.string.profile_tariff_yandex360_description: StringResource
  get() = ResourceStrings.profileTariffSuiteDescription

/**
 * Same naming split as the description getter. This getter reaches createProfileTariffSuiteTitle
 * through profileTariffSuiteTitle, and the key it serves is the one given as that builder's second
 * argument.
 */
public val Res.string.profile_tariff_yandex360_title: StringResource
  get() = ResourceStrings.profileTariffSuiteTitle

/** Each entry is built once, on first read. */
private object ResourceStrings {
  /**
   * ResourceStrings is a Kotlin object, created on first access. Its fields are lazy delegates in
   * the default synchronized mode, so each builder runs at most once per successful build. If a
   * builder throws, the exception reaches the reader, the lazy stays uninitialized, and the next
   * read runs the builder again.
   */
  val profileSignOut: StringResource by lazy { createProfileSignOut() }
  /**
   * Read only by Res.string.profile_storage_gb. Its value holds the 17 items whose default entry
   * starts at 588.
   */
  val profileStorageGb: StringResource by lazy { createProfileStorageGb() }
  /**
   * Built independently of its neighbours. Reading this field does not build profileStorageGb or
   * profileStorageKb, since each delegate calls only its own builder.
   */
  val profileStorageIncreaseSpace: StringResource by lazy { createProfileStorageIncreaseSpace() }
  /**
   * Holds the kb descriptor. Its offsets depend on the increase_space entry's size in each file,
   * but only through the numbers written in the builder, not through this field.
   */
  val profileStorageKb: StringResource by lazy { createProfileStorageKb() }
  /**
   * Holds the mb descriptor. After the first read, later reads return the cached value and skip
   * rebuilding the ResourceItem set and its qualifier sets.
   */
  val profileStorageMb: StringResource by lazy { createProfileStorageMb() }
  /**
   * Holds the tb descriptor. The lazy holds it for as long as the ResourceStrings object lives, so
   * memory grows only by the descriptors actually read.
   */
  val profileStorageTb: StringResource by lazy { createProfileStorageTb() }
  /**
   * Holds the used_capacity descriptor. Its builder is the one whose ky item spans 97 bytes from
   * 1037.
   */
  val profileStorageUsedCapacity: StringResource by lazy { createProfileStorageUsedCapacity() }
  /**
   * Holds the disk-pro title descriptor. The field and the builder share the DiskPro spelling,
   * unlike the two Suite fields below.
   */
  val profileTariffDiskProTitle: StringResource by lazy { createProfileTariffDiskProTitle() }
  /**
   * Backs the public profile_tariff_yandex360_description getter. This is where the public key
   * name and the Suite spelling are joined.
   */
  val profileTariffSuiteDescription: StringResource by lazy { createProfileTariffSuiteDescription() }
  /**
   * Backs the public title getter. This is the last field, matching the last key in sort order and
   * the highest offsets in each file.
   */
  val profileTariffSuiteTitle: StringResource by lazy { createProfileTariffSuiteTitle() }
}
