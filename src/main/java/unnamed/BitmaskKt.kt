package unnamed

/**
 * Преобразует список позиций бит в целочисленную маску.
 *
 * Формат маски:
 * - Каждая позиция в списке задаёт, какой бит установить в 1
 * - Биты нумеруются с младшего (правого) начиная с 0
 * - Остальные биты остаются 0
 *
 * Пример работы:
 * ```
 * listOf(0, 2, 3) → тип бинарные биты: 00001101 → десятичное 13
 * listOf(4, 1)    → тип бинарные биты: 00010010 → десятичное 18
 * listOf()        → тип бинарные биты: 00000000 → десятичное 0
 * ```
 *
 * @param positions Список позиций бит (0-31) для установки в 1
 * @return Целое число, где i-й бит = 1 тогда и только тогда, когда i есть в списке
 *
 * Пример:
 * ```
 * positionsToMask(listOf(3, 5, 7)) → 168
 * ```
 */
fun positionsToMask(positions: List<Int>): Int {
    // Positions must be 0 to 31: shl uses only the low five bits, so 32 sets bit 0 again.
    // Duplicates are harmless because or is idempotent.
    return positions.fold(0) { mask, position ->
        mask or (1 shl position) // Устанавливает бит позиции
    }
}

/**
 * Преобразует целочисленную маску в список позиций установленных битов.
 *
 * Формат маски:
 * - Биты нумеруются с младшего (правого) начиная с 0
 * - Результат включает позиции всех битов, установленных в 1
 *
 * Пример работы:
 * ```
 * 168 (тип бинарные биты: 10101000) → listOf(3, 5, 7)
 * 18  (тип бинарные биты: 00010010) → listOf(1, 4)
 * 0   (тип бинарные биты: 00000000) → emptyList()
 * ```
 *
 * @param num Маска, в которой проверяются все 32 позиции
 * @return Список позиций (0-31), где бит установлен в 1
 *
 * Пример:
 * ```
 * maskToPositions(100) → listOf(2, 5, 6) // так как 100 = (тип бинарные биты: 01100100)
 * ```
 */
fun maskToPositions(num: Int): List<Int> {
    // The result is always ascending. Bit 31 is checked too, so a negative mask includes 31, e.g.
    // -1 gives 0 through 31.
    return (0 .. 31).filter { (1 shl it) and num != 0 }
}
