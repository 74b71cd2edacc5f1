/*
 * Forwards each call to onClick, which also stays readable as a public property.
 */
package ai.gardetor.app.ui.botprofile.view

class ProfileActionClick(val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
