/*
 * Models the store's categories as a closed set. Each subclass fixes its StoreItemType through the
 * base constructor, so callers can either switch on the subclass or read type.
 */
package ai.gardetor.app.domain.models.store

/**
 * type lives in the base class, not in any data class constructor, so it is left out of equals,
 * hashCode and toString.
 */
sealed class StoreCategory (val type: StoreItemType) {
    abstract val id: Int
    abstract val iconUrl: String
    abstract val title: String
    abstract val shortTitle: String

    /**
     * Only Selfies and Gifts hold items.
     */
    data class Selfies(
        override val id: Int,
        override val iconUrl: String,
        override val title: String,
        override val shortTitle: String,
        val items: List<Selfie>
    ) : StoreCategory(StoreItemType.SELFIES)

    data class Gifts(
        override val id: Int,
        override val iconUrl: String,
        override val title: String,
        override val shortTitle: String,
        val items: List<Gift>
    ) : StoreCategory(StoreItemType.GIFTS)

    /**
     * The three item-less categories have internal constructors, so only this module can create
     * them, and their fields stay mutable afterwards.
     */
    data class RolePlay internal constructor(
        override var id: Int,
        override var iconUrl: String,
        override var title: String,
        override var shortTitle: String
    ) : StoreCategory(StoreItemType.ROLE_PLAY)

    data class Dates internal constructor(
        override var id: Int,
        override var iconUrl: String,
        override var title: String,
        override var shortTitle: String
    ) : StoreCategory(StoreItemType.DATES)

    data class Skills internal constructor(
        override var id: Int,
        override var iconUrl: String,
        override var title: String,
        override var shortTitle: String
    ) : StoreCategory(StoreItemType.SKILLS)
}
