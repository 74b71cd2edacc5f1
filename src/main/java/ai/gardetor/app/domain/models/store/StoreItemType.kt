/*
 * Links each store category to its string key.
 */
package ai.gardetor.app.domain.models.store

enum class StoreItemType(val type: String) {
    SELFIES("photos"),
    GIFTS("gifts"),
    ROLE_PLAY("roleplay"),
    DATES("dates"),
    SKILLS("skills");

    companion object {
        /**
         * Matching is exact and case-sensitive, and unknown keys give null.
         */
        fun fromType(type: String): StoreItemType? = entries.find { it.type == type }
    }
}
