/*
 * Two exhaustive mappings from BrandTheme. One picks the matching brand colour member of a
 * ServiceSet. The other picks a typography from DsBrandTypographies for each theme and wraps it in
 * a BrandIconModel. Neither when has an else branch, so a new BrandTheme constant stops
 * compilation until both are extended.
 */
package unnamed

import com.yx360.design.BrandTheme

internal fun ServiceSet.selectBrandUnit(brandTheme: BrandTheme): DsBrandColor {
    return when (brandTheme) {
        BrandTheme.Mail -> Mail
        BrandTheme.Messenger -> Messenger
        BrandTheme.Disk -> Disk
        BrandTheme.Calendar -> Calendar
        BrandTheme.Telemost -> Telemost
        BrandTheme.Tables -> Tables
        BrandTheme.Docs -> Docs
        BrandTheme.Pres -> Pres
        BrandTheme.Magic -> Magic
        BrandTheme.Concept -> Concept
        BrandTheme.YangoPhoto -> YangoPhoto
    }
}

fun DsBrandTypographies.brandIcon(brandTheme: BrandTheme): BrandIconModel {
    // The pairing of theme to typography does not follow the theme names: for example, Calendar
    // takes the mobile typography and Pres the kids one.
    val typography = when (brandTheme) {
        BrandTheme.Mail -> getCompactTypography()
        BrandTheme.Messenger -> getLargeTypography()
        BrandTheme.Calendar -> getMobileTypography()
        BrandTheme.Disk -> getDesktopTypography()
        BrandTheme.Telemost -> getTelemostTypography()
        BrandTheme.Tables -> getTvTypography()
        BrandTheme.Docs -> getDocsTypography()
        BrandTheme.Pres -> getKidsTypography()
        BrandTheme.Magic -> getWebTypography()
        BrandTheme.Concept -> getTabletTypography()
        BrandTheme.YangoPhoto -> getPhotoTypography()
    }
    return BrandIconModel(typography)
}
