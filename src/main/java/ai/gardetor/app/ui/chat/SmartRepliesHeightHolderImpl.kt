/*
 * Keeps the smart replies height in memory, starting from the value stored in shared preferences,
 * and writes every new value back so it outlives this instance.
 */
package ai.gardetor.app.ui.chat

import ai.gardetor.app.domain.service.SharedPreferencesDataSource

class SmartRepliesHeightHolderImpl(
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
) : SmartRepliesHeightHolder {

    private var height: Int = sharedPreferencesDataSource.lastSmartRepliesHeight

    override fun setHeight(value: Int) {
        height = value
        sharedPreferencesDataSource.lastSmartRepliesHeight = height
    }

    override fun getHeight(): Int = height
}
