/*
 * Implements the bot-creation repository on top of CreateBotService, and each network or file call
 * runs on Dispatchers.IO. A generated avatar arrives as Base64 text, is written to a local file,
 * and comes back as that file's URI string. A picked image is first copied to a file and
 * compressed by uploadAvatar, and that File matches what uploadAvatarFile sends as a multipart
 * part. The remote URLs that come back can then be passed to saveIdleVideo, which downloads them
 * in parallel into local files. Two fixed in-memory tag lists back getLocalAvatars and
 * getSavedAvatars with no I/O.
 */
package ai.gardetor.app.botcreation.data.repository

import ai.gardetor.app.botcreation.data.model.FactsCheckModel
import ai.gardetor.app.botcreation.data.model.FactsCheckResult
import ai.gardetor.app.botcreation.data.model.GenerateAvatarRequest
import ai.gardetor.app.botcreation.data.model.toFactsCheckRequest
import ai.gardetor.app.botcreation.data.model.toFactsCheckResult
import ai.gardetor.app.botcreation.data.service.CreateBotService
import ai.gardetor.app.botcreation.domain.CreationBotRepository
import ai.gardetor.app.botcreation.domain.model.CreateIdleVideo
import ai.gardetor.app.botcreation.ui.model.BotCreationFactTag
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.downloadFileToUri
import ai.gardetor.app.utils.saveBytesToFile
import ai.gardetor.app.utils.uriToFile

import android.content.Context
import android.net.Uri
import android.util.Base64

import androidx.core.net.toUri

import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CreationBotRepositoryImpl(
    private val context: Context,
    private val createBotService: CreateBotService,
) : CreationBotRepository {
    /**
     * Builds the request from the facts and sends it to detectMinors, then builds the result from
     * the response together with the original facts. The size check makes sure each sent sentence
     * has exactly one answer: if 3 sentences go out and 2 come back, it throws
     * IllegalStateException instead of returning a partial result.
     */
    override suspend fun checkFacts(facts: FactsCheckModel): FactsCheckResult = withContext(
        Dispatchers.IO
    ) {
        val request = facts.toFactsCheckRequest()
        val response = createBotService.detectMinors(request)
        check(request.sentences.size == response.sentences.size) { "factsList.size != factsCorrectness.size" }
        return@withContext response.toFactsCheckResult(facts)
    }

    /**
     * Returns a local URI string for one generated image, or null when the response has no img1 or
     * the bytes could not be decoded or saved. Network errors from generateAvatar are not caught
     * here and reach the caller.
     */
    override suspend fun searchAvatars(prompt: String): String? = withContext(Dispatchers.IO) {
        val request = createBotService.generateAvatar(
            GenerateAvatarRequest(
                prompt = prompt,
                n = 1,
            )
        )
        // Only the first returned image is used, matching n = 1 in the request. Decode or save
        // failures are logged and turned into null, so a bad payload yields a null result instead
        // of an exception.
        val uri: Uri? = request.img1?.let { image ->
            try {
                // Base64.DEFAULT accepts standard Base64 with line breaks. Malformed input throws
                // IllegalArgumentException, which the surrounding catch logs and turns into null.
                val byteArray = Base64.decode(image, Base64.DEFAULT)
                // A null from saveBytesToFile skips toUri, so this case also ends in a null
                // result.
                saveBytesToFile(context, byteArray)?.toUri()
            } catch (t: Throwable) {
                AppLogger.logException(t)
                null
            }
        }
        uri?.toString()
    }

    /**
     * Returns the fixed interestTags list, the same instance on every call. Because it reads only
     * memory, it is not a suspend function.
     */
    override fun getLocalAvatars(): List<BotCreationFactTag> = interestTags

    /**
     * Turns a content URI into a File with uriToFile, then compresses it on the IO dispatcher and
     * returns the compressed File. The !! means a null from uriToFile surfaces as a
     * NullPointerException to the caller.
     */
    override suspend fun uploadAvatar(uri: Uri): File = withContext(Dispatchers.IO) {
        Compressor.compress(
            context,
            uriToFile(context, uri)!!,
            Dispatchers.IO,
        ) {
            // The Compressor resolution constraint scales the image to fit within 700 by 700
            // pixels. The size constraint then keeps recompressing at lower quality, aiming for at
            // most 256,000 bytes.
            resolution(700, 700)
            size(256_000)
        }
    }

    override fun getSavedAvatars(): List<BotCreationFactTag> = personaTags

    /**
     * Starts both downloads at once inside the withContext scope and waits for both. A null URL
     * skips its download and yields a null entry. If one download throws, structured concurrency
     * cancels the other and rethrows from awaitAll.
     */
    override suspend fun saveIdleVideo(
        idle: CreateIdleVideo,
        idleFileName: String,
        imageFileName: String
    ): Pair<Uri?, Uri?> = withContext(Dispatchers.IO) {
        // awaitAll keeps the order of the list, not the order in which downloads finish. So index
        // 0 is always the image and index 1 the video.
        val uri: List<Uri?> = listOf(
            async { idle.imageUrl?.let { downloadFileToUri(context, it, imageFileName) } },
            async { idle.url?.let { downloadFileToUri(context, it, idleFileName) } }
        ).awaitAll()
        // The pair is (image URI, video URI), with the image first. With exactly two elements,
        // first() and last() pick those two slots.
        uri.first() to uri.last()
    }

    /**
     * Uploads the image and returns the server's video and preview-image URLs unchanged; either
     * may be null, which saveIdleVideo handles.
     */
    override suspend fun uploadAvatarFile(file: File): CreateIdleVideo =
        withContext(Dispatchers.IO) {
            // Sends the file as a single multipart part and reads url and imageUrl from the
            // service's response.
            val request = createBotService.generateIdleVideo(buildImagePart(file))
            CreateIdleVideo(url = request.url, imageUrl = request.imageUrl)
        }

    /**
     * Wraps the file as a multipart form field named "image", using the file's own name as the
     * filename.
     */
    private fun buildImagePart(file: File): MultipartBody.Part {
        val mediaType = "image/*".toMediaTypeOrNull()
        // asRequestBody reads the file when OkHttp writes the request, not now, so the file must
        // still exist until the upload finishes.
        return MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(mediaType))
    }

    /**
     * Served by getSavedAvatars. Each entry pairs a short label with a longer descriptive phrase.
     * Property initializers run in declaration order during construction, so this list is ready
     * before any method can be called, even though it is declared below them.
     */
    private val personaTags = listOf(
        BotCreationFactTag(
            "Crazy professor",
            "Crazy professor with messy hair",
        ),
        BotCreationFactTag("Geek", "Shy geek wearing big glasses"),
        BotCreationFactTag("Jock", "High school jock in sports hoodie"),
        BotCreationFactTag(
            "Cheerleader",
            "Fit cheerleader with ponytails",
        ),
        BotCreationFactTag(
            "Black rapper",
            "Black rapper with golden chain",
        ),
        BotCreationFactTag(
            "Hipster",
            "Trendy hipster in plaid shirt wearing glasses",
        ),
        BotCreationFactTag(
            "Skater",
            "Rebellious skater with long hair in snapback cap",
        ),
        BotCreationFactTag(
            "Karen",
            "Aging dyed blonde Karen with inverted bob",
        ),
        BotCreationFactTag(
            "Bad boy",
            "Roguish bad boy in leather jacket",
        ),
        BotCreationFactTag(
            "Femme fatale",
            "Gorgeous femme fatale with cherry lips",
        ),
        BotCreationFactTag(
            "Bombshell",
            "Provocative bombshell with bright makeup",
        ),
        BotCreationFactTag(
            "Strong woman",
            "Black strong woman wearing tie",
        ),
        BotCreationFactTag(
            "Miss Universe",
            "Stunning miss universe with diamond diadem",
        ),
        BotCreationFactTag(
            "Insta girl",
            "Tanned Insta girl with duck lips",
        ),
        BotCreationFactTag(
            "Gay friend",
            "Stylish gay friend wearing pink sunglasses",
        ),
        BotCreationFactTag(
            "Transgender woman",
            "Skinny transgender woman wearing heavy makeup",
        ),
    )
    /**
     * Served by getLocalAvatars, with each short label paired with a first-person sentence. The
     * sentences are kept exactly as written, trailing spaces included, since nothing here trims
     * them.
     */
    private val interestTags = listOf(
        BotCreationFactTag("Yoga", "I do yoga everyday"),
        BotCreationFactTag(
            "Tequila",
            "I love drinking tequila when I hang out with friends",
        ),
        BotCreationFactTag("Dog", "I have a cute dog. "),
        BotCreationFactTag(
            "Soccer",
            "I love watching soccer tournaments",
        ),
        BotCreationFactTag(
            "Louis Vuitton",
            "I want a Louis Vuitton bag for my birthday",
        ),
        BotCreationFactTag(
            "Zara",
            "I usually dress at Zara",
        ),
        BotCreationFactTag(
            "Coffee",
            "I can’t live without coffee",
        ),
        BotCreationFactTag(
            "Donuts",
            "My mornings start with Donuts",
        ),
        BotCreationFactTag(
            "Marvel",
            "I’m a fan of Marvel",
        ),
        BotCreationFactTag(
            "Lil Nas X",
            "Lil Nas X is the greatest artist of modern day",
        ),
        BotCreationFactTag(
            "Stocks",
            "I lost a lot of money trading stocks",
        ),
        BotCreationFactTag(
            "Musk",
            "I closely watch Elon Musk’s tweets",
        ),
        BotCreationFactTag(
            "Tesla",
            "I’m a Tesla fan",
        ),
        BotCreationFactTag(
            "Costco",
            "I love shopping at Costco",
        ),
        BotCreationFactTag(
            "Tiffany’s",
            "Tiffany’s has the best rings",
        ),
        BotCreationFactTag(
            "Christiano Ronaldo",
            "Christiano Ronaldo is the greatest athlete of the last decade",
        ),
        BotCreationFactTag(
            "Trump",
            "Trump makes no sense",
        ),
        BotCreationFactTag(
            "LeBron James",
            "LeBron James is the King of Basketball",
        ),
        BotCreationFactTag(
            "Kardashian",
            "I can’t stand the Kardashians",
        ),
        BotCreationFactTag(
            "TikTok",
            "I watch TikTok all day ",
        ),
        BotCreationFactTag(
            "DIY",
            "I enjoy DIY projects",
        ),
        BotCreationFactTag(
            "Hiking",
            "I hike every week ",
        ),
        BotCreationFactTag(
            "Cooking",
            "Cooking is relaxing for me",
        ),
        BotCreationFactTag(
            "Weed",
            "I smoke weed every day",
        ),
        BotCreationFactTag(
            "Plastic Surgery",
            "I’ve never had a plastic surgery",
        ),
        BotCreationFactTag(
            "Feminism",
            "Feminism has gone too far",
        ),
        BotCreationFactTag(
            "Vaccinations",
            "Vaccinations are necessary",
        ),
        BotCreationFactTag(
            "Immigrant",
            "Immigrants built this country",
        ),
        BotCreationFactTag(
            "Anime",
            "I dig anime",
        ),
        BotCreationFactTag(
            "Sex",
            "Sex rules the world",
        ),
        BotCreationFactTag(
            "Gay",
            "I’m gay",
        ),
        BotCreationFactTag(
            "Nike",
            "I wear only Nike shoes",
        ),
        BotCreationFactTag(
            "Bio hacking",
            "I got into bio hacking recently",
        ),
        BotCreationFactTag(
            "Interior design",
            "Interior design is my hobby",
        ),
        BotCreationFactTag(
            "IKEA",
            "IKEA is the best thing that happened to humanity in a very long time",
        ),
        BotCreationFactTag(
            "Jesus",
            "Jesus is our Lord",
        ),
        BotCreationFactTag(
            "Central Park",
            "I spend a lot of time at Central Park",
        ),
        BotCreationFactTag(
            "Ocean beach",
            "I go to the Ocean beach every weekend",
        ),
        BotCreationFactTag(
            "Pasta",
            "I don’t like pasta",
        ),
        BotCreationFactTag("Pizza", "I like pizza"),
        BotCreationFactTag(
            "Noodles",
            "I order noodles once a week",
        ),
        BotCreationFactTag(
            "Blogs",
            "I’ve been reading a lot of blogs lately",
        ),
        BotCreationFactTag(
            "Podcasts",
            "I listen to podcasts every day",
        ),
        BotCreationFactTag(
            "Spotify",
            "I have Spotify Premium and love it",
        ),
        BotCreationFactTag(
            "Beer",
            "I drink beer very often",
        ),
        BotCreationFactTag(
            "Maintenance",
            "I’m sick of calling the maintenance guy every time something breaks at the house",
        ),
        BotCreationFactTag(
            "Astrology",
            "I’m into Astrology",
        ),
        BotCreationFactTag(
            "Gym",
            "I got to gym 3 times a week",
        ),
        BotCreationFactTag(
            "Dancing",
            "I want to take dancing lessons",
        ),
        BotCreationFactTag(
            "New York",
            "I love visiting New York",
        ),
        BotCreationFactTag("BLM", "Black Lives Matter"),
    )
}
