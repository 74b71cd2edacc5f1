/*
 * A function object whose every call forwards to whatever onClick currently holds.
 */
package ai.gardetor.app.base.compose

class PopupItemOnClick(
    @JvmField
    var onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick.invoke()
    }
}
