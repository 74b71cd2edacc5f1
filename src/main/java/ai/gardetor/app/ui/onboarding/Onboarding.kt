/*
 * Lists the four onboarding pages; each ordinal doubles as the pager's view type.
 */
package ai.gardetor.app.ui.onboarding

enum class Onboarding {

    First,
    Second,
    Third,
    Fourth

}
