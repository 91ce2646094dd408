/*
 * Each value is a composable lambda that returns one DsFonts family, so it can be called only
 * inside composition, and the family is read each time the lambda runs rather than once when the
 * file loads. Most groups follow one eight-slot sequence: display, medium, regular, medium, bold,
 * regular, medium, monospace. The shorter groups hold either the start or the end of that
 * sequence.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.yx360.design.compose.internal.DsFonts

/*
 * The font-family providers of `DsBrandTypographies` that the first commit does not hold, named as
 * it names them (the number is the provider's line in the original typographies file). Each slot
 * takes the family the held providers give that slot: heading display, small heading medium (as
 * photoTypography's), body and caption regular/medium/bold (as docsTypography's), mono monospace
 * (as telemostTypography's).
 */

// mobileTypography
internal val MobileTypographyFont1: @Composable () -> FontFamily = { DsFonts.display }
/**
 * In the mobile group, medium fills slots two, four and seven, regular fills three and six, bold
 * fills five, and monospace fills eight.
 */
internal val MobileTypographyFont2: @Composable () -> FontFamily = { DsFonts.medium }
internal val MobileTypographyFont3: @Composable () -> FontFamily = { DsFonts.regular }
internal val MobileTypographyFont4: @Composable () -> FontFamily = { DsFonts.medium }
internal val MobileTypographyFont5: @Composable () -> FontFamily = { DsFonts.bold }
internal val MobileTypographyFont6: @Composable () -> FontFamily = { DsFonts.regular }
internal val MobileTypographyFont7: @Composable () -> FontFamily = { DsFonts.medium }
internal val MobileTypographyFont8: @Composable () -> FontFamily = { DsFonts.monospace }
// compactTypography
internal val MailFont41: @Composable () -> FontFamily = { DsFonts.display }
/**
 * The mail group repeats the mobile sequence slot for slot but shares nothing with it, so a change
 * to one group has to be made to the other by hand.
 */
internal val MailFont42: @Composable () -> FontFamily = { DsFonts.medium }
internal val MailFont43: @Composable () -> FontFamily = { DsFonts.regular }
internal val MailFont44: @Composable () -> FontFamily = { DsFonts.medium }
internal val MailFont45: @Composable () -> FontFamily = { DsFonts.bold }
internal val MailFont46: @Composable () -> FontFamily = { DsFonts.regular }
internal val MailFont47: @Composable () -> FontFamily = { DsFonts.medium }
internal val MailFont48: @Composable () -> FontFamily = { DsFonts.monospace }
// largeTypography
internal val MessengerFont93: @Composable () -> FontFamily = { DsFonts.display }
/**
 * MessengerFont93, MessengerFont94 and MessengerTypographyFont1 to 6 make one eight-slot group, so
 * MessengerTypographyFont1 is slot three (regular), not slot one.
 */
internal val MessengerFont94: @Composable () -> FontFamily = { DsFonts.medium }
internal val MessengerTypographyFont1: @Composable () -> FontFamily = { DsFonts.regular }
internal val MessengerTypographyFont2: @Composable () -> FontFamily = { DsFonts.medium }
/**
 * Bold appears once in each full group, and always at slot five.
 */
internal val MessengerTypographyFont3: @Composable () -> FontFamily = { DsFonts.bold }
internal val MessengerTypographyFont4: @Composable () -> FontFamily = { DsFonts.regular }
internal val MessengerTypographyFont5: @Composable () -> FontFamily = { DsFonts.medium }
internal val MessengerTypographyFont6: @Composable () -> FontFamily = { DsFonts.monospace }
// telemostTypography
internal val TelemostTypographyFontProvider145: @Composable () -> FontFamily = { DsFonts.display }
/**
 * The telemost group holds only the first three slots; nothing here gives it bold, a second medium
 * or monospace.
 */
internal val TelemostTypographyFontProvider146: @Composable () -> FontFamily = { DsFonts.medium }
internal val TelemostTypographyFontProvider147: @Composable () -> FontFamily = { DsFonts.regular }
// desktopTypography
internal val DiskTypographyFontProvider249: @Composable () -> FontFamily = { DsFonts.display }
/**
 * The disk group holds all eight slots, and provider numbers 249 to 256 rise with them, 249 being
 * slot one.
 */
internal val DiskTypographyFontProvider250: @Composable () -> FontFamily = { DsFonts.medium }
internal val DiskTypographyFontProvider251: @Composable () -> FontFamily = { DsFonts.regular }
internal val DiskTypographyFontProvider252: @Composable () -> FontFamily = { DsFonts.medium }
internal val DiskTypographyFontProvider253: @Composable () -> FontFamily = { DsFonts.bold }
internal val DiskTypographyFontProvider254: @Composable () -> FontFamily = { DsFonts.regular }
internal val DiskTypographyFontProvider255: @Composable () -> FontFamily = { DsFonts.medium }
internal val DiskTypographyFontProvider256: @Composable () -> FontFamily = { DsFonts.monospace }
// docsTypography
internal val DocsFont308: @Composable () -> FontFamily = { DsFonts.monospace }
// tvTypography
internal val TablesTypographyFontProvider353: @Composable () -> FontFamily = { DsFonts.display }
/**
 * In the tables group, slot four (356) and slot seven (359) are medium again, as in the other full
 * groups.
 */
internal val TablesTypographyFontProvider354: @Composable () -> FontFamily = { DsFonts.medium }
internal val TablesTypographyFontProvider355: @Composable () -> FontFamily = { DsFonts.regular }
internal val TablesTypographyFontProvider356: @Composable () -> FontFamily = { DsFonts.medium }
internal val TablesTypographyFontProvider357: @Composable () -> FontFamily = { DsFonts.bold }
internal val TablesTypographyFontProvider358: @Composable () -> FontFamily = { DsFonts.regular }
internal val TablesTypographyFontProvider359: @Composable () -> FontFamily = { DsFonts.medium }
internal val TablesTypographyFontProvider360: @Composable () -> FontFamily = { DsFonts.monospace }
// kidsTypography
internal val PresTypographyFont1: @Composable () -> FontFamily = { DsFonts.display }
/**
 * PresTypographyFont1 to 7 are slots one to seven, and PresTypographyFontProvider412 is the
 * eighth, monospace slot.
 */
internal val PresTypographyFont2: @Composable () -> FontFamily = { DsFonts.medium }
internal val PresTypographyFont3: @Composable () -> FontFamily = { DsFonts.regular }
internal val PresTypographyFont4: @Composable () -> FontFamily = { DsFonts.medium }
internal val PresTypographyFont5: @Composable () -> FontFamily = { DsFonts.bold }
internal val PresTypographyFont6: @Composable () -> FontFamily = { DsFonts.regular }
internal val PresTypographyFont7: @Composable () -> FontFamily = { DsFonts.medium }
internal val PresTypographyFontProvider412: @Composable () -> FontFamily = { DsFonts.monospace }
// webTypography
internal val MagicFont457: @Composable () -> FontFamily = { DsFonts.display }
/**
 * The magic group holds the full sequence, from MagicFont457 (display) to MagicFont464
 * (monospace).
 */
internal val MagicFont458: @Composable () -> FontFamily = { DsFonts.medium }
internal val MagicFont459: @Composable () -> FontFamily = { DsFonts.regular }
internal val MagicFont460: @Composable () -> FontFamily = { DsFonts.medium }
internal val MagicFont461: @Composable () -> FontFamily = { DsFonts.bold }
internal val MagicFont462: @Composable () -> FontFamily = { DsFonts.regular }
internal val MagicFont463: @Composable () -> FontFamily = { DsFonts.medium }
internal val MagicFont464: @Composable () -> FontFamily = { DsFonts.monospace }
// tabletTypography
internal val ConceptTypographyFont1: @Composable () -> FontFamily = { DsFonts.display }
/**
 * ConceptTypographyFont1 to 3 give display, medium and regular, and
 * ConceptTypographyFontProvider512 to 516 give slots four to eight.
 */
internal val ConceptTypographyFont2: @Composable () -> FontFamily = { DsFonts.medium }
internal val ConceptTypographyFont3: @Composable () -> FontFamily = { DsFonts.regular }
internal val ConceptTypographyFontProvider512: @Composable () -> FontFamily = { DsFonts.medium }
internal val ConceptTypographyFontProvider513: @Composable () -> FontFamily = { DsFonts.bold }
internal val ConceptTypographyFontProvider514: @Composable () -> FontFamily = { DsFonts.regular }
internal val ConceptTypographyFontProvider515: @Composable () -> FontFamily = { DsFonts.medium }
internal val ConceptTypographyFontProvider516: @Composable () -> FontFamily = { DsFonts.monospace }
// photoTypography
internal val PhotoFont563: @Composable () -> FontFamily = { DsFonts.regular }
/**
 * The photo group starts at regular, so PhotoFont563 is slot three; it holds the last six slots
 * and has no display or first medium.
 */
internal val PhotoFont564: @Composable () -> FontFamily = { DsFonts.medium }
internal val PhotoFont565: @Composable () -> FontFamily = { DsFonts.bold }
internal val PhotoFont566: @Composable () -> FontFamily = { DsFonts.regular }
internal val PhotoFont567: @Composable () -> FontFamily = { DsFonts.medium }
/**
 * Ends on monospace, as every group that holds the last slot does.
 */
internal val PhotoFont568: @Composable () -> FontFamily = { DsFonts.monospace }
