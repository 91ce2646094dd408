package unnamed

/**
 * Each member is a Long built from a 32-bit number whose top byte is the A of the ARGB the factory
 * names refer to. No entry reads another, so the declaration order has no effect on the values.
 * Being a Kotlin object, it is initialized once, on first access to any member, and that access
 * runs every initializer here, the private ones included. Public entries are visible to callers
 * outside this object, so renaming or removing them changes its API. Private entries are reachable
 * only from inside ColorPalette4.
 */
public object ColorPalette4 {
    /**
     * The factory is chosen by size. Numbers above Int.MAX_VALUE (2147483647), that is with a top
     * byte of 0x80 or more, go through fromArgbLong. Numbers at or below it go through
     * fromArgbInt. A literal such as 2147483648 is typed Long in Kotlin, so passing it to
     * fromArgbInt is a type error. Keep this split when adding or editing entries. 4278190080 is
     * 0xFF000000: top byte 0xFF with zero low bits. Every argument from 4278190080 up to
     * 4294967295 carries 0xFF as its top byte.
     */
    val color1: Long = ColorValue2.fromArgbLong(4278190080)

    /**
     * 4294967295 is 0xFFFFFFFF, the largest 32-bit pattern, and so the upper bound for any
     * argument in this object.
     */
    val color2: Long = ColorValue2.fromArgbLong(4294967295)

    /**
     * color3 to color23 all sit in the 0xFF top-byte range and strictly decrease, from 4294178037
     * down to 4279505943. A step added here keeps that order only if its number lies between its
     * neighbours.
     */
    val color3: Long = ColorValue2.fromArgbLong(4294178037)

    val color4: Long = ColorValue2.fromArgbLong(4293783536)

    val color5: Long = ColorValue2.fromArgbLong(4293388781)

    val color6: Long = ColorValue2.fromArgbLong(4292994023)

    val color7: Long = ColorValue2.fromArgbLong(4292533473)

    val color8: Long = ColorValue2.fromArgbLong(4292007130)

    val color9: Long = ColorValue2.fromArgbLong(4291546837)

    val color10: Long = ColorValue2.fromArgbLong(4291020238)

    val color11: Long = ColorValue2.fromArgbLong(4290625480)

    val color12: Long = ColorValue2.fromArgbLong(4290099136)

    private val color13: Long = ColorValue2.fromArgbLong(4289178035)

    val color14: Long = ColorValue2.fromArgbLong(4288125347)

    val color15: Long = ColorValue2.fromArgbLong(4287072660)

    val color16: Long = ColorValue2.fromArgbLong(4286151557)

    val color17: Long = ColorValue2.fromArgbLong(4285230199)

    val color18: Long = ColorValue2.fromArgbLong(4284308839)

    val color19: Long = ColorValue2.fromArgbLong(4283453529)

    val color20: Long = ColorValue2.fromArgbLong(4282532427)

    val color21: Long = ColorValue2.fromArgbLong(4281611324)

    val color22: Long = ColorValue2.fromArgbLong(4280558633)

    val color23: Long = ColorValue2.fromArgbLong(4279505943)

    /**
     * color24 to color35 share the low 24 bits 11909056 and differ only in the top byte. For
     * example, 230012864 = 13 × 16777216 + 11909056 (0x0D), and 448116672 = 26 × 16777216 +
     * 11909056 (0x1A). The twelve top bytes run 0x0D, 0x1A, 0x26, 0x33, 0x40, 0x4D, 0x66, 0x80,
     * 0x99, 0xB3, 0xCC, 0xE6. Changing the shared low bits means changing all twelve numbers
     * together.
     */
    private val color24: Long = ColorValue2.fromArgbInt(230012864)

    val color25: Long = ColorValue2.fromArgbInt(448116672)

    val color26: Long = ColorValue2.fromArgbInt(649443264)

    val color27: Long = ColorValue2.fromArgbInt(867547072)

    val color28: Long = ColorValue2.fromArgbInt(1085650880)

    val color29: Long = ColorValue2.fromArgbInt(1303754688)

    val color30: Long = ColorValue2.fromArgbInt(1723185088)

    /**
     * 2159392704 = 128 × 16777216 + 11909056 is past Int.MAX_VALUE, which is why this run switches
     * to fromArgbLong from here on.
     */
    val color31: Long = ColorValue2.fromArgbLong(2159392704)

    val color32: Long = ColorValue2.fromArgbLong(2578823104)

    private val color33: Long = ColorValue2.fromArgbLong(3015030720)

    val color34: Long = ColorValue2.fromArgbLong(3434461120)

    private val color35: Long = ColorValue2.fromArgbLong(3870668736)

    /**
     * color36 to color38 share low bits 9935267 with top bytes 0x33, 0x4D and 0x66; for example
     * 865573283 = 51 × 16777216 + 9935267.
     */
    val color36: Long = ColorValue2.fromArgbInt(865573283)

    val color37: Long = ColorValue2.fromArgbInt(1301780899)

    val color38: Long = ColorValue2.fromArgbInt(1721211299)

    /**
     * color39 to color41 do not share low bits. The numbers are 3426894411 = 0xCC × 2^24 +
     * 4342347, 3644077116 = 0xD9 × 2^24 + 3421244 and 3861391406 = 0xE6 × 2^24 + 2631726.
     */
    val color39: Long = ColorValue2.fromArgbLong(3426894411)

    private val color40: Long = ColorValue2.fromArgbLong(3644077116)

    val color41: Long = ColorValue2.fromArgbLong(3861391406)

    /**
     * color42 to color52 form a top-byte ramp over zero low bits. Each value is step × 16777216
     * (2^24), with steps 0x00, 0x0D, 0x1A, 0x33, 0x4D, 0x66, 0x80, 0x99, 0xB3, 0xCC and 0xE6. For
     * example, 855638016 = 51 × 16777216 = 0x33000000. This ramp has eleven steps and lacks the
     * 0x26 and 0x40 steps found in color24–35.
     */
    val color42: Long = ColorValue2.fromArgbInt(0)

    val color43: Long = ColorValue2.fromArgbInt(218103808)

    val color44: Long = ColorValue2.fromArgbInt(436207616)

    private val color45: Long = ColorValue2.fromArgbInt(855638016)

    private val color46: Long = ColorValue2.fromArgbInt(1291845632)

    val color47: Long = ColorValue2.fromArgbInt(1711276032)

    val color48: Long = ColorValue2.fromArgbLong(2147483648)

    val color49: Long = ColorValue2.fromArgbLong(2566914048)

    val color50: Long = ColorValue2.fromArgbLong(3003121664)

    val color51: Long = ColorValue2.fromArgbLong(3422552064)

    private val color52: Long = ColorValue2.fromArgbLong(3858759680)

    /**
     * color53 to color63 repeat the top bytes of color42–52 with all 24 low bits set. Each value
     * is the matching color42–52 value plus 16777215, e.g. 234881023 = 218103808 + 16777215.
     */
    val color53: Long = ColorValue2.fromArgbInt(16777215)

    private val color54: Long = ColorValue2.fromArgbInt(234881023)

    val color55: Long = ColorValue2.fromArgbInt(452984831)

    private val color56: Long = ColorValue2.fromArgbInt(872415231)

    private val color57: Long = ColorValue2.fromArgbInt(1308622847)

    private val color58: Long = ColorValue2.fromArgbInt(1728053247)

    /**
     * 2164260863 = 2147483648 + 16777215 is the first of this run above Int.MAX_VALUE, hence
     * fromArgbLong.
     */
    val color59: Long = ColorValue2.fromArgbLong(2164260863)

    private val color60: Long = ColorValue2.fromArgbLong(2583691263)

    private val color61: Long = ColorValue2.fromArgbLong(3019898879)

    val color62: Long = ColorValue2.fromArgbLong(3439329279)

    val color63: Long = ColorValue2.fromArgbLong(3875536895)

    /**
     * From color64 to color301 the entries come in runs of fourteen, all with top byte 0xFF:
     * 64–77, 78–91, and so on through 288–301. The values within a run are not in strict order
     * everywhere; color144 is larger than color143, for instance.
     */
    private val color64: Long = ColorValue2.fromArgbLong(4294898932)

    val color65: Long = ColorValue2.fromArgbLong(4294831340)

    private val color66: Long = ColorValue2.fromArgbLong(4294761178)

    val color67: Long = ColorValue2.fromArgbLong(4294625223)

    val color68: Long = ColorValue2.fromArgbLong(4294554804)

    val color69: Long = ColorValue2.fromArgbLong(4294283151)

    val color70: Long = ColorValue2.fromArgbLong(4294076777)

    val color71: Long = ColorValue2.fromArgbLong(4293870660)

    val color72: Long = ColorValue2.fromArgbLong(4290852663)

    val color73: Long = ColorValue2.fromArgbLong(4287834409)

    val color74: Long = ColorValue2.fromArgbLong(4284424738)

    private val color75: Long = ColorValue2.fromArgbLong(4283046426)

    private val color76: Long = ColorValue2.fromArgbLong(4281668114)

    private val color77: Long = ColorValue2.fromArgbLong(4280224266)

    private val color78: Long = ColorValue2.fromArgbLong(4294898933)

    val color79: Long = ColorValue2.fromArgbLong(4294896879)

    private val color80: Long = ColorValue2.fromArgbLong(4294826463)

    private val color81: Long = ColorValue2.fromArgbLong(4294755791)

    val color82: Long = ColorValue2.fromArgbLong(4294685375)

    private val color83: Long = ColorValue2.fromArgbLong(4294479006)

    val color84: Long = ColorValue2.fromArgbLong(4294337918)

    val color85: Long = ColorValue2.fromArgbLong(4294197086)

    val color86: Long = ColorValue2.fromArgbLong(4291113804)

    private val color87: Long = ColorValue2.fromArgbLong(4288095801)

    private val color88: Long = ColorValue2.fromArgbLong(4284620843)

    private val color89: Long = ColorValue2.fromArgbLong(4283177250)

    private val color90: Long = ColorValue2.fromArgbLong(4281733399)

    private val color91: Long = ColorValue2.fromArgbLong(4280289548)

    private val color92: Long = ColorValue2.fromArgbLong(4294898939)

    val color93: Long = ColorValue2.fromArgbLong(4294831608)

    private val color94: Long = ColorValue2.fromArgbLong(4294695666)

    val color95: Long = ColorValue2.fromArgbLong(4294559979)

    val color96: Long = ColorValue2.fromArgbLong(4294424293)

    private val color97: Long = ColorValue2.fromArgbLong(4294218200)

    val color98: Long = ColorValue2.fromArgbLong(4293946827)

    val color99: Long = ColorValue2.fromArgbLong(4293675198)

    val color100: Long = ColorValue2.fromArgbLong(4290722457)

    val color101: Long = ColorValue2.fromArgbLong(4287769717)

    val color102: Long = ColorValue2.fromArgbLong(4284359758)

    private val color103: Long = ColorValue2.fromArgbLong(4282981180)

    private val color104: Long = ColorValue2.fromArgbLong(4281668139)

    private val color105: Long = ColorValue2.fromArgbLong(4280224281)

    private val color106: Long = ColorValue2.fromArgbLong(4294505982)

    val color107: Long = ColorValue2.fromArgbLong(4294176766)

    private val color108: Long = ColorValue2.fromArgbLong(4293451517)

    val color109: Long = ColorValue2.fromArgbLong(4292660988)

    val color110: Long = ColorValue2.fromArgbLong(4291935995)

    val color111: Long = ColorValue2.fromArgbLong(4290354682)

    val color112: Long = ColorValue2.fromArgbLong(4288839160)

    val color113: Long = ColorValue2.fromArgbLong(4287323382)

    val color114: Long = ColorValue2.fromArgbLong(4285680333)

    val color115: Long = ColorValue2.fromArgbLong(4284037284)

    val color116: Long = ColorValue2.fromArgbLong(4282592882)

    private val color117: Long = ColorValue2.fromArgbLong(4281738080)

    private val color118: Long = ColorValue2.fromArgbLong(4280620869)

    private val color119: Long = ColorValue2.fromArgbLong(4279437865)

    private val color120: Long = ColorValue2.fromArgbLong(4294309630)

    val color121: Long = ColorValue2.fromArgbLong(4293914878)

    private val color122: Long = ColorValue2.fromArgbLong(4292927740)

    private val color123: Long = ColorValue2.fromArgbLong(4291875323)

    val color124: Long = ColorValue2.fromArgbLong(4290888441)

    private val color125: Long = ColorValue2.fromArgbLong(4288783351)

    val color126: Long = ColorValue2.fromArgbLong(4286744052)

    val color127: Long = ColorValue2.fromArgbLong(4284704497)

    val color128: Long = ColorValue2.fromArgbLong(4283454153)

    private val color129: Long = ColorValue2.fromArgbLong(4282204065)

    private val color130: Long = ColorValue2.fromArgbLong(4281545584)

    private val color131: Long = ColorValue2.fromArgbLong(4280756062)

    private val color132: Long = ColorValue2.fromArgbLong(4279834947)

    private val color133: Long = ColorValue2.fromArgbLong(4278914088)

    private val color134: Long = ColorValue2.fromArgbLong(4294178814)

    val color135: Long = ColorValue2.fromArgbLong(4293653246)

    private val color136: Long = ColorValue2.fromArgbLong(4292404989)

    val color137: Long = ColorValue2.fromArgbLong(4291090940)

    val color138: Long = ColorValue2.fromArgbLong(4289842683)

    val color139: Long = ColorValue2.fromArgbLong(4287214842)

    val color140: Long = ColorValue2.fromArgbLong(4284652536)

    val color141: Long = ColorValue2.fromArgbLong(4282090230)

    val color142: Long = ColorValue2.fromArgbLong(4281297351)

    val color143: Long = ColorValue2.fromArgbLong(4280504471)

    val color144: Long = ColorValue2.fromArgbLong(4280629595)

    private val color145: Long = ColorValue2.fromArgbLong(4280036422)

    private val color146: Long = ColorValue2.fromArgbLong(4279443249)

    private val color147: Long = ColorValue2.fromArgbLong(4278849821)

    private val color148: Long = ColorValue2.fromArgbLong(4294048510)

    val color149: Long = ColorValue2.fromArgbLong(4293392125)

    private val color150: Long = ColorValue2.fromArgbLong(4291816955)

    val color151: Long = ColorValue2.fromArgbLong(4290241784)

    val color152: Long = ColorValue2.fromArgbLong(4288666614)

    private val color153: Long = ColorValue2.fromArgbLong(4285450738)

    val color154: Long = ColorValue2.fromArgbLong(4282300397)

    val color155: Long = ColorValue2.fromArgbLong(4279150057)

    val color156: Long = ColorValue2.fromArgbLong(4278944954)

    val color157: Long = ColorValue2.fromArgbLong(4278739852)

    val color158: Long = ColorValue2.fromArgbLong(4279254611)

    private val color159: Long = ColorValue2.fromArgbLong(4278922815)

    private val color160: Long = ColorValue2.fromArgbLong(4278722346)

    private val color161: Long = ColorValue2.fromArgbLong(4278390549)

    private val color162: Long = ColorValue2.fromArgbLong(4293983229)

    val color163: Long = ColorValue2.fromArgbLong(4293327099)

    private val color164: Long = ColorValue2.fromArgbLong(4291686646)

    val color165: Long = ColorValue2.fromArgbLong(4290046450)

    val color166: Long = ColorValue2.fromArgbLong(4288406254)

    private val color167: Long = ColorValue2.fromArgbLong(4285191141)

    val color168: Long = ColorValue2.fromArgbLong(4281910749)

    val color169: Long = ColorValue2.fromArgbLong(4278630100)

    val color170: Long = ColorValue2.fromArgbLong(4278555306)

    val color171: Long = ColorValue2.fromArgbLong(4278480255)

    val color172: Long = ColorValue2.fromArgbLong(4278666832)

    private val color173: Long = ColorValue2.fromArgbLong(4278531132)

    private val color174: Long = ColorValue2.fromArgbLong(4278395432)

    private val color175: Long = ColorValue2.fromArgbLong(4278325524)

    private val color176: Long = ColorValue2.fromArgbLong(4293720824)

    val color177: Long = ColorValue2.fromArgbLong(4292868084)

    private val color178: Long = ColorValue2.fromArgbLong(4291424492)

    val color179: Long = ColorValue2.fromArgbLong(4289915363)

    val color180: Long = ColorValue2.fromArgbLong(4288471770)

    private val color181: Long = ColorValue2.fromArgbLong(4285453513)

    val color182: Long = ColorValue2.fromArgbLong(4282500791)

    val color183: Long = ColorValue2.fromArgbLong(4279548070)

    val color184: Long = ColorValue2.fromArgbLong(4279276421)

    val color185: Long = ColorValue2.fromArgbLong(4279004772)

    val color186: Long = ColorValue2.fromArgbLong(4278994239)

    private val color187: Long = ColorValue2.fromArgbLong(4278793263)

    private val color188: Long = ColorValue2.fromArgbLong(4278592287)

    private val color189: Long = ColorValue2.fromArgbLong(4278391056)

    private val color190: Long = ColorValue2.fromArgbLong(4293589749)

    val color191: Long = ColorValue2.fromArgbLong(4292671470)

    private val color192: Long = ColorValue2.fromArgbLong(4291227874)

    private val color193: Long = ColorValue2.fromArgbLong(4289718742)

    val color194: Long = ColorValue2.fromArgbLong(4288209610)

    private val color195: Long = ColorValue2.fromArgbLong(4285257137)

    val color196: Long = ColorValue2.fromArgbLong(4282238873)

    val color197: Long = ColorValue2.fromArgbLong(4279286145)

    val color198: Long = ColorValue2.fromArgbLong(4279080039)

    private val color199: Long = ColorValue2.fromArgbLong(4278873933)

    private val color200: Long = ColorValue2.fromArgbLong(4279454247)

    private val color201: Long = ColorValue2.fromArgbLong(4279121949)

    private val color202: Long = ColorValue2.fromArgbLong(4278789396)

    private val color203: Long = ColorValue2.fromArgbLong(4278457097)

    private val color204: Long = ColorValue2.fromArgbLong(4294114293)

    val color205: Long = ColorValue2.fromArgbLong(4293523951)

    private val color206: Long = ColorValue2.fromArgbLong(4292080607)

    val color207: Long = ColorValue2.fromArgbLong(4290637519)

    val color208: Long = ColorValue2.fromArgbLong(4289194175)

    val color209: Long = ColorValue2.fromArgbLong(4286241950)

    val color210: Long = ColorValue2.fromArgbLong(4283355518)

    val color211: Long = ColorValue2.fromArgbLong(4280468830)

    val color212: Long = ColorValue2.fromArgbLong(4280000075)

    val color213: Long = ColorValue2.fromArgbLong(4279531064)

    val color214: Long = ColorValue2.fromArgbLong(4279127846)

    /**
     * color215 to color217 hold the same numbers as color201 to color203 (4279121949, 4278789396
     * and 4278457097). They remain separate properties, so changing one set does not change the
     * other.
     */
    private val color215: Long = ColorValue2.fromArgbLong(4279121949)

    private val color216: Long = ColorValue2.fromArgbLong(4278789396)

    private val color217: Long = ColorValue2.fromArgbLong(4278457097)

    private val color218: Long = ColorValue2.fromArgbLong(4294507761)

    val color219: Long = ColorValue2.fromArgbLong(4294179560)

    private val color220: Long = ColorValue2.fromArgbLong(4293326288)

    val color221: Long = ColorValue2.fromArgbLong(4292538553)

    val color222: Long = ColorValue2.fromArgbLong(4291750818)

    private val color223: Long = ColorValue2.fromArgbLong(4290109555)

    val color224: Long = ColorValue2.fromArgbLong(4288534085)

    val color225: Long = ColorValue2.fromArgbLong(4286893078)

    val color226: Long = ColorValue2.fromArgbLong(4285178642)

    val color227: Long = ColorValue2.fromArgbLong(4283398669)

    val color228: Long = ColorValue2.fromArgbLong(4281684489)

    private val color229: Long = ColorValue2.fromArgbLong(4280760587)

    private val color230: Long = ColorValue2.fromArgbLong(4279904006)

    private val color231: Long = ColorValue2.fromArgbLong(4279046915)

    private val color232: Long = ColorValue2.fromArgbLong(4294770163)

    val color233: Long = ColorValue2.fromArgbLong(4294638571)

    private val color234: Long = ColorValue2.fromArgbLong(4294310103)

    val color235: Long = ColorValue2.fromArgbLong(4293981380)

    val color236: Long = ColorValue2.fromArgbLong(4293652912)

    private val color237: Long = ColorValue2.fromArgbLong(4292995720)

    val color238: Long = ColorValue2.fromArgbLong(4292338529)

    val color239: Long = ColorValue2.fromArgbLong(4291681337)

    val color240: Long = ColorValue2.fromArgbLong(4288983086)

    val color241: Long = ColorValue2.fromArgbLong(4286284834)

    val color242: Long = ColorValue2.fromArgbLong(4283323164)

    private val color243: Long = ColorValue2.fromArgbLong(4282007061)

    private val color244: Long = ColorValue2.fromArgbLong(4280756494)

    private val color245: Long = ColorValue2.fromArgbLong(4279440647)

    private val color246: Long = ColorValue2.fromArgbLong(4294967027)

    val color247: Long = ColorValue2.fromArgbLong(4294966768)

    private val color248: Long = ColorValue2.fromArgbLong(4294966232)

    private val color249: Long = ColorValue2.fromArgbLong(4294965700)

    val color250: Long = ColorValue2.fromArgbLong(4294965169)

    private val color251: Long = ColorValue2.fromArgbLong(4294964105)

    val color252: Long = ColorValue2.fromArgbLong(4294963042)

    val color253: Long = ColorValue2.fromArgbLong(4294961979)

    val color254: Long = ColorValue2.fromArgbLong(4291870511)

    private val color255: Long = ColorValue2.fromArgbLong(4288713507)

    private val color256: Long = ColorValue2.fromArgbLong(4285162015)

    private val color257: Long = ColorValue2.fromArgbLong(4283649560)

    private val color258: Long = ColorValue2.fromArgbLong(4282202384)

    private val color259: Long = ColorValue2.fromArgbLong(4279768581)

    private val color260: Long = ColorValue2.fromArgbLong(4294966256)

    val color261: Long = ColorValue2.fromArgbLong(4294965734)

    private val color262: Long = ColorValue2.fromArgbLong(4294964173)

    val color263: Long = ColorValue2.fromArgbLong(4294962357)

    val color264: Long = ColorValue2.fromArgbLong(4294960796)

    private val color265: Long = ColorValue2.fromArgbLong(4294957674)

    val color266: Long = ColorValue2.fromArgbLong(4294954297)

    val color267: Long = ColorValue2.fromArgbLong(4294951175)

    val color268: Long = ColorValue2.fromArgbLong(4291598854)

    val color269: Long = ColorValue2.fromArgbLong(4288246788)

    val color270: Long = ColorValue2.fromArgbLong(4284566024)

    private val color271: Long = ColorValue2.fromArgbLong(4282923014)

    private val color272: Long = ColorValue2.fromArgbLong(4281345540)

    private val color273: Long = ColorValue2.fromArgbLong(4279767554)

    private val color274: Long = ColorValue2.fromArgbLong(4294900464)

    val color275: Long = ColorValue2.fromArgbLong(4294834150)

    private val color276: Long = ColorValue2.fromArgbLong(4294701262)

    private val color277: Long = ColorValue2.fromArgbLong(4294568117)

    val color278: Long = ColorValue2.fromArgbLong(4294435228)

    private val color279: Long = ColorValue2.fromArgbLong(4294103403)

    val color280: Long = ColorValue2.fromArgbLong(4293837369)

    val color281: Long = ColorValue2.fromArgbLong(4293571336)

    val color282: Long = ColorValue2.fromArgbLong(4290481926)

    private val color283: Long = ColorValue2.fromArgbLong(4287392517)

    private val color284: Long = ColorValue2.fromArgbLong(4284040712)

    private val color285: Long = ColorValue2.fromArgbLong(4282528774)

    private val color286: Long = ColorValue2.fromArgbLong(4281148164)

    private val color287: Long = ColorValue2.fromArgbLong(4279636226)

    private val color288: Long = ColorValue2.fromArgbLong(4294899697)

    val color289: Long = ColorValue2.fromArgbLong(4294898663)

    private val color290: Long = ColorValue2.fromArgbLong(4294829518)

    val color291: Long = ColorValue2.fromArgbLong(4294760886)

    val color292: Long = ColorValue2.fromArgbLong(4294691997)

    val color293: Long = ColorValue2.fromArgbLong(4294554477)

    val color294: Long = ColorValue2.fromArgbLong(4294416700)

    val color295: Long = ColorValue2.fromArgbLong(4294279179)

    val color296: Long = ColorValue2.fromArgbLong(4291061513)

    val color297: Long = ColorValue2.fromArgbLong(4287843591)

    val color298: Long = ColorValue2.fromArgbLong(4284297993)

    private val color299: Long = ColorValue2.fromArgbLong(4282721799)

    private val color300: Long = ColorValue2.fromArgbLong(4281211397)

    private val color301: Long = ColorValue2.fromArgbLong(4279700738)

    /**
     * From color302 to color376 the entries come in runs of five, all with top byte 0xFF: 302–306,
     * 307–311, and so on through 372–376.
     */
    private val color302: Long = ColorValue2.fromArgbLong(4294927974)

    private val color303: Long = ColorValue2.fromArgbLong(4294914867)

    private val color304: Long = ColorValue2.fromArgbLong(4294901760)

    private val color305: Long = ColorValue2.fromArgbLong(4291559424)

    private val color306: Long = ColorValue2.fromArgbLong(4288217088)

    private val color307: Long = ColorValue2.fromArgbLong(4294928025)

    private val color308: Long = ColorValue2.fromArgbLong(4294914935)

    private val color309: Long = ColorValue2.fromArgbLong(4294901845)

    private val color310: Long = ColorValue2.fromArgbLong(4291559492)

    private val color311: Long = ColorValue2.fromArgbLong(4288217139)

    private val color312: Long = ColorValue2.fromArgbLong(4294928050)

    val color313: Long = ColorValue2.fromArgbLong(4294914968)

    private val color314: Long = ColorValue2.fromArgbLong(4294901886)

    private val color315: Long = ColorValue2.fromArgbLong(4291559525)

    private val color316: Long = ColorValue2.fromArgbLong(4288217164)

    private val color317: Long = ColorValue2.fromArgbLong(4289554175)

    private val color318: Long = ColorValue2.fromArgbLong(4287771647)

    private val color319: Long = ColorValue2.fromArgbLong(4285989119)

    private val color320: Long = ColorValue2.fromArgbLong(4284416204)

    private val color321: Long = ColorValue2.fromArgbLong(4282843289)

    private val color322: Long = ColorValue2.fromArgbLong(4287260415)

    private val color323: Long = ColorValue2.fromArgbLong(4284691455)

    private val color324: Long = ColorValue2.fromArgbLong(4282122495)

    private val color325: Long = ColorValue2.fromArgbLong(4281336012)

    private val color326: Long = ColorValue2.fromArgbLong(4280549529)

    private val color327: Long = ColorValue2.fromArgbLong(4284915967)

    private val color328: Long = ColorValue2.fromArgbLong(4281565439)

    private val color329: Long = ColorValue2.fromArgbLong(4278215167)

    private val color330: Long = ColorValue2.fromArgbLong(4278209996)

    private val color331: Long = ColorValue2.fromArgbLong(4278205081)

    private val color332: Long = ColorValue2.fromArgbLong(4284927999)

    private val color333: Long = ColorValue2.fromArgbLong(4281581823)

    private val color334: Long = ColorValue2.fromArgbLong(4278235391)

    private val color335: Long = ColorValue2.fromArgbLong(4278230757)

    private val color336: Long = ColorValue2.fromArgbLong(4278221746)

    private val color337: Long = ColorValue2.fromArgbLong(4286639359)

    private val color338: Long = ColorValue2.fromArgbLong(4283295231)

    private val color339: Long = ColorValue2.fromArgbLong(4278246143)

    private val color340: Long = ColorValue2.fromArgbLong(4278240485)

    private val color341: Long = ColorValue2.fromArgbLong(4278229426)

    private val color342: Long = ColorValue2.fromArgbLong(4288282612)

    private val color343: Long = ColorValue2.fromArgbLong(4286644209)

    private val color344: Long = ColorValue2.fromArgbLong(4278255587)

    private val color345: Long = ColorValue2.fromArgbLong(4278248908)

    private val color346: Long = ColorValue2.fromArgbLong(4278235807)

    private val color347: Long = ColorValue2.fromArgbLong(4288282589)

    private val color348: Long = ColorValue2.fromArgbLong(4284940236)

    private val color349: Long = ColorValue2.fromArgbLong(4278255531)

    private val color350: Long = ColorValue2.fromArgbLong(4278248857)

    private val color351: Long = ColorValue2.fromArgbLong(4278235767)

    private val color352: Long = ColorValue2.fromArgbLong(4288282559)

    private val color353: Long = ColorValue2.fromArgbLong(4284940190)

    private val color354: Long = ColorValue2.fromArgbLong(4278255454)

    private val color355: Long = ColorValue2.fromArgbLong(4278248788)

    private val color356: Long = ColorValue2.fromArgbLong(4278235714)

    private val color357: Long = ColorValue2.fromArgbLong(4292345753)

    private val color358: Long = ColorValue2.fromArgbLong(4290969446)

    private val color359: Long = ColorValue2.fromArgbLong(4288347904)

    private val color360: Long = ColorValue2.fromArgbLong(4287358208)

    private val color361: Long = ColorValue2.fromArgbLong(4285313536)

    private val color362: Long = ColorValue2.fromArgbLong(4294377369)

    private val color363: Long = ColorValue2.fromArgbLong(4294049638)

    private val color364: Long = ColorValue2.fromArgbLong(4293459712)

    private val color365: Long = ColorValue2.fromArgbLong(4291945728)

    private val color366: Long = ColorValue2.fromArgbLong(4288852480)

    private val color367: Long = ColorValue2.fromArgbLong(4294964633)

    private val color368: Long = ColorValue2.fromArgbLong(4294963046)

    private val color369: Long = ColorValue2.fromArgbLong(4294960384)

    private val color370: Long = ColorValue2.fromArgbLong(4293250560)

    private val color371: Long = ColorValue2.fromArgbLong(4289896448)

    private val color372: Long = ColorValue2.fromArgbLong(4294946150)

    private val color373: Long = ColorValue2.fromArgbLong(4294939187)

    private val color374: Long = ColorValue2.fromArgbLong(4294932224)

    private val color375: Long = ColorValue2.fromArgbLong(4293225216)

    private val color376: Long = ColorValue2.fromArgbLong(4289876736)

    /**
     * From here to color495 the entries come in groups of seven that share low 24 bits. Their top
     * bytes are 0x0D, 0x1A, 0x33, 0x4D, 0x66, 0x99 and 0xCC. For example, 233784388 − 218103808 =
     * 15680580, and 451888196 = 436207616 + 15680580. The first five of each group fit in an Int.
     * The 0x99 and 0xCC entries exceed Int.MAX_VALUE and so use fromArgbLong.
     */
    private val color377: Long = ColorValue2.fromArgbInt(233784388)

    val color378: Long = ColorValue2.fromArgbInt(451888196)

    val color379: Long = ColorValue2.fromArgbInt(871318596)

    val color380: Long = ColorValue2.fromArgbInt(1307526212)

    val color381: Long = ColorValue2.fromArgbInt(1726956612)

    private val color382: Long = ColorValue2.fromArgbLong(2582594628)

    private val color383: Long = ColorValue2.fromArgbLong(3438232644)

    private val color384: Long = ColorValue2.fromArgbInt(234110814)

    val color385: Long = ColorValue2.fromArgbInt(452214622)

    private val color386: Long = ColorValue2.fromArgbInt(871645022)

    private val color387: Long = ColorValue2.fromArgbInt(1307852638)

    private val color388: Long = ColorValue2.fromArgbInt(1727283038)

    private val color389: Long = ColorValue2.fromArgbLong(2582921054)

    private val color390: Long = ColorValue2.fromArgbLong(3438559070)

    private val color391: Long = ColorValue2.fromArgbInt(233588926)

    val color392: Long = ColorValue2.fromArgbInt(451692734)

    val color393: Long = ColorValue2.fromArgbInt(871123134)

    val color394: Long = ColorValue2.fromArgbInt(1307330750)

    val color395: Long = ColorValue2.fromArgbInt(1726761150)

    private val color396: Long = ColorValue2.fromArgbLong(2582399166)

    private val color397: Long = ColorValue2.fromArgbLong(3438037182)

    private val color398: Long = ColorValue2.fromArgbInt(227237110)

    val color399: Long = ColorValue2.fromArgbInt(445340918)

    val color400: Long = ColorValue2.fromArgbInt(864771318)

    val color401: Long = ColorValue2.fromArgbInt(1300978934)

    val color402: Long = ColorValue2.fromArgbInt(1720409334)

    private val color403: Long = ColorValue2.fromArgbLong(2576047350)

    private val color404: Long = ColorValue2.fromArgbLong(3431685366)

    private val color405: Long = ColorValue2.fromArgbInt(224618225)

    val color406: Long = ColorValue2.fromArgbInt(442722033)

    private val color407: Long = ColorValue2.fromArgbInt(862152433)

    private val color408: Long = ColorValue2.fromArgbInt(1298360049)

    private val color409: Long = ColorValue2.fromArgbInt(1717790449)

    private val color410: Long = ColorValue2.fromArgbLong(2573428465)

    private val color411: Long = ColorValue2.fromArgbLong(3429066481)

    private val color412: Long = ColorValue2.fromArgbInt(222003958)

    val color413: Long = ColorValue2.fromArgbInt(440107766)

    val color414: Long = ColorValue2.fromArgbInt(859538166)

    val color415: Long = ColorValue2.fromArgbInt(1295745782)

    val color416: Long = ColorValue2.fromArgbInt(1715176182)

    private val color417: Long = ColorValue2.fromArgbLong(2570814198)

    private val color418: Long = ColorValue2.fromArgbLong(3426452214)

    private val color419: Long = ColorValue2.fromArgbInt(219063785)

    val color420: Long = ColorValue2.fromArgbInt(437167593)

    val color421: Long = ColorValue2.fromArgbInt(856597993)

    val color422: Long = ColorValue2.fromArgbInt(1292805609)

    val color423: Long = ColorValue2.fromArgbInt(1712236009)

    private val color424: Long = ColorValue2.fromArgbLong(2567874025)

    private val color425: Long = ColorValue2.fromArgbLong(3423512041)

    private val color426: Long = ColorValue2.fromArgbInt(218543828)

    val color427: Long = ColorValue2.fromArgbInt(436647636)

    val color428: Long = ColorValue2.fromArgbInt(856078036)

    val color429: Long = ColorValue2.fromArgbInt(1292285652)

    val color430: Long = ColorValue2.fromArgbInt(1711716052)

    private val color431: Long = ColorValue2.fromArgbLong(2567354068)

    private val color432: Long = ColorValue2.fromArgbLong(3422992084)

    private val color433: Long = ColorValue2.fromArgbInt(219461798)

    val color434: Long = ColorValue2.fromArgbInt(437565606)

    val color435: Long = ColorValue2.fromArgbInt(856996006)

    val color436: Long = ColorValue2.fromArgbInt(1293203622)

    val color437: Long = ColorValue2.fromArgbInt(1712634022)

    private val color438: Long = ColorValue2.fromArgbLong(2568272038)

    private val color439: Long = ColorValue2.fromArgbLong(3423910054)

    private val color440: Long = ColorValue2.fromArgbInt(219199873)

    val color441: Long = ColorValue2.fromArgbInt(437303681)

    private val color442: Long = ColorValue2.fromArgbInt(856734081)

    private val color443: Long = ColorValue2.fromArgbInt(1292941697)

    private val color444: Long = ColorValue2.fromArgbInt(1712372097)

    private val color445: Long = ColorValue2.fromArgbLong(2568010113)

    private val color446: Long = ColorValue2.fromArgbLong(3423648129)

    private val color447: Long = ColorValue2.fromArgbInt(220382558)

    val color448: Long = ColorValue2.fromArgbInt(438486366)

    val color449: Long = ColorValue2.fromArgbInt(857916766)

    val color450: Long = ColorValue2.fromArgbInt(1294124382)

    val color451: Long = ColorValue2.fromArgbInt(1713554782)

    private val color452: Long = ColorValue2.fromArgbLong(2569192798)

    private val color453: Long = ColorValue2.fromArgbLong(3424830814)

    private val color454: Long = ColorValue2.fromArgbInt(226806806)

    val color455: Long = ColorValue2.fromArgbInt(444910614)

    val color456: Long = ColorValue2.fromArgbInt(864341014)

    val color457: Long = ColorValue2.fromArgbInt(1300548630)

    val color458: Long = ColorValue2.fromArgbInt(1719979030)

    val color459: Long = ColorValue2.fromArgbLong(2575617046)

    private val color460: Long = ColorValue2.fromArgbLong(3431255062)

    private val color461: Long = ColorValue2.fromArgbInt(231595065)

    val color462: Long = ColorValue2.fromArgbInt(449698873)

    val color463: Long = ColorValue2.fromArgbInt(869129273)

    val color464: Long = ColorValue2.fromArgbInt(1305336889)

    val color465: Long = ColorValue2.fromArgbInt(1724767289)

    val color466: Long = ColorValue2.fromArgbLong(2580405305)

    val color467: Long = ColorValue2.fromArgbLong(3436043321)

    private val color468: Long = ColorValue2.fromArgbInt(234875707)

    val color469: Long = ColorValue2.fromArgbInt(452979515)

    private val color470: Long = ColorValue2.fromArgbInt(872409915)

    private val color471: Long = ColorValue2.fromArgbInt(1308617531)

    private val color472: Long = ColorValue2.fromArgbInt(1728047931)

    private val color473: Long = ColorValue2.fromArgbLong(2583685947)

    private val color474: Long = ColorValue2.fromArgbLong(3439323963)

    private val color475: Long = ColorValue2.fromArgbInt(234864903)

    val color476: Long = ColorValue2.fromArgbInt(452968711)

    val color477: Long = ColorValue2.fromArgbInt(872399111)

    val color478: Long = ColorValue2.fromArgbInt(1308606727)

    val color479: Long = ColorValue2.fromArgbInt(1728037127)

    val color480: Long = ColorValue2.fromArgbLong(2583675143)

    private val color481: Long = ColorValue2.fromArgbLong(3439313159)

    private val color482: Long = ColorValue2.fromArgbInt(233485064)

    val color483: Long = ColorValue2.fromArgbInt(451588872)

    private val color484: Long = ColorValue2.fromArgbInt(871019272)

    private val color485: Long = ColorValue2.fromArgbInt(1307226888)

    private val color486: Long = ColorValue2.fromArgbInt(1726657288)

    private val color487: Long = ColorValue2.fromArgbLong(2582295304)

    private val color488: Long = ColorValue2.fromArgbLong(3437933320)

    private val color489: Long = ColorValue2.fromArgbInt(234192907)

    val color490: Long = ColorValue2.fromArgbInt(452296715)

    val color491: Long = ColorValue2.fromArgbInt(871727115)

    val color492: Long = ColorValue2.fromArgbInt(1307934731)

    val color493: Long = ColorValue2.fromArgbInt(1727365131)

    private val color494: Long = ColorValue2.fromArgbLong(2583003147)

    private val color495: Long = ColorValue2.fromArgbLong(3438641163)

    private val color496: Long = ColorValue2.fromArgbLong(4294901721)

    private val color497: Long = ColorValue2.fromArgbLong(4294967231)

    private val color498: Long = ColorValue2.fromArgbLong(4294966443)

    private val color499: Long = ColorValue2.fromArgbLong(4294965398)

    private val color500: Long = ColorValue2.fromArgbLong(4294964101)

    private val color501: Long = ColorValue2.fromArgbLong(4294960220)

    private val color502: Long = ColorValue2.fromArgbLong(4294957901)

    private val color503: Long = ColorValue2.fromArgbLong(4294951680)

    private val color504: Long = ColorValue2.fromArgbLong(4294948608)

    private val color505: Long = ColorValue2.fromArgbLong(4290608640)

    private val color506: Long = ColorValue2.fromArgbLong(4288239872)

    private val color507: Long = ColorValue2.fromArgbLong(4284887808)

    private val color508: Long = ColorValue2.fromArgbLong(4281538560)

    private val color509: Long = ColorValue2.fromArgbLong(4280881920)

    /**
     * color510 to color516 follow the seven-step top bytes 0x0D, 0x1A, 0x33, 0x4D, 0x66, 0x99,
     * 0xCC over the low bits 16767821 (234871629 − 218103808).
     */
    private val color510: Long = ColorValue2.fromArgbInt(234871629)

    private val color511: Long = ColorValue2.fromArgbInt(452975437)

    private val color512: Long = ColorValue2.fromArgbInt(872405837)

    private val color513: Long = ColorValue2.fromArgbInt(1308613453)

    private val color514: Long = ColorValue2.fromArgbInt(1728043853)

    private val color515: Long = ColorValue2.fromArgbLong(2583681869)

    private val color516: Long = ColorValue2.fromArgbLong(3439319885)

    private val color517: Long = ColorValue2.fromArgbLong(4294965237)

    private val color518: Long = ColorValue2.fromArgbLong(4294963693)

    val color519: Long = ColorValue2.fromArgbLong(4294960603)

    private val color520: Long = ColorValue2.fromArgbLong(4294957514)

    private val color521: Long = ColorValue2.fromArgbLong(4294954167)

    private val color522: Long = ColorValue2.fromArgbLong(4294947476)

    val color523: Long = ColorValue2.fromArgbLong(4294938984)

    val color524: Long = ColorValue2.fromArgbLong(4294934349)

    val color525: Long = ColorValue2.fromArgbLong(4294467621)

    val color526: Long = ColorValue2.fromArgbLong(4292889876)

    private val color527: Long = ColorValue2.fromArgbLong(4290263561)

    private val color528: Long = ColorValue2.fromArgbLong(4287638276)

    private val color529: Long = ColorValue2.fromArgbLong(4283767042)

    private val color530: Long = ColorValue2.fromArgbLong(4280879872)

    /**
     * In this group of seven, the second step is 0x21 rather than the 0x1A used from color377 to
     * color516. 570392397 = 33 × 16777216 + 16744269, and color531 is 234848077 = 13 × 16777216 +
     * 16744269. The groups at color552, 573, 594, 615, 636, 660, 680, 701 and 722 also use 0x21
     * there. From color743 on, the 0x1A step returns.
     */
    private val color531: Long = ColorValue2.fromArgbInt(234848077)

    private val color532: Long = ColorValue2.fromArgbInt(570392397)

    val color533: Long = ColorValue2.fromArgbInt(872382285)

    val color534: Long = ColorValue2.fromArgbInt(1308589901)

    private val color535: Long = ColorValue2.fromArgbInt(1728020301)

    private val color536: Long = ColorValue2.fromArgbLong(2583658317)

    private val color537: Long = ColorValue2.fromArgbLong(3439296333)

    private val color538: Long = ColorValue2.fromArgbLong(4294309887)

    val color539: Long = ColorValue2.fromArgbLong(4293652479)

    private val color540: Long = ColorValue2.fromArgbLong(4292074749)

    private val color541: Long = ColorValue2.fromArgbLong(4291351546)

    private val color542: Long = ColorValue2.fromArgbLong(4289839350)

    private val color543: Long = ColorValue2.fromArgbLong(4288261362)

    val color544: Long = ColorValue2.fromArgbLong(4285631464)

    val color545: Long = ColorValue2.fromArgbLong(4283658977)

    private val color546: Long = ColorValue2.fromArgbLong(4281751241)

    private val color547: Long = ColorValue2.fromArgbLong(4280565404)

    private val color548: Long = ColorValue2.fromArgbLong(4279972222)

    val color549: Long = ColorValue2.fromArgbLong(4279444575)

    private val color550: Long = ColorValue2.fromArgbLong(4278982720)

    private val color551: Long = ColorValue2.fromArgbLong(4278586401)

    private val color552: Long = ColorValue2.fromArgbInt(223572705)

    val color553: Long = ColorValue2.fromArgbInt(559117025)

    val color554: Long = ColorValue2.fromArgbInt(861106913)

    private val color555: Long = ColorValue2.fromArgbInt(1297314529)

    private val color556: Long = ColorValue2.fromArgbInt(1716744929)

    private val color557: Long = ColorValue2.fromArgbLong(2572382945)

    private val color558: Long = ColorValue2.fromArgbLong(3428020961)

    /**
     * color559 to color579 hold the same numbers as color517 to color537, entry for entry.
     */
    private val color559: Long = ColorValue2.fromArgbLong(4294965237)

    private val color560: Long = ColorValue2.fromArgbLong(4294963693)

    private val color561: Long = ColorValue2.fromArgbLong(4294960603)

    private val color562: Long = ColorValue2.fromArgbLong(4294957514)

    private val color563: Long = ColorValue2.fromArgbLong(4294954167)

    private val color564: Long = ColorValue2.fromArgbLong(4294947476)

    val color565: Long = ColorValue2.fromArgbLong(4294938984)

    val color566: Long = ColorValue2.fromArgbLong(4294934349)

    val color567: Long = ColorValue2.fromArgbLong(4294467621)

    val color568: Long = ColorValue2.fromArgbLong(4292889876)

    private val color569: Long = ColorValue2.fromArgbLong(4290263561)

    private val color570: Long = ColorValue2.fromArgbLong(4287638276)

    private val color571: Long = ColorValue2.fromArgbLong(4283767042)

    private val color572: Long = ColorValue2.fromArgbLong(4280879872)

    private val color573: Long = ColorValue2.fromArgbInt(234848077)

    val color574: Long = ColorValue2.fromArgbInt(570392397)

    val color575: Long = ColorValue2.fromArgbInt(872382285)

    val color576: Long = ColorValue2.fromArgbInt(1308589901)

    val color577: Long = ColorValue2.fromArgbInt(1728020301)

    private val color578: Long = ColorValue2.fromArgbLong(2583658317)

    private val color579: Long = ColorValue2.fromArgbLong(3439296333)

    private val color580: Long = ColorValue2.fromArgbLong(4294311935)

    private val color581: Long = ColorValue2.fromArgbLong(4292737020)

    private val color582: Long = ColorValue2.fromArgbLong(4290637818)

    private val color583: Long = ColorValue2.fromArgbLong(4288145400)

    private val color584: Long = ColorValue2.fromArgbLong(4285652469)

    val color585: Long = ColorValue2.fromArgbLong(4283290351)

    val color586: Long = ColorValue2.fromArgbLong(4280992997)

    val color587: Long = ColorValue2.fromArgbLong(4278956501)

    val color588: Long = ColorValue2.fromArgbLong(4278427585)

    val color589: Long = ColorValue2.fromArgbLong(4278291626)

    private val color590: Long = ColorValue2.fromArgbLong(4278219145)

    private val color591: Long = ColorValue2.fromArgbLong(4278211686)

    val color592: Long = ColorValue2.fromArgbLong(4278203712)

    private val color593: Long = ColorValue2.fromArgbLong(4278194967)

    private val color594: Long = ColorValue2.fromArgbInt(218870229)

    val color595: Long = ColorValue2.fromArgbInt(554414549)

    val color596: Long = ColorValue2.fromArgbInt(856404437)

    val color597: Long = ColorValue2.fromArgbInt(1292612053)

    val color598: Long = ColorValue2.fromArgbInt(1712042453)

    private val color599: Long = ColorValue2.fromArgbLong(2567680469)

    private val color600: Long = ColorValue2.fromArgbLong(3423318485)

    private val color601: Long = ColorValue2.fromArgbLong(4294310399)

    private val color602: Long = ColorValue2.fromArgbLong(4293653247)

    private val color603: Long = ColorValue2.fromArgbLong(4292273919)

    private val color604: Long = ColorValue2.fromArgbLong(4290959871)

    private val color605: Long = ColorValue2.fromArgbLong(4289580287)

    val color606: Long = ColorValue2.fromArgbLong(4286952447)

    val color607: Long = ColorValue2.fromArgbLong(4284258815)

    val color608: Long = ColorValue2.fromArgbLong(4281565439)

    val color609: Long = ColorValue2.fromArgbLong(4278209735)

    val color610: Long = ColorValue2.fromArgbLong(4278205335)

    private val color611: Long = ColorValue2.fromArgbLong(4278200168)

    private val color612: Long = ColorValue2.fromArgbLong(4278198096)

    private val color613: Long = ColorValue2.fromArgbLong(4278195768)

    private val color614: Long = ColorValue2.fromArgbLong(4278193441)

    private val color615: Long = ColorValue2.fromArgbInt(221479167)

    val color616: Long = ColorValue2.fromArgbInt(557023487)

    val color617: Long = ColorValue2.fromArgbInt(859013375)

    val color618: Long = ColorValue2.fromArgbInt(1295220991)

    val color619: Long = ColorValue2.fromArgbInt(1714651391)

    private val color620: Long = ColorValue2.fromArgbLong(2570289407)

    private val color621: Long = ColorValue2.fromArgbLong(3425927423)

    private val color622: Long = ColorValue2.fromArgbLong(4294964725)

    private val color623: Long = ColorValue2.fromArgbLong(4294961384)

    private val color624: Long = ColorValue2.fromArgbLong(4294957529)

    private val color625: Long = ColorValue2.fromArgbLong(4294951618)

    private val color626: Long = ColorValue2.fromArgbLong(4294946221)

    val color627: Long = ColorValue2.fromArgbLong(4294935941)

    /**
     * 4294927974 is also the number passed for color302; the two properties are independent.
     */
    val color628: Long = ColorValue2.fromArgbLong(4294927974)

    val color629: Long = ColorValue2.fromArgbLong(4294919493)

    val color630: Long = ColorValue2.fromArgbLong(4292489521)

    val color631: Long = ColorValue2.fromArgbLong(4290060577)

    private val color632: Long = ColorValue2.fromArgbLong(4287632404)

    private val color633: Long = ColorValue2.fromArgbLong(4285205002)

    private val color634: Long = ColorValue2.fromArgbLong(4282778371)

    private val color635: Long = ColorValue2.fromArgbLong(4280352768)

    private val color636: Long = ColorValue2.fromArgbInt(234828595)

    val color637: Long = ColorValue2.fromArgbInt(570372915)

    val color638: Long = ColorValue2.fromArgbInt(872362803)

    val color639: Long = ColorValue2.fromArgbInt(1308570419)

    val color640: Long = ColorValue2.fromArgbInt(1728000819)

    private val color641: Long = ColorValue2.fromArgbLong(2583638835)

    private val color642: Long = ColorValue2.fromArgbLong(3439276851)

    private val color643: Long = ColorValue2.fromArgbLong(4293656563)

    private val color644: Long = ColorValue2.fromArgbLong(4291952612)

    private val color645: Long = ColorValue2.fromArgbLong(4289265612)

    private val color646: Long = ColorValue2.fromArgbLong(4286644149)

    private val color647: Long = ColorValue2.fromArgbLong(4283957150)

    val color648: Long = ColorValue2.fromArgbLong(4281595267)

    val color649: Long = ColorValue2.fromArgbLong(4280542580)

    val color650: Long = ColorValue2.fromArgbLong(4280142950)

    val color651: Long = ColorValue2.fromArgbLong(4278957394)

    private val color652: Long = ColorValue2.fromArgbLong(4278425921)

    private val color653: Long = ColorValue2.fromArgbLong(4278214952)

    private val color654: Long = ColorValue2.fromArgbLong(4278207004)

    val color655: Long = ColorValue2.fromArgbLong(4278198798)

    private val color656: Long = ColorValue2.fromArgbLong(4278190849)

    val color657: Long = ColorValue2.fromArgbLong(4283231887)

    val color658: Long = ColorValue2.fromArgbLong(4281392759)

    val color659: Long = ColorValue2.fromArgbLong(4280077413)

    /**
     * This group has six entries and starts at the 0x21 step with no 0x0D entry. 557053315 =
     * 553648128 + 3405187, and the following five share the low bits 3405187.
     */
    val color660: Long = ColorValue2.fromArgbInt(557053315)

    val color661: Long = ColorValue2.fromArgbInt(859043203)

    val color662: Long = ColorValue2.fromArgbInt(1295250819)

    val color663: Long = ColorValue2.fromArgbInt(1714681219)

    private val color664: Long = ColorValue2.fromArgbLong(2570319235)

    private val color665: Long = ColorValue2.fromArgbLong(3425957251)

    /**
     * color666 to color675 hold the same numbers as color134 to color143. color676 to color679
     * differ from color144 to color147.
     */
    private val color666: Long = ColorValue2.fromArgbLong(4294178814)

    private val color667: Long = ColorValue2.fromArgbLong(4293653246)

    private val color668: Long = ColorValue2.fromArgbLong(4292404989)

    private val color669: Long = ColorValue2.fromArgbLong(4291090940)

    private val color670: Long = ColorValue2.fromArgbLong(4289842683)

    val color671: Long = ColorValue2.fromArgbLong(4287214842)

    val color672: Long = ColorValue2.fromArgbLong(4284652536)

    val color673: Long = ColorValue2.fromArgbLong(4282090230)

    val color674: Long = ColorValue2.fromArgbLong(4281297351)

    val color675: Long = ColorValue2.fromArgbLong(4280504471)

    private val color676: Long = ColorValue2.fromArgbLong(4279776872)

    private val color677: Long = ColorValue2.fromArgbLong(4279380560)

    private val color678: Long = ColorValue2.fromArgbLong(4278983992)

    private val color679: Long = ColorValue2.fromArgbLong(4278587681)

    private val color680: Long = ColorValue2.fromArgbInt(222003958)

    /**
     * color681 differs from color413 only in the top byte. Both carry low bits 3900150, but
     * 557548278 = 33 × 16777216 + 3900150 (0x21) while 440107766 = 26 × 16777216 + 3900150 (0x1A).
     * The other entries of color680–686 hold the same numbers as color412–418.
     */
    val color681: Long = ColorValue2.fromArgbInt(557548278)

    val color682: Long = ColorValue2.fromArgbInt(859538166)

    val color683: Long = ColorValue2.fromArgbInt(1295745782)

    val color684: Long = ColorValue2.fromArgbInt(1715176182)

    private val color685: Long = ColorValue2.fromArgbLong(2570814198)

    private val color686: Long = ColorValue2.fromArgbLong(3426452214)

    /**
     * color687 to color696 hold the same numbers as color204 to color213.
     */
    private val color687: Long = ColorValue2.fromArgbLong(4294114293)

    private val color688: Long = ColorValue2.fromArgbLong(4293523951)

    private val color689: Long = ColorValue2.fromArgbLong(4292080607)

    private val color690: Long = ColorValue2.fromArgbLong(4290637519)

    private val color691: Long = ColorValue2.fromArgbLong(4289194175)

    val color692: Long = ColorValue2.fromArgbLong(4286241950)

    val color693: Long = ColorValue2.fromArgbLong(4283355518)

    val color694: Long = ColorValue2.fromArgbLong(4280468830)

    val color695: Long = ColorValue2.fromArgbLong(4280000075)

    val color696: Long = ColorValue2.fromArgbLong(4279531064)

    private val color697: Long = ColorValue2.fromArgbLong(4279127846)

    private val color698: Long = ColorValue2.fromArgbLong(4278860572)

    private val color699: Long = ColorValue2.fromArgbLong(4278658835)

    private val color700: Long = ColorValue2.fromArgbLong(4278391817)

    /**
     * color701–707 hold the same numbers as color447–453 except color702. Its 555926878 is the
     * 0x21 step over low bits 2278750, where color448 uses 438486366, the 0x1A step over the same
     * bits.
     */
    private val color701: Long = ColorValue2.fromArgbInt(220382558)

    val color702: Long = ColorValue2.fromArgbInt(555926878)

    val color703: Long = ColorValue2.fromArgbInt(857916766)

    val color704: Long = ColorValue2.fromArgbInt(1294124382)

    val color705: Long = ColorValue2.fromArgbInt(1713554782)

    private val color706: Long = ColorValue2.fromArgbLong(2569192798)

    private val color707: Long = ColorValue2.fromArgbLong(3424830814)

    private val color708: Long = ColorValue2.fromArgbLong(4294900209)

    private val color709: Long = ColorValue2.fromArgbLong(4294899175)

    private val color710: Long = ColorValue2.fromArgbLong(4294831310)

    private val color711: Long = ColorValue2.fromArgbLong(4294763190)

    private val color712: Long = ColorValue2.fromArgbLong(4294695069)

    val color713: Long = ColorValue2.fromArgbLong(4294559085)

    val color714: Long = ColorValue2.fromArgbLong(4294422844)

    val color715: Long = ColorValue2.fromArgbLong(4294286859)

    val color716: Long = ColorValue2.fromArgbLong(4291067401)

    val color717: Long = ColorValue2.fromArgbLong(4287848199)

    private val color718: Long = ColorValue2.fromArgbLong(4284628740)

    private val color719: Long = ColorValue2.fromArgbLong(4282986243)

    private val color720: Long = ColorValue2.fromArgbLong(4281409538)

    private val color721: Long = ColorValue2.fromArgbLong(4279767041)

    private val color722: Long = ColorValue2.fromArgbInt(234200587)

    val color723: Long = ColorValue2.fromArgbInt(569744907)

    val color724: Long = ColorValue2.fromArgbInt(871734795)

    val color725: Long = ColorValue2.fromArgbInt(1307942411)

    val color726: Long = ColorValue2.fromArgbInt(1727372811)

    private val color727: Long = ColorValue2.fromArgbLong(2583010827)

    private val color728: Long = ColorValue2.fromArgbLong(3438648843)

    /**
     * color729 to color738 hold the same numbers as color106 to color115.
     */
    private val color729: Long = ColorValue2.fromArgbLong(4294505982)

    private val color730: Long = ColorValue2.fromArgbLong(4294176766)

    private val color731: Long = ColorValue2.fromArgbLong(4293451517)

    private val color732: Long = ColorValue2.fromArgbLong(4292660988)

    private val color733: Long = ColorValue2.fromArgbLong(4291935995)

    private val color734: Long = ColorValue2.fromArgbLong(4290354682)

    val color735: Long = ColorValue2.fromArgbLong(4288839160)

    val color736: Long = ColorValue2.fromArgbLong(4287323382)

    val color737: Long = ColorValue2.fromArgbLong(4285680333)

    val color738: Long = ColorValue2.fromArgbLong(4284037284)

    private val color739: Long = ColorValue2.fromArgbLong(4282394234)

    private val color740: Long = ColorValue2.fromArgbLong(4281539942)

    private val color741: Long = ColorValue2.fromArgbLong(4280751185)

    private val color742: Long = ColorValue2.fromArgbLong(4279896893)

    /**
     * color743 to color749 hold the same numbers as color398 to color404, with the 0x1A second
     * step.
     */
    private val color743: Long = ColorValue2.fromArgbInt(227237110)

    val color744: Long = ColorValue2.fromArgbInt(445340918)

    val color745: Long = ColorValue2.fromArgbInt(864771318)

    val color746: Long = ColorValue2.fromArgbInt(1300978934)

    val color747: Long = ColorValue2.fromArgbInt(1720409334)

    private val color748: Long = ColorValue2.fromArgbLong(2576047350)

    private val color749: Long = ColorValue2.fromArgbLong(3431685366)

    /**
     * color750 to color770 hold the same numbers as color729 to color749, entry for entry.
     */
    private val color750: Long = ColorValue2.fromArgbLong(4294505982)

    private val color751: Long = ColorValue2.fromArgbLong(4294176766)

    private val color752: Long = ColorValue2.fromArgbLong(4293451517)

    private val color753: Long = ColorValue2.fromArgbLong(4292660988)

    private val color754: Long = ColorValue2.fromArgbLong(4291935995)

    private val color755: Long = ColorValue2.fromArgbLong(4290354682)

    private val color756: Long = ColorValue2.fromArgbLong(4288839160)

    private val color757: Long = ColorValue2.fromArgbLong(4287323382)

    private val color758: Long = ColorValue2.fromArgbLong(4285680333)

    private val color759: Long = ColorValue2.fromArgbLong(4284037284)

    private val color760: Long = ColorValue2.fromArgbLong(4282394234)

    private val color761: Long = ColorValue2.fromArgbLong(4281539942)

    private val color762: Long = ColorValue2.fromArgbLong(4280751185)

    private val color763: Long = ColorValue2.fromArgbLong(4279896893)

    private val color764: Long = ColorValue2.fromArgbInt(227237110)

    private val color765: Long = ColorValue2.fromArgbInt(445340918)

    private val color766: Long = ColorValue2.fromArgbInt(864771318)

    private val color767: Long = ColorValue2.fromArgbInt(1300978934)

    private val color768: Long = ColorValue2.fromArgbInt(1720409334)

    private val color769: Long = ColorValue2.fromArgbLong(2576047350)

    private val color770: Long = ColorValue2.fromArgbLong(3431685366)

    /**
     * color771–791 hold the same numbers as color580–600 with one exception. color786 passes
     * 436974037, which is 0x1A × 16777216 + 766421, where color595 passes 554414549, which is 0x21
     * × 16777216 + 766421. Each is a separate property, so editing one list leaves the other as it
     * is.
     */
    private val color771: Long = ColorValue2.fromArgbLong(4294311935)

    private val color772: Long = ColorValue2.fromArgbLong(4292737020)

    private val color773: Long = ColorValue2.fromArgbLong(4290637818)

    private val color774: Long = ColorValue2.fromArgbLong(4288145400)

    private val color775: Long = ColorValue2.fromArgbLong(4285652469)

    private val color776: Long = ColorValue2.fromArgbLong(4283290351)

    val color777: Long = ColorValue2.fromArgbLong(4280992997)

    val color778: Long = ColorValue2.fromArgbLong(4278956501)

    val color779: Long = ColorValue2.fromArgbLong(4278427585)

    val color780: Long = ColorValue2.fromArgbLong(4278291626)

    private val color781: Long = ColorValue2.fromArgbLong(4278219145)

    private val color782: Long = ColorValue2.fromArgbLong(4278211686)

    private val color783: Long = ColorValue2.fromArgbLong(4278203712)

    private val color784: Long = ColorValue2.fromArgbLong(4278194967)

    private val color785: Long = ColorValue2.fromArgbInt(218870229)

    val color786: Long = ColorValue2.fromArgbInt(436974037)

    val color787: Long = ColorValue2.fromArgbInt(856404437)

    val color788: Long = ColorValue2.fromArgbInt(1292612053)

    val color789: Long = ColorValue2.fromArgbInt(1712042453)

    private val color790: Long = ColorValue2.fromArgbLong(2567680469)

    private val color791: Long = ColorValue2.fromArgbLong(3423318485)

    private val color792: Long = ColorValue2.fromArgbLong(4294899445)

    private val color793: Long = ColorValue2.fromArgbLong(4293260287)

    private val color794: Long = ColorValue2.fromArgbLong(4291618815)

    private val color795: Long = ColorValue2.fromArgbLong(4289911551)

    private val color796: Long = ColorValue2.fromArgbLong(4288270079)

    private val color797: Long = ColorValue2.fromArgbLong(4284921599)

    private val color798: Long = ColorValue2.fromArgbLong(4281572863)

    private val color799: Long = ColorValue2.fromArgbLong(4278224383)

    private val color800: Long = ColorValue2.fromArgbLong(4278679775)

    private val color801: Long = ColorValue2.fromArgbLong(4278938302)

    private val color802: Long = ColorValue2.fromArgbLong(4279131038)

    private val color803: Long = ColorValue2.fromArgbLong(4279192190)

    private val color804: Long = ColorValue2.fromArgbLong(4279122269)

    private val color805: Long = ColorValue2.fromArgbLong(4278920765)

    private val color806: Long = ColorValue2.fromArgbInt(218138111)

    private val color807: Long = ColorValue2.fromArgbInt(436241919)

    private val color808: Long = ColorValue2.fromArgbInt(855672319)

    private val color809: Long = ColorValue2.fromArgbInt(1291879935)

    private val color810: Long = ColorValue2.fromArgbInt(1711310335)

    private val color811: Long = ColorValue2.fromArgbLong(2566948351)

    private val color812: Long = ColorValue2.fromArgbLong(3422586367)

    /**
     * 4294899445 is also the number passed for color792; the two properties are independent.
     */
    private val color813: Long = ColorValue2.fromArgbLong(4294899445)

    private val color814: Long = ColorValue2.fromArgbLong(4294898159)

    private val color815: Long = ColorValue2.fromArgbLong(4294828766)

    private val color816: Long = ColorValue2.fromArgbLong(4294759374)

    private val color817: Long = ColorValue2.fromArgbLong(4294951096)

    private val color818: Long = ColorValue2.fromArgbLong(4294938496)

    val color819: Long = ColorValue2.fromArgbLong(4294926411)

    val color820: Long = ColorValue2.fromArgbLong(4294920496)

    val color821: Long = ColorValue2.fromArgbLong(4292820778)

    val color822: Long = ColorValue2.fromArgbLong(4290655523)

    private val color823: Long = ColorValue2.fromArgbLong(4288556061)

    private val color824: Long = ColorValue2.fromArgbLong(4286456599)

    private val color825: Long = ColorValue2.fromArgbLong(4284291601)

    private val color826: Long = ColorValue2.fromArgbLong(4282192139)

    private val color827: Long = ColorValue2.fromArgbInt(234834224)

    val color828: Long = ColorValue2.fromArgbInt(452938032)

    val color829: Long = ColorValue2.fromArgbInt(872368432)

    val color830: Long = ColorValue2.fromArgbInt(1308576048)

    val color831: Long = ColorValue2.fromArgbInt(1728006448)

    private val color832: Long = ColorValue2.fromArgbLong(2583644464)

    private val color833: Long = ColorValue2.fromArgbLong(3439282480)

    /**
     * color834 to color839 are six entries with top byte 0xFF that sit outside the runs of
     * fourteen and the groups of seven.
     */
    val color834: Long = ColorValue2.fromArgbLong(4294676059)

    val color835: Long = ColorValue2.fromArgbLong(4294605889)

    val color836: Long = ColorValue2.fromArgbLong(4291056326)

    val color837: Long = ColorValue2.fromArgbLong(4290658496)

    val color838: Long = ColorValue2.fromArgbLong(4284837601)

    val color839: Long = ColorValue2.fromArgbLong(4283456221)
}
