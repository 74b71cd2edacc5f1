// Stand-in for WheelPickerCompose's selector settings (com.github.commandiron:WheelPickerCompose, not
// served by the registries here).
package com.commandiron.wheel_picker_compose.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Look of the band that marks the selected row. */
class SelectorProperties(val shape: Shape, val color: Color, val border: BorderStroke?)

object WheelPickerDefaults {
    fun selectorProperties(shape: Shape, color: Color, border: BorderStroke?) = SelectorProperties(shape, color, border)
}
