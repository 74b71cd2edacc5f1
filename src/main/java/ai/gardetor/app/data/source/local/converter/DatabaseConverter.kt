/*
 * Converts bot emotions and pronouns to their string field and back through fromEmotion and
 * fromPronoun. String lists are stored as Gson JSON arrays.
 */
package ai.gardetor.app.data.source.local.converter

import ai.gardetor.app.botcreation.domain.model.BotEmotion
import ai.gardetor.app.botcreation.domain.model.BotEmotion.Companion.fromEmotion
import ai.gardetor.app.botcreation.domain.model.Pronoun
import ai.gardetor.app.botcreation.domain.model.Pronoun.Companion.fromPronoun

import androidx.room.TypeConverter

import com.google.gson.Gson

/**
 * Room type converters for bot emotions, pronouns and string lists.
 */
class DatabaseConverter {
    /**
     * A null emotion stays null in the column.
     */
    @TypeConverter
    fun botEmotionToString(value: BotEmotion?): String? = value?.emotion

    @TypeConverter
    fun stringToBotEmotion(value: String?): BotEmotion? = value.fromEmotion()

    @TypeConverter
    fun stringToPronoun(value: String?): Pronoun? = value.fromPronoun()

    @TypeConverter
    fun pronounToString(value: Pronoun?): String? = value?.pronoun

    @TypeConverter
    fun stringToList(value: String): List<String> {
        // The column text must be a JSON string array. For example, the text ["a","b"] becomes the
        // list a, b.
        return Gson().fromJson(value, Array<String>::class.java).toList()
    }

    @TypeConverter
    fun listToString(list: List<String>?): String {
        return Gson().toJson(list)
    }
}
