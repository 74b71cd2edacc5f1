/*
 * Invoking this runs the assigned action; invoking it before assignment throws.
 */
package ai.gardetor.app.ui.pictureviewer

class ShareWaySelectorBottomSheetContentAction12 protected constructor() : () -> Unit {
    lateinit var action: () -> Unit
    override fun invoke() = action()
}
