/*
 * Gives the current time in milliseconds. It uses the device clock when the forceSystemTime
 * preference is true. Otherwise it parses a date from the text returned by
 * GoogleServiceApi.getRootPage, using a US-locale pattern.
 */
package ai.gardetor.app.data.repository

import ai.gardetor.app.data.source.remote.GoogleServiceApi
import ai.gardetor.app.domain.datasource.TimeDataRepository
import ai.gardetor.app.domain.service.SharedPreferencesDataSource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class TimeDataRepositoryImpl(
    private val googleServiceApi: GoogleServiceApi,
    private val sharedPreferencesDataSource: SharedPreferencesDataSource,
) : TimeDataRepository {
    override suspend fun fetchTime(): Long = withContext(Dispatchers.IO) {
        // The preference may be null, and only an explicit true skips the network request.
        if (sharedPreferencesDataSource.forceSystemTime == true) {
            return@withContext System.currentTimeMillis()
        }

        val rootPage = googleServiceApi.getRootPage()
        // Throws IllegalStateException when parsing fails, instead of returning a default time.
        val date = parseDate(rootPage) ?: error("Failed to get date")

        date.time
    }

    private fun parseDate(html: String): Date? {
        // parse(String) reads from the start of the text, so the page must begin with weekday,
        // day, month, year, time and zone.
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
        return try {
            format.parse(html)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
