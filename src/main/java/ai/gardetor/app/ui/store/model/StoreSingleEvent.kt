/*
 * One-off results the store screen emits: dismiss it, or hand back the chosen gift or selfie.
 */
package ai.gardetor.app.ui.store.model

import ai.gardetor.app.domain.models.store.Gift
import ai.gardetor.app.domain.models.store.Selfie

sealed class StoreSingleEvent {
    data object Dismiss : StoreSingleEvent()
    data class ReturnGift(val item: Gift): StoreSingleEvent()
    data class ReturnSelfies(val item: Selfie): StoreSingleEvent()
}
