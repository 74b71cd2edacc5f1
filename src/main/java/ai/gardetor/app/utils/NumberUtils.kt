package ai.gardetor.app.utils

/**
 * Функция для форматирования большого числа
 *
 * Например:
 *
 * 1000 = 1.0K
 *
 * 100000 = 100.0K
 *
 * 5400000 = 5.4M
 *
 * @param number Число для форматирования
 */
fun formatNumber(number: Double): String {
    val suffixes = arrayOf("", "K", "M", "B", "T")
    var value = number
    var index = 0
    // Index stops at 4, so "T" is the largest suffix: 1.5e6 gives 1.5 at index 2, "1.5M".
    while (value >= 1000.0 && index < 4) {
        value /= 1000.0
        index++
    }

    return if (index == 0) {
        // Values under 1000 are truncated: 999.9 gives "999".
        number.toInt().toString()
    } else {
        "%.1f%s".format(value, suffixes[index])
    }
}
