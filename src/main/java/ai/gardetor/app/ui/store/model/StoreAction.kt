/*
 * User actions from the store screen: closing it, or picking a gift or selfie with its list
 * position.
 */
package ai.gardetor.app.ui.store.model

import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie

sealed class StoreAction {
    data object CloseClicked : StoreAction()
    data class SelectGift(val item: Gift, val index: Int) : StoreAction()
    data class SelectSelfie(val item: Selfie, val index: Int) : StoreAction()
}
