// Stand-in for WheelPickerCompose's WheelDatePicker (com.github.commandiron:WheelPickerCompose), which
// no registry here serves: day, month and year wheels that snap to a row and report the date they
// settle on, never later than maxDate.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import java.time.LocalDate
import java.time.Month
import java.util.Locale
import kotlin.math.abs

/**
 * Unlike the library's picker, this one takes no modifier and no minDate, so only maxDate bounds
 * the reported date and any earlier date within yearsRange is accepted.
 */
@Composable
fun WheelDatePicker(
    startDate: LocalDate,
    maxDate: LocalDate,
    yearsRange: IntRange,
    size: DpSize,
    rowCount: Int,
    textStyle: TextStyle,
    textColor: Color,
    selectorProperties: SelectorProperties,
    onSnappedDate: (LocalDate) -> Unit,
) {
    var date by remember { mutableStateOf(minOf(startDate, maxDate)) }
    val years = yearsRange.toList()
    val rowHeight = size.height / rowCount

    fun snapTo(newDate: LocalDate) {
        val clamped = minOf(newDate, maxDate)
        if (clamped != date) {
            date = clamped
            onSnappedDate(clamped)
        }
    }

    Box(modifier = Modifier.size(size), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(rowHeight)
                .background(selectorProperties.color, selectorProperties.shape)
                .then(selectorProperties.border?.let { Modifier.border(it, selectorProperties.shape) } ?: Modifier)
        )
        Row(modifier = Modifier.fillMaxSize()) {
            val wheel = WheelLook(rowHeight, rowCount, textStyle, textColor)
            // withMonth/withYear keep the day within the new month's length.
            Wheel(wheel, date.lengthOfMonth(), date.dayOfMonth - 1, { "${it + 1}" }) {
                snapTo(date.withDayOfMonth(it + 1))
            }
            Wheel(wheel, 12, date.monthValue - 1, {
                Month.of(it + 1).getDisplayName(java.time.format.TextStyle.SHORT, Locale.getDefault())
            }) {
                snapTo(date.withMonth(it + 1))
            }
            // A year outside yearsRange gives index -1 here; the wheel then starts at its first
            // row, and the effect that scrolls to the selection skips it.
            Wheel(wheel, years.size, years.indexOf(date.year), { years[it].toString() }) {
                snapTo(date.withYear(years[it]))
            }
        }
    }
}

private class WheelLook(val rowHeight: Dp, val rowCount: Int, val textStyle: TextStyle, val textColor: Color)

/** One column of rows; the row in the middle is the selected one. */
@Composable
private fun RowScope.Wheel(
    look: WheelLook,
    count: Int,
    selected: Int,
    label: (Int) -> String,
    onSnapped: (Int) -> Unit,
) {
    val state = rememberLazyListState(initialFirstVisibleItemIndex = selected.coerceAtLeast(0))
    val currentSelected by rememberUpdatedState(selected)
    val currentOnSnapped by rememberUpdatedState(onSnapped)
    LazyColumn(
        modifier = Modifier.weight(1f).fillMaxHeight(),
        state = state,
        contentPadding = PaddingValues(vertical = look.rowHeight * (look.rowCount / 2)),
        flingBehavior = rememberSnapFlingBehavior(state),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        items(count) { index ->
            Box(modifier = Modifier.height(look.rowHeight), contentAlignment = Alignment.Center) {
                Text(text = label(index), style = look.textStyle, color = look.textColor)
            }
        }
    }
    // When scrolling stops, or a scroll to a row is done at once, the row nearest the middle is the
    // snapped one.
    LaunchedEffect(state.isScrollInProgress, state.firstVisibleItemIndex) {
        if (state.isScrollInProgress) return@LaunchedEffect
        val info = state.layoutInfo
        val middle = (info.viewportStartOffset + info.viewportEndOffset) / 2
        val snapped = info.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - middle) }?.index
        if (snapped != null && snapped != currentSelected) currentOnSnapped(snapped)
    }
    // A selection changed from outside (a date clamped to maxDate, a shorter month) moves the wheel.
    LaunchedEffect(selected, count) {
        if (!state.isScrollInProgress && selected in 0 until count) state.animateScrollToItem(selected)
    }
}
