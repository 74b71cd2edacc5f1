/*
 * Sources an avatar can come from, each with a lowercase string label.
 */
package ai.gardetor.app.botcreation.ui.avatar

enum class AvatarType(val type: String) {
    Camera("camera"),
    Gallery("gallery"),
    Default("default"),
}
