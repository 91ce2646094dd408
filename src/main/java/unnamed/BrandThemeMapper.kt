package unnamed

import com.yx360.design.BrandTheme

/**
 * The when has no else, so every BrandTheme constant must be mapped here to compile.
 */
internal fun ServiceSet.selectBrandUnit(brandTheme: BrandTheme): DsBrandColor {
    return when (brandTheme) {
        BrandTheme.Mail -> mail
        BrandTheme.Messenger -> messenger
        BrandTheme.Disk -> disk
        BrandTheme.Calendar -> calendar
        BrandTheme.Telemost -> telemost
        BrandTheme.Tables -> tables
        BrandTheme.Docs -> docs
        BrandTheme.Pres -> pres
        BrandTheme.Magic -> magic
        BrandTheme.Concept -> concept
        BrandTheme.YangoPhoto -> yangoPhoto
    }
}

/**
 * The when has no else, so adding a BrandTheme value fails compilation here until it is mapped to
 * a typography.
 */
fun BrandTypographySet.brandIcon(brandTheme: BrandTheme): BrandIconModel {
    val typography = when (brandTheme) {
        BrandTheme.Mail -> compactTypography
        BrandTheme.Messenger -> largeTypography
        BrandTheme.Calendar -> mobileTypography
        BrandTheme.Disk -> desktopTypography
        BrandTheme.Telemost -> telemostTypography
        BrandTheme.Tables -> tvTypography
        BrandTheme.Docs -> docsTypography
        BrandTheme.Pres -> kidsTypography
        BrandTheme.Magic -> webTypography
        BrandTheme.Concept -> tabletTypography
        BrandTheme.YangoPhoto -> yangoPhotoTypography
    }
    return BrandIconModel(typography)
}
