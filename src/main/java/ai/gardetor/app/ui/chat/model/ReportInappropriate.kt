package ai.gardetor.app.ui.chat.model

/**
 * Predefined reasons for marking content as inappropriate.
 */
enum class ReportInappropriate(val reason: String) {
    /**
     * The reason text is the display form, with spaces and capitals, such as "Child Abuse".
     */
    SPAM("Spam"),
    VIOLENCE("Violence"),
    PORNOGRAPHY("Pornography"),
    CHILD_ABUSE("Child Abuse"),
    COPYRIGHT("Copyright"),
    PERSONAL_DETAILS("Personal Details"),
    ILLEGAL_DRUGS("Illegal Drugs");
}
