/*
 * Models the answer options in onboarding lists; each exposes a label, either its plain text or a
 * title with an optional detail.
 */
package ai.gardetor.app.ui.onboarding.longscreen.model

sealed class OnboardingChoiceItem {
    abstract val label: String

    data class SimpleChoiceItem(val text: String) : OnboardingChoiceItem() {
        override val label: String
            get() = text
    }

    data class ExpandableChoiceItem(val title: String) : OnboardingChoiceItem() {
        /**
         * Declared outside the constructor, so equals, hashCode and copy ignore it.
         */
        private var detail: String? = null

        fun updateDetail(text: String?) {
            detail = text
        }

        /**
         * A title "Work" with detail "x" gives "Work: x"; a null detail gives just "Work".
         */
        override val label: String
            get() = detail?.let { "$title: $it" } ?: title
    }
}
