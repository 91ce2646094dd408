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
