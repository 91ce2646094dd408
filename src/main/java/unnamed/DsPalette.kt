/*
 * Declares DsPalette, a Kotlin object whose only members are read-only Color properties built from
 * numeric ARGB literals. It has no functions and no state that changes after initialization, so
 * callers simply read the public properties. The values fall into stretches of fully opaque
 * colors, with top byte 0xFF, and into translucent groups that reuse one opaque entry's low 24
 * bits under several smaller top bytes. Several stretches repeat earlier numbers exactly, and
 * because Compose Color is a value class, two properties holding the same number compare equal.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Each member is a Color built from a 32-bit number whose top byte is the A of the ARGB the Color
 * overloads read. No entry reads another, so the declaration order has no effect on the values.
 * Being a Kotlin object, it is initialized once, on first access to any member, and that access
 * runs every initializer here, the private ones included. Public entries are visible to callers
 * outside this object, so renaming or removing them changes its API. Private entries are reachable
 * only from inside DsPalette.
 */
public object DsPalette {
    /**
     * The factory is chosen by size. Numbers above Int.MAX_VALUE (2147483647), that is with a top
     * byte of 0x80 or more, go through Color(Long). Numbers at or below it go through
     * Color(Int). A literal such as 2147483648 is typed Long in Kotlin, so passing it to
     * Color(Int) is a type error. Keep this split when adding or editing entries. 4278190080 is
     * 0xFF000000: top byte 0xFF with zero low bits. Every argument from 4278190080 up to
     * 4294967295 carries 0xFF as its top byte.
     */
    val color1: Color = Color(4278190080)

    /**
     * 4294967295 is 0xFFFFFFFF, the largest 32-bit unsigned number, so all four bytes are 0xFF,
     * the top byte included.
     */
    val color2: Color = Color(4294967295)

    /**
     * From color3 through color23 every argument lies between 4278190080 and 4294967295, so each
     * is fully opaque and built with Color(Long). The numbers fall steadily, from color3 as the
     * highest to color23 as the lowest, and all of them stay above color1.
     */
    val color3: Color = Color(4294178037)

    val color4: Color = Color(4293783536)

    val color5: Color = Color(4293388781)

    val color6: Color = Color(4292994023)

    val color7: Color = Color(4292533473)

    val color8: Color = Color(4292007130)

    val color9: Color = Color(4291546837)

    val color10: Color = Color(4291020238)

    val color11: Color = Color(4290625480)

    /**
     * Its low 24 bits, 4290099136 − 4278190080 = 11909056, reappear unchanged in color24 through
     * color35, which vary only the top byte. Each of those entries holds its own literal, so
     * changing this value alone leaves that translucent run on the old low bits.
     */
    val color12: Color = Color(4290099136)

    private val color13: Color = Color(4289178035)

    /**
     * 4288125347 − 4278190080 = 9935267, the same low 24 bits that color36, color37 and color38
     * carry under top bytes 0x33, 0x4D and 0x66.
     */
    val color14: Color = Color(4288125347)

    val color15: Color = Color(4287072660)

    val color16: Color = Color(4286151557)

    val color17: Color = Color(4285230199)

    val color18: Color = Color(4284308839)

    val color19: Color = Color(4283453529)

    /**
     * 4282532427 − 4278190080 = 4342347, which color39 repeats under top byte 0xCC: 3426894411 −
     * 3422552064 = 4342347.
     */
    val color20: Color = Color(4282532427)

    /**
     * Its low 24 bits, 4281611324 − 4278190080 = 3421244, are the ones color40 carries under top
     * byte 0xD9, since 217 × 16777216 = 3640655872 and 3644077116 − 3640655872 = 3421244.
     */
    val color21: Color = Color(4281611324)

    val color22: Color = Color(4280558633)

    val color23: Color = Color(4279505943)

    /**
     * Opens twelve entries, color24 to color35, that all have 11909056 as their low 24 bits and
     * differ only in the top byte. 230012864 − 11909056 = 218103808 = 13 × 16777216, so this top
     * byte is 0x0D. The rest step through 0x1A, 0x26, 0x33, 0x40, 0x4D, 0x66, 0x80, 0x99, 0xB3,
     * 0xCC and 0xE6. The first seven have top bytes below 0x80, so they fit in an Int and use
     * Color(Int).
     */
    private val color24: Color = Color(230012864)

    val color25: Color = Color(448116672)

    /**
     * 649443264 = 38 × 16777216 + 11909056, so the top byte here is 0x26, between the 0x1A of
     * color25 and the 0x33 of color27.
     */
    val color26: Color = Color(649443264)

    val color27: Color = Color(867547072)

    val color28: Color = Color(1085650880)

    val color29: Color = Color(1303754688)

    val color30: Color = Color(1723185088)

    /**
     * 2159392704 = 128 × 16777216 + 11909056 is past Int.MAX_VALUE, which is why this run switches
     * to Color(Long) from here on.
     */
    val color31: Color = Color(2159392704)

    val color32: Color = Color(2578823104)

    private val color33: Color = Color(3015030720)

    val color34: Color = Color(3434461120)

    private val color35: Color = Color(3870668736)

    /**
     * 855638016 = 51 × 16777216, and adding 9935267 gives 865573283, so the top byte is 0x33.
     * color37 and color38 add the same low bits to 1291845632 and 1711276032, so their top bytes
     * are 0x4D and 0x66. All three stay below Int.MAX_VALUE and use Color(Int).
     */
    val color36: Color = Color(865573283)

    val color37: Color = Color(1301780899)

    val color38: Color = Color(1721211299)

    val color39: Color = Color(3426894411)

    private val color40: Color = Color(3644077116)

    /**
     * 3861391406 − 3858759680 = 2631726, so the top byte is 0xE6. Unlike color39 and color40,
     * these low bits match neither color21 nor color22, since 4278190080 + 2631726 = 4280821806.
     */
    val color41: Color = Color(3861391406)

    /**
     * Color(0) has all 32 bits zero, so its top byte, the A, is 0 and the color is fully
     * transparent. It opens eleven entries, color42 to color52, whose low 24 bits are all zero.
     * Their top bytes run 0x00, 0x0D, 0x1A, 0x33, 0x4D, 0x66, 0x80, 0x99, 0xB3, 0xCC and 0xE6.
     */
    val color42: Color = Color(0)

    /**
     * 218103808 = 13 × 16777216, that is 0x0D000000. Each entry of this run is a top byte
     * multiplied by 16777216, which is 2 to the 24th, so it shifts that byte into the top
     * position.
     */
    val color43: Color = Color(218103808)

    val color44: Color = Color(436207616)

    private val color45: Color = Color(855638016)

    private val color46: Color = Color(1291845632)

    /**
     * 1711276032 = 102 × 16777216 is the largest value in this run at or below Int.MAX_VALUE, so
     * color47 is the last of the run to use Color(Int).
     */
    val color47: Color = Color(1711276032)

    /**
     * 2147483648 is Int.MAX_VALUE + 1, the smallest positive decimal literal that Kotlin types as
     * Long. That makes color48 the first of its run to use Color(Long), and its top byte is 0x80.
     */
    val color48: Color = Color(2147483648)

    val color49: Color = Color(2566914048)

    val color50: Color = Color(3003121664)

    val color51: Color = Color(3422552064)

    private val color52: Color = Color(3858759680)

    /**
     * 16777215 is 0x00FFFFFF: the three low bytes are all set but the top byte is 0, so like
     * color42 it is fully transparent. color54 to color63 add 16777215 to the numbers of color43
     * to color52. For example, 234881023 = 218103808 + 16777215, and 3875536895 = 3858759680 +
     * 16777215.
     */
    val color53: Color = Color(16777215)

    private val color54: Color = Color(234881023)

    val color55: Color = Color(452984831)

    private val color56: Color = Color(872415231)

    private val color57: Color = Color(1308622847)

    private val color58: Color = Color(1728053247)

    /**
     * 2164260863 = 2147483648 + 16777215 is the first of this run above Int.MAX_VALUE, hence
     * Color(Long).
     */
    val color59: Color = Color(2164260863)

    private val color60: Color = Color(2583691263)

    private val color61: Color = Color(3019898879)

    val color62: Color = Color(3439329279)

    val color63: Color = Color(3875536895)

    /**
     * Opens an opaque stretch that runs to color376, in which every argument is at least
     * 4278190080. From here to color301 the entries form seventeen blocks of fourteen. The eighth
     * entry of each block supplies the low 24 bits of one seven-entry group between color377 and
     * color495.
     */
    private val color64: Color = Color(4294898932)

    val color65: Color = Color(4294831340)

    private val color66: Color = Color(4294761178)

    val color67: Color = Color(4294625223)

    val color68: Color = Color(4294554804)

    val color69: Color = Color(4294283151)

    val color70: Color = Color(4294076777)

    /**
     * The eighth entry of the block color64 to color77. 4293870660 − 4278190080 = 15680580, the
     * low bits that color377 to color383 carry. Those entries hold their own literals, so editing
     * this value does not update them.
     */
    val color71: Color = Color(4293870660)

    val color72: Color = Color(4290852663)

    val color73: Color = Color(4287834409)

    val color74: Color = Color(4284424738)

    private val color75: Color = Color(4283046426)

    private val color76: Color = Color(4281668114)

    private val color77: Color = Color(4280224266)

    private val color78: Color = Color(4294898933)

    val color79: Color = Color(4294896879)

    private val color80: Color = Color(4294826463)

    private val color81: Color = Color(4294755791)

    val color82: Color = Color(4294685375)

    private val color83: Color = Color(4294479006)

    val color84: Color = Color(4294337918)

    /**
     * 4294197086 − 4278190080 = 16007006, which matches 234110814 − 218103808 for color384. So
     * color384 to color390 take their low bits from this eighth entry of the block color78 to
     * color91.
     */
    val color85: Color = Color(4294197086)

    val color86: Color = Color(4291113804)

    private val color87: Color = Color(4288095801)

    private val color88: Color = Color(4284620843)

    private val color89: Color = Color(4283177250)

    private val color90: Color = Color(4281733399)

    private val color91: Color = Color(4280289548)

    private val color92: Color = Color(4294898939)

    val color93: Color = Color(4294831608)

    private val color94: Color = Color(4294695666)

    val color95: Color = Color(4294559979)

    val color96: Color = Color(4294424293)

    private val color97: Color = Color(4294218200)

    val color98: Color = Color(4293946827)

    /**
     * 4293675198 − 4278190080 = 15485118, the low bits of color391 to color397, because 233588926
     * = 218103808 + 15485118.
     */
    val color99: Color = Color(4293675198)

    val color100: Color = Color(4290722457)

    val color101: Color = Color(4287769717)

    val color102: Color = Color(4284359758)

    private val color103: Color = Color(4282981180)

    private val color104: Color = Color(4281668139)

    private val color105: Color = Color(4280224281)

    private val color106: Color = Color(4294505982)

    val color107: Color = Color(4294176766)

    private val color108: Color = Color(4293451517)

    val color109: Color = Color(4292660988)

    val color110: Color = Color(4291935995)

    val color111: Color = Color(4290354682)

    val color112: Color = Color(4288839160)

    /**
     * 4287323382 − 4278190080 = 9133302, the low bits of color398 to color404. The same number
     * comes back as color736 and color757, and the groups after them repeat color398's seven
     * values.
     */
    val color113: Color = Color(4287323382)

    val color114: Color = Color(4285680333)

    val color115: Color = Color(4284037284)

    val color116: Color = Color(4282592882)

    private val color117: Color = Color(4281738080)

    private val color118: Color = Color(4280620869)

    private val color119: Color = Color(4279437865)

    private val color120: Color = Color(4294309630)

    val color121: Color = Color(4293914878)

    private val color122: Color = Color(4292927740)

    private val color123: Color = Color(4291875323)

    val color124: Color = Color(4290888441)

    private val color125: Color = Color(4288783351)

    val color126: Color = Color(4286744052)

    val color127: Color = Color(4284704497)

    val color128: Color = Color(4283454153)

    private val color129: Color = Color(4282204065)

    private val color130: Color = Color(4281545584)

    private val color131: Color = Color(4280756062)

    private val color132: Color = Color(4279834947)

    private val color133: Color = Color(4278914088)

    private val color134: Color = Color(4294178814)

    val color135: Color = Color(4293653246)

    private val color136: Color = Color(4292404989)

    val color137: Color = Color(4291090940)

    val color138: Color = Color(4289842683)

    val color139: Color = Color(4287214842)

    val color140: Color = Color(4284652536)

    /**
     * 4282090230 − 4278190080 = 3900150, the low bits of color412 to color418. color673 repeats
     * this exact number and feeds the group at color680.
     */
    val color141: Color = Color(4282090230)

    val color142: Color = Color(4281297351)

    val color143: Color = Color(4280504471)

    val color144: Color = Color(4280629595)

    private val color145: Color = Color(4280036422)

    private val color146: Color = Color(4279443249)

    private val color147: Color = Color(4278849821)

    private val color148: Color = Color(4294048510)

    val color149: Color = Color(4293392125)

    private val color150: Color = Color(4291816955)

    val color151: Color = Color(4290241784)

    val color152: Color = Color(4288666614)

    private val color153: Color = Color(4285450738)

    val color154: Color = Color(4282300397)

    val color155: Color = Color(4279150057)

    val color156: Color = Color(4278944954)

    val color157: Color = Color(4278739852)

    val color158: Color = Color(4279254611)

    private val color159: Color = Color(4278922815)

    private val color160: Color = Color(4278722346)

    private val color161: Color = Color(4278390549)

    private val color162: Color = Color(4293983229)

    val color163: Color = Color(4293327099)

    private val color164: Color = Color(4291686646)

    val color165: Color = Color(4290046450)

    val color166: Color = Color(4288406254)

    private val color167: Color = Color(4285191141)

    val color168: Color = Color(4281910749)

    /**
     * 4278630100 − 4278190080 = 440020, and 218543828 = 218103808 + 440020, so color426 to
     * color432 draw on this entry.
     */
    val color169: Color = Color(4278630100)

    val color170: Color = Color(4278555306)

    val color171: Color = Color(4278480255)

    val color172: Color = Color(4278666832)

    private val color173: Color = Color(4278531132)

    private val color174: Color = Color(4278395432)

    private val color175: Color = Color(4278325524)

    private val color176: Color = Color(4293720824)

    val color177: Color = Color(4292868084)

    private val color178: Color = Color(4291424492)

    val color179: Color = Color(4289915363)

    val color180: Color = Color(4288471770)

    private val color181: Color = Color(4285453513)

    val color182: Color = Color(4282500791)

    val color183: Color = Color(4279548070)

    val color184: Color = Color(4279276421)

    val color185: Color = Color(4279004772)

    val color186: Color = Color(4278994239)

    private val color187: Color = Color(4278793263)

    private val color188: Color = Color(4278592287)

    private val color189: Color = Color(4278391056)

    private val color190: Color = Color(4293589749)

    val color191: Color = Color(4292671470)

    private val color192: Color = Color(4291227874)

    private val color193: Color = Color(4289718742)

    val color194: Color = Color(4288209610)

    private val color195: Color = Color(4285257137)

    val color196: Color = Color(4282238873)

    val color197: Color = Color(4279286145)

    val color198: Color = Color(4279080039)

    private val color199: Color = Color(4278873933)

    private val color200: Color = Color(4279454247)

    private val color201: Color = Color(4279121949)

    private val color202: Color = Color(4278789396)

    private val color203: Color = Color(4278457097)

    private val color204: Color = Color(4294114293)

    val color205: Color = Color(4293523951)

    private val color206: Color = Color(4292080607)

    val color207: Color = Color(4290637519)

    val color208: Color = Color(4289194175)

    val color209: Color = Color(4286241950)

    val color210: Color = Color(4283355518)

    /**
     * 4280468830 − 4278190080 = 2278750 feeds color447 to color453. color694 holds the same number
     * and feeds color701 to color707.
     */
    val color211: Color = Color(4280468830)

    val color212: Color = Color(4280000075)

    val color213: Color = Color(4279531064)

    val color214: Color = Color(4279127846)

    /**
     * color215, color216 and color217 hold the same three numbers as color201, color202 and
     * color203. Because Color compares by value, each pair is equal, and a comparison cannot tell
     * them apart.
     */
    private val color215: Color = Color(4279121949)

    private val color216: Color = Color(4278789396)

    private val color217: Color = Color(4278457097)

    private val color218: Color = Color(4294507761)

    val color219: Color = Color(4294179560)

    private val color220: Color = Color(4293326288)

    val color221: Color = Color(4292538553)

    val color222: Color = Color(4291750818)

    private val color223: Color = Color(4290109555)

    val color224: Color = Color(4288534085)

    val color225: Color = Color(4286893078)

    val color226: Color = Color(4285178642)

    val color227: Color = Color(4283398669)

    val color228: Color = Color(4281684489)

    private val color229: Color = Color(4280760587)

    private val color230: Color = Color(4279904006)

    private val color231: Color = Color(4279046915)

    private val color232: Color = Color(4294770163)

    val color233: Color = Color(4294638571)

    private val color234: Color = Color(4294310103)

    val color235: Color = Color(4293981380)

    val color236: Color = Color(4293652912)

    private val color237: Color = Color(4292995720)

    val color238: Color = Color(4292338529)

    val color239: Color = Color(4291681337)

    val color240: Color = Color(4288983086)

    val color241: Color = Color(4286284834)

    val color242: Color = Color(4283323164)

    private val color243: Color = Color(4282007061)

    private val color244: Color = Color(4280756494)

    private val color245: Color = Color(4279440647)

    private val color246: Color = Color(4294967027)

    val color247: Color = Color(4294966768)

    private val color248: Color = Color(4294966232)

    private val color249: Color = Color(4294965700)

    val color250: Color = Color(4294965169)

    private val color251: Color = Color(4294964105)

    val color252: Color = Color(4294963042)

    /**
     * 4294961979 − 4278190080 = 16771899, and 234875707 = 218103808 + 16771899, so color468 to
     * color474 take their low bits from here.
     */
    val color253: Color = Color(4294961979)

    val color254: Color = Color(4291870511)

    private val color255: Color = Color(4288713507)

    private val color256: Color = Color(4285162015)

    private val color257: Color = Color(4283649560)

    private val color258: Color = Color(4282202384)

    private val color259: Color = Color(4279768581)

    private val color260: Color = Color(4294966256)

    val color261: Color = Color(4294965734)

    private val color262: Color = Color(4294964173)

    val color263: Color = Color(4294962357)

    val color264: Color = Color(4294960796)

    private val color265: Color = Color(4294957674)

    val color266: Color = Color(4294954297)

    val color267: Color = Color(4294951175)

    val color268: Color = Color(4291598854)

    val color269: Color = Color(4288246788)

    val color270: Color = Color(4284566024)

    private val color271: Color = Color(4282923014)

    private val color272: Color = Color(4281345540)

    private val color273: Color = Color(4279767554)

    private val color274: Color = Color(4294900464)

    val color275: Color = Color(4294834150)

    private val color276: Color = Color(4294701262)

    private val color277: Color = Color(4294568117)

    val color278: Color = Color(4294435228)

    private val color279: Color = Color(4294103403)

    val color280: Color = Color(4293837369)

    val color281: Color = Color(4293571336)

    val color282: Color = Color(4290481926)

    private val color283: Color = Color(4287392517)

    private val color284: Color = Color(4284040712)

    private val color285: Color = Color(4282528774)

    private val color286: Color = Color(4281148164)

    private val color287: Color = Color(4279636226)

    private val color288: Color = Color(4294899697)

    val color289: Color = Color(4294898663)

    private val color290: Color = Color(4294829518)

    val color291: Color = Color(4294760886)

    val color292: Color = Color(4294691997)

    val color293: Color = Color(4294554477)

    val color294: Color = Color(4294416700)

    /**
     * The last eighth entry in the blocks. 4294279179 − 4278190080 = 16088843... checks as
     * 16089099, since 234192907 − 218103808 = 16089099, so color489 to color495 derive from it.
     */
    val color295: Color = Color(4294279179)

    val color296: Color = Color(4291061513)

    val color297: Color = Color(4287843591)

    val color298: Color = Color(4284297993)

    private val color299: Color = Color(4282721799)

    private val color300: Color = Color(4281211397)

    private val color301: Color = Color(4279700738)

    /**
     * From color302 to color376 every entry except color313 is private, and all remain opaque. The
     * smallest is color331's 4278205081, which is still 15001 above 4278190080.
     */
    private val color302: Color = Color(4294927974)

    /**
     * 4294914867 − 4278190080 = 16724787, the low bits that color636 to color642 reuse, although
     * that group sits far below this entry.
     */
    private val color303: Color = Color(4294914867)

    private val color304: Color = Color(4294901760)

    private val color305: Color = Color(4291559424)

    private val color306: Color = Color(4288217088)

    private val color307: Color = Color(4294928025)

    private val color308: Color = Color(4294914935)

    private val color309: Color = Color(4294901845)

    private val color310: Color = Color(4291559492)

    private val color311: Color = Color(4288217139)

    private val color312: Color = Color(4294928050)

    val color313: Color = Color(4294914968)

    private val color314: Color = Color(4294901886)

    private val color315: Color = Color(4291559525)

    private val color316: Color = Color(4288217164)

    private val color317: Color = Color(4289554175)

    private val color318: Color = Color(4287771647)

    private val color319: Color = Color(4285989119)

    private val color320: Color = Color(4284416204)

    private val color321: Color = Color(4282843289)

    private val color322: Color = Color(4287260415)

    private val color323: Color = Color(4284691455)

    private val color324: Color = Color(4282122495)

    private val color325: Color = Color(4281336012)

    private val color326: Color = Color(4280549529)

    private val color327: Color = Color(4284915967)

    private val color328: Color = Color(4281565439)

    private val color329: Color = Color(4278215167)

    private val color330: Color = Color(4278209996)

    private val color331: Color = Color(4278205081)

    private val color332: Color = Color(4284927999)

    private val color333: Color = Color(4281581823)

    private val color334: Color = Color(4278235391)

    private val color335: Color = Color(4278230757)

    private val color336: Color = Color(4278221746)

    private val color337: Color = Color(4286639359)

    private val color338: Color = Color(4283295231)

    private val color339: Color = Color(4278246143)

    private val color340: Color = Color(4278240485)

    private val color341: Color = Color(4278229426)

    private val color342: Color = Color(4288282612)

    private val color343: Color = Color(4286644209)

    private val color344: Color = Color(4278255587)

    private val color345: Color = Color(4278248908)

    private val color346: Color = Color(4278235807)

    private val color347: Color = Color(4288282589)

    private val color348: Color = Color(4284940236)

    private val color349: Color = Color(4278255531)

    private val color350: Color = Color(4278248857)

    private val color351: Color = Color(4278235767)

    private val color352: Color = Color(4288282559)

    private val color353: Color = Color(4284940190)

    private val color354: Color = Color(4278255454)

    private val color355: Color = Color(4278248788)

    private val color356: Color = Color(4278235714)

    private val color357: Color = Color(4292345753)

    private val color358: Color = Color(4290969446)

    private val color359: Color = Color(4288347904)

    private val color360: Color = Color(4287358208)

    private val color361: Color = Color(4285313536)

    private val color362: Color = Color(4294377369)

    private val color363: Color = Color(4294049638)

    private val color364: Color = Color(4293459712)

    private val color365: Color = Color(4291945728)

    private val color366: Color = Color(4288852480)

    private val color367: Color = Color(4294964633)

    private val color368: Color = Color(4294963046)

    private val color369: Color = Color(4294960384)

    private val color370: Color = Color(4293250560)

    private val color371: Color = Color(4289896448)

    private val color372: Color = Color(4294946150)

    private val color373: Color = Color(4294939187)

    private val color374: Color = Color(4294932224)

    private val color375: Color = Color(4293225216)

    private val color376: Color = Color(4289876736)

    /**
     * From here to color495 the entries come in groups of seven that share low 24 bits. Their top
     * bytes are 0x0D, 0x1A, 0x33, 0x4D, 0x66, 0x99 and 0xCC. For example, 233784388 − 218103808 =
     * 15680580, and 451888196 = 436207616 + 15680580. The first five of each group fit in an Int.
     * The 0x99 and 0xCC entries exceed Int.MAX_VALUE and so use Color(Long).
     */
    private val color377: Color = Color(233784388)

    val color378: Color = Color(451888196)

    val color379: Color = Color(871318596)

    val color380: Color = Color(1307526212)

    val color381: Color = Color(1726956612)

    private val color382: Color = Color(2582594628)

    private val color383: Color = Color(3438232644)

    private val color384: Color = Color(234110814)

    val color385: Color = Color(452214622)

    private val color386: Color = Color(871645022)

    private val color387: Color = Color(1307852638)

    private val color388: Color = Color(1727283038)

    private val color389: Color = Color(2582921054)

    private val color390: Color = Color(3438559070)

    private val color391: Color = Color(233588926)

    val color392: Color = Color(451692734)

    val color393: Color = Color(871123134)

    val color394: Color = Color(1307330750)

    val color395: Color = Color(1726761150)

    private val color396: Color = Color(2582399166)

    private val color397: Color = Color(3438037182)

    private val color398: Color = Color(227237110)

    val color399: Color = Color(445340918)

    val color400: Color = Color(864771318)

    val color401: Color = Color(1300978934)

    val color402: Color = Color(1720409334)

    private val color403: Color = Color(2576047350)

    private val color404: Color = Color(3431685366)

    private val color405: Color = Color(224618225)

    val color406: Color = Color(442722033)

    private val color407: Color = Color(862152433)

    private val color408: Color = Color(1298360049)

    private val color409: Color = Color(1717790449)

    private val color410: Color = Color(2573428465)

    private val color411: Color = Color(3429066481)

    private val color412: Color = Color(222003958)

    val color413: Color = Color(440107766)

    val color414: Color = Color(859538166)

    val color415: Color = Color(1295745782)

    val color416: Color = Color(1715176182)

    private val color417: Color = Color(2570814198)

    private val color418: Color = Color(3426452214)

    private val color419: Color = Color(219063785)

    val color420: Color = Color(437167593)

    val color421: Color = Color(856597993)

    val color422: Color = Color(1292805609)

    val color423: Color = Color(1712236009)

    private val color424: Color = Color(2567874025)

    private val color425: Color = Color(3423512041)

    private val color426: Color = Color(218543828)

    val color427: Color = Color(436647636)

    val color428: Color = Color(856078036)

    val color429: Color = Color(1292285652)

    val color430: Color = Color(1711716052)

    private val color431: Color = Color(2567354068)

    private val color432: Color = Color(3422992084)

    private val color433: Color = Color(219461798)

    val color434: Color = Color(437565606)

    val color435: Color = Color(856996006)

    val color436: Color = Color(1293203622)

    val color437: Color = Color(1712634022)

    private val color438: Color = Color(2568272038)

    private val color439: Color = Color(3423910054)

    private val color440: Color = Color(219199873)

    val color441: Color = Color(437303681)

    private val color442: Color = Color(856734081)

    private val color443: Color = Color(1292941697)

    private val color444: Color = Color(1712372097)

    private val color445: Color = Color(2568010113)

    private val color446: Color = Color(3423648129)

    private val color447: Color = Color(220382558)

    val color448: Color = Color(438486366)

    val color449: Color = Color(857916766)

    val color450: Color = Color(1294124382)

    val color451: Color = Color(1713554782)

    private val color452: Color = Color(2569192798)

    private val color453: Color = Color(3424830814)

    private val color454: Color = Color(226806806)

    val color455: Color = Color(444910614)

    val color456: Color = Color(864341014)

    val color457: Color = Color(1300548630)

    val color458: Color = Color(1719979030)

    val color459: Color = Color(2575617046)

    private val color460: Color = Color(3431255062)

    private val color461: Color = Color(231595065)

    val color462: Color = Color(449698873)

    val color463: Color = Color(869129273)

    val color464: Color = Color(1305336889)

    val color465: Color = Color(1724767289)

    val color466: Color = Color(2580405305)

    val color467: Color = Color(3436043321)

    private val color468: Color = Color(234875707)

    val color469: Color = Color(452979515)

    private val color470: Color = Color(872409915)

    private val color471: Color = Color(1308617531)

    private val color472: Color = Color(1728047931)

    private val color473: Color = Color(2583685947)

    private val color474: Color = Color(3439323963)

    private val color475: Color = Color(234864903)

    val color476: Color = Color(452968711)

    val color477: Color = Color(872399111)

    val color478: Color = Color(1308606727)

    val color479: Color = Color(1728037127)

    val color480: Color = Color(2583675143)

    private val color481: Color = Color(3439313159)

    private val color482: Color = Color(233485064)

    val color483: Color = Color(451588872)

    private val color484: Color = Color(871019272)

    private val color485: Color = Color(1307226888)

    private val color486: Color = Color(1726657288)

    private val color487: Color = Color(2582295304)

    private val color488: Color = Color(3437933320)

    private val color489: Color = Color(234192907)

    val color490: Color = Color(452296715)

    val color491: Color = Color(871727115)

    val color492: Color = Color(1307934731)

    val color493: Color = Color(1727365131)

    private val color494: Color = Color(2583003147)

    private val color495: Color = Color(3438641163)

    /**
     * From here the layout changes. Opaque stretches, mostly fourteen long, alternate with
     * translucent groups. Every group takes its low 24 bits from an entry of the stretch just
     * before it, except color636's group, which draws on color303.
     */
    private val color496: Color = Color(4294901721)

    private val color497: Color = Color(4294967231)

    private val color498: Color = Color(4294966443)

    private val color499: Color = Color(4294965398)

    private val color500: Color = Color(4294964101)

    private val color501: Color = Color(4294960220)

    private val color502: Color = Color(4294957901)

    private val color503: Color = Color(4294951680)

    private val color504: Color = Color(4294948608)

    private val color505: Color = Color(4290608640)

    private val color506: Color = Color(4288239872)

    private val color507: Color = Color(4284887808)

    private val color508: Color = Color(4281538560)

    private val color509: Color = Color(4280881920)

    /**
     * 234871629 − 218103808 = 16767821, and 4278190080 + 16767821 = 4294957901, which is color502.
     * So color510 to color516 place color502's low bits under top bytes 0x0D, 0x1A, 0x33, 0x4D,
     * 0x66, 0x99 and 0xCC.
     */
    private val color510: Color = Color(234871629)

    private val color511: Color = Color(452975437)

    private val color512: Color = Color(872405837)

    private val color513: Color = Color(1308613453)

    private val color514: Color = Color(1728043853)

    private val color515: Color = Color(2583681869)

    private val color516: Color = Color(3439319885)

    private val color517: Color = Color(4294965237)

    private val color518: Color = Color(4294963693)

    val color519: Color = Color(4294960603)

    private val color520: Color = Color(4294957514)

    private val color521: Color = Color(4294954167)

    private val color522: Color = Color(4294947476)

    val color523: Color = Color(4294938984)

    val color524: Color = Color(4294934349)

    val color525: Color = Color(4294467621)

    val color526: Color = Color(4292889876)

    private val color527: Color = Color(4290263561)

    private val color528: Color = Color(4287638276)

    private val color529: Color = Color(4283767042)

    private val color530: Color = Color(4280879872)

    /**
     * 234848077 − 218103808 = 16744269, and 4278190080 + 16744269 = 4294934349, which is color524,
     * the opaque source of this group's low bits.
     */
    private val color531: Color = Color(234848077)

    /**
     * 570392397 − 16744269 = 553648128 = 33 × 16777216, so this group's second entry has top byte
     * 0x21, not the 0x1A used by color511. The groups at color552, color573, color594, color615,
     * color636, color680, color701 and color722 also use 0x21 there, and color660's group starts
     * at it.
     */
    private val color532: Color = Color(570392397)

    val color533: Color = Color(872382285)

    val color534: Color = Color(1308589901)

    private val color535: Color = Color(1728020301)

    private val color536: Color = Color(2583658317)

    private val color537: Color = Color(3439296333)

    private val color538: Color = Color(4294309887)

    val color539: Color = Color(4293652479)

    private val color540: Color = Color(4292074749)

    private val color541: Color = Color(4291351546)

    private val color542: Color = Color(4289839350)

    private val color543: Color = Color(4288261362)

    val color544: Color = Color(4285631464)

    val color545: Color = Color(4283658977)

    private val color546: Color = Color(4281751241)

    private val color547: Color = Color(4280565404)

    private val color548: Color = Color(4279972222)

    val color549: Color = Color(4279444575)

    private val color550: Color = Color(4278982720)

    private val color551: Color = Color(4278586401)

    /**
     * 223572705 − 218103808 = 5468897, and 4278190080 + 5468897 = 4283658977, which is color545.
     */
    private val color552: Color = Color(223572705)

    val color553: Color = Color(559117025)

    val color554: Color = Color(861106913)

    private val color555: Color = Color(1297314529)

    private val color556: Color = Color(1716744929)

    private val color557: Color = Color(2572382945)

    private val color558: Color = Color(3428020961)

    /**
     * color559 through color579 repeat the numbers of color517 through color537 one for one,
     * twenty-one entries in all, but their visibility differs. For example, color519 is public
     * while color561 is private, and color574 is public while color532 is private. The repeated
     * pairs compare equal.
     */
    private val color559: Color = Color(4294965237)

    private val color560: Color = Color(4294963693)

    private val color561: Color = Color(4294960603)

    private val color562: Color = Color(4294957514)

    private val color563: Color = Color(4294954167)

    private val color564: Color = Color(4294947476)

    val color565: Color = Color(4294938984)

    val color566: Color = Color(4294934349)

    val color567: Color = Color(4294467621)

    val color568: Color = Color(4292889876)

    private val color569: Color = Color(4290263561)

    private val color570: Color = Color(4287638276)

    private val color571: Color = Color(4283767042)

    private val color572: Color = Color(4280879872)

    private val color573: Color = Color(234848077)

    val color574: Color = Color(570392397)

    val color575: Color = Color(872382285)

    val color576: Color = Color(1308589901)

    val color577: Color = Color(1728020301)

    private val color578: Color = Color(2583658317)

    private val color579: Color = Color(3439296333)

    /**
     * color580 to color593 match color771 to color784 value for value. The groups after each,
     * color594 and color785, differ only in their second entry.
     */
    private val color580: Color = Color(4294311935)

    private val color581: Color = Color(4292737020)

    private val color582: Color = Color(4290637818)

    private val color583: Color = Color(4288145400)

    private val color584: Color = Color(4285652469)

    val color585: Color = Color(4283290351)

    val color586: Color = Color(4280992997)

    val color587: Color = Color(4278956501)

    val color588: Color = Color(4278427585)

    val color589: Color = Color(4278291626)

    private val color590: Color = Color(4278219145)

    private val color591: Color = Color(4278211686)

    val color592: Color = Color(4278203712)

    private val color593: Color = Color(4278194967)

    /**
     * 218870229 − 218103808 = 766421, and 4278190080 + 766421 = 4278956501, which is color587.
     */
    private val color594: Color = Color(218870229)

    /**
     * 554414549 = 553648128 + 766421, so the top byte is 0x21. color786, the matching entry of the
     * repeated group, uses 436974037 = 436207616 + 766421, so its top byte is 0x1A.
     */
    val color595: Color = Color(554414549)

    val color596: Color = Color(856404437)

    val color597: Color = Color(1292612053)

    val color598: Color = Color(1712042453)

    private val color599: Color = Color(2567680469)

    private val color600: Color = Color(3423318485)

    private val color601: Color = Color(4294310399)

    private val color602: Color = Color(4293653247)

    private val color603: Color = Color(4292273919)

    private val color604: Color = Color(4290959871)

    private val color605: Color = Color(4289580287)

    val color606: Color = Color(4286952447)

    val color607: Color = Color(4284258815)

    /**
     * 4281565439 is also color328's number, so the two compare equal. Its low bits, 3375359, go to
     * color615 to color621, because 221479167 = 218103808 + 3375359.
     */
    val color608: Color = Color(4281565439)

    val color609: Color = Color(4278209735)

    val color610: Color = Color(4278205335)

    private val color611: Color = Color(4278200168)

    private val color612: Color = Color(4278198096)

    private val color613: Color = Color(4278195768)

    private val color614: Color = Color(4278193441)

    private val color615: Color = Color(221479167)

    val color616: Color = Color(557023487)

    val color617: Color = Color(859013375)

    val color618: Color = Color(1295220991)

    val color619: Color = Color(1714651391)

    private val color620: Color = Color(2570289407)

    private val color621: Color = Color(3425927423)

    private val color622: Color = Color(4294964725)

    private val color623: Color = Color(4294961384)

    private val color624: Color = Color(4294957529)

    private val color625: Color = Color(4294951618)

    private val color626: Color = Color(4294946221)

    val color627: Color = Color(4294935941)

    /**
     * 4294927974 is also color302's number, so these two Color values compare equal.
     */
    val color628: Color = Color(4294927974)

    val color629: Color = Color(4294919493)

    val color630: Color = Color(4292489521)

    val color631: Color = Color(4290060577)

    private val color632: Color = Color(4287632404)

    private val color633: Color = Color(4285205002)

    private val color634: Color = Color(4282778371)

    private val color635: Color = Color(4280352768)

    /**
     * 234828595 − 218103808 = 16724787, and 4278190080 + 16724787 = 4294914867, which is color303.
     * No entry of the stretch color622 to color635 holds that number.
     */
    private val color636: Color = Color(234828595)

    val color637: Color = Color(570372915)

    val color638: Color = Color(872362803)

    val color639: Color = Color(1308570419)

    val color640: Color = Color(1728000819)

    private val color641: Color = Color(2583638835)

    private val color642: Color = Color(3439276851)

    private val color643: Color = Color(4293656563)

    private val color644: Color = Color(4291952612)

    private val color645: Color = Color(4289265612)

    private val color646: Color = Color(4286644149)

    private val color647: Color = Color(4283957150)

    val color648: Color = Color(4281595267)

    val color649: Color = Color(4280542580)

    val color650: Color = Color(4280142950)

    val color651: Color = Color(4278957394)

    private val color652: Color = Color(4278425921)

    private val color653: Color = Color(4278214952)

    private val color654: Color = Color(4278207004)

    val color655: Color = Color(4278198798)

    private val color656: Color = Color(4278190849)

    /**
     * color657, color658 and color659 extend this opaque stretch to seventeen entries, color643 to
     * color659, three more than the stretches on either side.
     */
    val color657: Color = Color(4283231887)

    val color658: Color = Color(4281392759)

    val color659: Color = Color(4280077413)

    /**
     * This group has six entries, not seven. It starts at top byte 0x21, since 557053315 =
     * 553648128 + 3405187, and then runs through 0x33, 0x4D, 0x66, 0x99 and 0xCC. Its low bits
     * come from color648, because 4278190080 + 3405187 = 4281595267.
     */
    val color660: Color = Color(557053315)

    val color661: Color = Color(859043203)

    val color662: Color = Color(1295250819)

    val color663: Color = Color(1714681219)

    private val color664: Color = Color(2570319235)

    private val color665: Color = Color(3425957251)

    /**
     * color666 to color675 repeat color134 to color143 value for value. The two runs part at
     * color676, whose 4279776872 differs from color144's 4280629595.
     */
    private val color666: Color = Color(4294178814)

    private val color667: Color = Color(4293653246)

    private val color668: Color = Color(4292404989)

    private val color669: Color = Color(4291090940)

    private val color670: Color = Color(4289842683)

    val color671: Color = Color(4287214842)

    val color672: Color = Color(4284652536)

    val color673: Color = Color(4282090230)

    val color674: Color = Color(4281297351)

    val color675: Color = Color(4280504471)

    private val color676: Color = Color(4279776872)

    private val color677: Color = Color(4279380560)

    private val color678: Color = Color(4278983992)

    private val color679: Color = Color(4278587681)

    /**
     * 222003958 is color412's number, and this group matches color412 to color418 except in its
     * second entry. Here 557548278 has top byte 0x21, where color413's 440107766 has 0x1A. The
     * shared low bits, 3900150, come from color673.
     */
    private val color680: Color = Color(222003958)

    val color681: Color = Color(557548278)

    val color682: Color = Color(859538166)

    val color683: Color = Color(1295745782)

    val color684: Color = Color(1715176182)

    private val color685: Color = Color(2570814198)

    private val color686: Color = Color(3426452214)

    /**
     * color687 to color697 repeat color204 to color214, and the runs diverge from color698 on.
     */
    private val color687: Color = Color(4294114293)

    private val color688: Color = Color(4293523951)

    private val color689: Color = Color(4292080607)

    private val color690: Color = Color(4290637519)

    private val color691: Color = Color(4289194175)

    val color692: Color = Color(4286241950)

    val color693: Color = Color(4283355518)

    val color694: Color = Color(4280468830)

    val color695: Color = Color(4280000075)

    val color696: Color = Color(4279531064)

    private val color697: Color = Color(4279127846)

    private val color698: Color = Color(4278860572)

    private val color699: Color = Color(4278658835)

    private val color700: Color = Color(4278391817)

    /**
     * Matches color447 to color453 except color702, which carries 2278750 under top byte 0x21
     * instead of 0x1A. 4278190080 + 2278750 = 4280468830, which is color694.
     */
    private val color701: Color = Color(220382558)

    val color702: Color = Color(555926878)

    val color703: Color = Color(857916766)

    val color704: Color = Color(1294124382)

    val color705: Color = Color(1713554782)

    private val color706: Color = Color(2569192798)

    private val color707: Color = Color(3424830814)

    private val color708: Color = Color(4294900209)

    private val color709: Color = Color(4294899175)

    private val color710: Color = Color(4294831310)

    private val color711: Color = Color(4294763190)

    private val color712: Color = Color(4294695069)

    val color713: Color = Color(4294559085)

    val color714: Color = Color(4294422844)

    val color715: Color = Color(4294286859)

    val color716: Color = Color(4291067401)

    val color717: Color = Color(4287848199)

    private val color718: Color = Color(4284628740)

    private val color719: Color = Color(4282986243)

    private val color720: Color = Color(4281409538)

    private val color721: Color = Color(4279767041)

    /**
     * 234200587 − 218103808 = 16096779, and 4278190080 + 16096779 = 4294286859, which is color715.
     */
    private val color722: Color = Color(234200587)

    val color723: Color = Color(569744907)

    val color724: Color = Color(871734795)

    val color725: Color = Color(1307942411)

    val color726: Color = Color(1727372811)

    private val color727: Color = Color(2583010827)

    private val color728: Color = Color(3438648843)

    /**
     * color729 to color742 and color750 to color763 hold identical numbers, and the first ten of
     * each also repeat color106 to color115. Only the visibility differs: color735 to color738 are
     * public, while every entry from color750 to color770 is private.
     */
    private val color729: Color = Color(4294505982)

    private val color730: Color = Color(4294176766)

    private val color731: Color = Color(4293451517)

    private val color732: Color = Color(4292660988)

    private val color733: Color = Color(4291935995)

    private val color734: Color = Color(4290354682)

    val color735: Color = Color(4288839160)

    val color736: Color = Color(4287323382)

    val color737: Color = Color(4285680333)

    val color738: Color = Color(4284037284)

    private val color739: Color = Color(4282394234)

    private val color740: Color = Color(4281539942)

    private val color741: Color = Color(4280751185)

    private val color742: Color = Color(4279896893)

    /**
     * color743 to color749 and color764 to color770 both repeat color398 to color404 exactly.
     * Their 9133302 low bits come from color736 and color757, each equal to color113.
     */
    private val color743: Color = Color(227237110)

    val color744: Color = Color(445340918)

    val color745: Color = Color(864771318)

    val color746: Color = Color(1300978934)

    val color747: Color = Color(1720409334)

    private val color748: Color = Color(2576047350)

    private val color749: Color = Color(3431685366)

    private val color750: Color = Color(4294505982)

    private val color751: Color = Color(4294176766)

    private val color752: Color = Color(4293451517)

    private val color753: Color = Color(4292660988)

    private val color754: Color = Color(4291935995)

    private val color755: Color = Color(4290354682)

    private val color756: Color = Color(4288839160)

    private val color757: Color = Color(4287323382)

    private val color758: Color = Color(4285680333)

    private val color759: Color = Color(4284037284)

    private val color760: Color = Color(4282394234)

    private val color761: Color = Color(4281539942)

    private val color762: Color = Color(4280751185)

    private val color763: Color = Color(4279896893)

    private val color764: Color = Color(227237110)

    private val color765: Color = Color(445340918)

    private val color766: Color = Color(864771318)

    private val color767: Color = Color(1300978934)

    private val color768: Color = Color(1720409334)

    private val color769: Color = Color(2576047350)

    private val color770: Color = Color(3431685366)

    private val color771: Color = Color(4294311935)

    private val color772: Color = Color(4292737020)

    private val color773: Color = Color(4290637818)

    private val color774: Color = Color(4288145400)

    private val color775: Color = Color(4285652469)

    private val color776: Color = Color(4283290351)

    val color777: Color = Color(4280992997)

    val color778: Color = Color(4278956501)

    val color779: Color = Color(4278427585)

    val color780: Color = Color(4278291626)

    private val color781: Color = Color(4278219145)

    private val color782: Color = Color(4278211686)

    private val color783: Color = Color(4278203712)

    private val color784: Color = Color(4278194967)

    /**
     * Repeats color594's group except color786, which keeps top byte 0x1A. Its 766421 low bits
     * come from color778, which equals color587.
     */
    private val color785: Color = Color(218870229)

    val color786: Color = Color(436974037)

    val color787: Color = Color(856404437)

    val color788: Color = Color(1292612053)

    val color789: Color = Color(1712042453)

    private val color790: Color = Color(2567680469)

    private val color791: Color = Color(3423318485)

    /**
     * 4294899445 is also color813's number, the first entry of the next stretch, so the two
     * compare equal.
     */
    private val color792: Color = Color(4294899445)

    private val color793: Color = Color(4293260287)

    private val color794: Color = Color(4291618815)

    private val color795: Color = Color(4289911551)

    private val color796: Color = Color(4288270079)

    private val color797: Color = Color(4284921599)

    private val color798: Color = Color(4281572863)

    private val color799: Color = Color(4278224383)

    private val color800: Color = Color(4278679775)

    private val color801: Color = Color(4278938302)

    private val color802: Color = Color(4279131038)

    private val color803: Color = Color(4279192190)

    private val color804: Color = Color(4279122269)

    private val color805: Color = Color(4278920765)

    /**
     * 218138111 − 218103808 = 34303, and 4278190080 + 34303 = 4278224383, which is color799. Every
     * entry of this group is private, and its second entry uses 0x1A.
     */
    private val color806: Color = Color(218138111)

    private val color807: Color = Color(436241919)

    private val color808: Color = Color(855672319)

    private val color809: Color = Color(1291879935)

    private val color810: Color = Color(1711310335)

    private val color811: Color = Color(2566948351)

    private val color812: Color = Color(3422586367)

    private val color813: Color = Color(4294899445)

    private val color814: Color = Color(4294898159)

    private val color815: Color = Color(4294828766)

    private val color816: Color = Color(4294759374)

    private val color817: Color = Color(4294951096)

    private val color818: Color = Color(4294938496)

    val color819: Color = Color(4294926411)

    val color820: Color = Color(4294920496)

    val color821: Color = Color(4292820778)

    val color822: Color = Color(4290655523)

    private val color823: Color = Color(4288556061)

    private val color824: Color = Color(4286456599)

    private val color825: Color = Color(4284291601)

    private val color826: Color = Color(4282192139)

    /**
     * 234834224 − 218103808 = 16730416, and 4278190080 + 16730416 = 4294920496, which is color820.
     * The second entry, 452938032, keeps top byte 0x1A.
     */
    private val color827: Color = Color(234834224)

    val color828: Color = Color(452938032)

    val color829: Color = Color(872368432)

    val color830: Color = Color(1308576048)

    val color831: Color = Color(1728006448)

    private val color832: Color = Color(2583644464)

    private val color833: Color = Color(3439282480)

    /**
     * The closing six, color834 to color839, are all public and opaque, and no translucent group
     * follows them.
     */
    val color834: Color = Color(4294676059)

    val color835: Color = Color(4294605889)

    val color836: Color = Color(4291056326)

    val color837: Color = Color(4290658496)

    val color838: Color = Color(4284837601)

    val color839: Color = Color(4283456221)
}
