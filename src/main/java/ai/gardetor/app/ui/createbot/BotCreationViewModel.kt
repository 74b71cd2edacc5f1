/*
 * Turns a picked photo into a talking avatar and then into a bot with its own chat, and also
 * serves shuffled example facts for the form. createAvatar compresses the photo, uploads it,
 * downloads the returned image and video, and stores both URLs in fields that createBot reads
 * later, so createBot relies on createAvatar having succeeded first. Progress and errors go out
 * through viewStateFlow, new chat ids through createdBotIds, and the premium gate through
 * premiumRequired. Both long operations run on Dispatchers.IO inside viewModelScope, so they are
 * cancelled when the ViewModel is cleared.
 */
package ai.gardetor.app.ui.createbot

import ai.gardetor.app.data.source.remote.ChatApi
import ai.gardetor.app.domain.models.bot.BotType
import ai.gardetor.app.domain.models.chats.ChatType
import ai.gardetor.app.domain.repository.BotsRepository
import ai.gardetor.app.domain.repository.ChatsRepository
import ai.gardetor.app.domain.service.AnalyticsService
import ai.gardetor.app.domain.service.UserService
import ai.gardetor.app.utils.AppLogger
import ai.gardetor.app.utils.DateUtils
import ai.gardetor.app.utils.deleteFile
import ai.gardetor.app.utils.downloadFile
import ai.gardetor.app.utils.uriToFile
import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketException
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * Hilt supplies the repositories, services and API, so the screen obtains this class through
 * Hilt's ViewModel factory instead of constructing it directly.
 */
@HiltViewModel
class BotCreationViewModel @Inject constructor(
    private val chatsRepository: ChatsRepository,
    private val botsRepository: BotsRepository,
    private val userService: UserService,
    private val analyticsService: AnalyticsService,
    private val api: ChatApi,
) : ViewModel() {

    /**
     * Set from the createIdleVideo response and later passed to createBot as conversationId; it
     * stays null until createAvatar succeeds.
     */
    private var videoUrl: String? = null
    /**
     * Also set from the createIdleVideo response; the image is downloaded from this URL and copied
     * into the avatar file.
     */
    private var imageUrl: String? = null
    /**
     * Generated once for each ViewModel, so the image file, the video file and the avatarId sent
     * in createBot all share this one value.
     */
    private val fileId = UUID.randomUUID().toString()

    /**
     * Receives true only when a non-premium user tries to create a bot; it is never reset here.
     */
    private val premiumRequired = MutableLiveData<Boolean>()
    val premiumRequiredLiveData: LiveData<Boolean> get() = premiumRequired

    /**
     * A SharedFlow with no replay, so a state emitted while nothing is collecting is lost.
     */
    private val viewStateFlow = MutableSharedFlow<CreateBotViewState>()
    val viewStates = viewStateFlow.onStart {
        CreateBotViewState.Init
    }

    /**
     * Despite its name, it carries the id of the chat created for the new bot, not the bot id.
     */
    val createdBotIds = MutableSharedFlow<String>()

    /**
     * Drained one item at a time by nextFactTag and refilled from factsByTopic once it is empty.
     */
    private var factTags = mutableListOf<BotCreationFactTag>()

    /**
     * Topic-to-example-sentence pairs; each pair becomes one BotCreationFactTag when the queue is
     * refilled.
     */
    private val factsByTopic = mapOf(
        "Yoga" to "I do yoga everyday",
        "Tequila" to "I love drinking tequila when I hang out with friends",
        "Dog" to "I have a cute dog. ",
        "Soccer" to "I love watching soccer tournaments",
        "Louis Vuitton" to "I want a Louis Vuitton bag for my birthday",
        "Zara" to "I usually dress at Zara",
        "Coffee" to "I can’t live without coffee",
        "Donuts" to "My mornings start with Donuts",
        "Marvel" to "I’m a fan of Marvel",
        "Lil Nas X" to "Lil Nas X is the greatest artist of modern day",
        "Stocks" to "I lost a lot of money trading stocks",
        "Musk" to "I closely watch Elon Musk’s tweets",
        "Tesla" to "I’m a Tesla fan",
        "Costco" to "I love shopping at Costco",
        "Tiffany’s" to "Tiffany’s has the best rings",
        "Christiano Ronaldo" to "Christiano Ronaldo is the greatest athlete of the last decade",
        "Trump" to "Trump makes no sense",
        "LeBron James" to "LeBron James is the King of Basketball",
        "Kardashian" to "I can’t stand the Kardashians",
        "TikTok" to "I watch TikTok all day ",
        "DIY" to "I enjoy DIY projects",
        "Hiking" to "I hike every week ",
        "Cooking" to "Cooking is relaxing for me",
        "Weed" to "I smoke weed every day",
        "Plastic Surgery" to "I’ve never had a plastic surgery",
        "Feminism" to "Feminism has gone too far",
        "Vaccinations" to "Vaccinations are necessary",
        "Immigrant" to "Immigrants built this country",
        "Anime" to "I dig anime",
        "Sex" to "Sex rules the world",
        "Gay" to "I’m gay",
        "Nike" to "I wear only Nike shoes",
        "Bio hacking" to "I got into bio hacking recently",
        "Interior design" to "Interior design is my hobby",
        "IKEA" to "IKEA is the best thing that happened to humanity in a very long time",
        "Jesus" to "Jesus is our Lord",
        "Central Park" to "I spend a lot of time at Central Park",
        "Ocean beach" to "I go to the Ocean beach every weekend",
        "Pasta" to "I don’t like pasta",
        "Pizza" to "I like pizza",
        "Noodles" to "I order noodles once a week",
        "Blogs" to "I’ve been reading a lot of blogs lately",
        "Podcasts" to "I listen to podcasts every day",
        "Spotify" to "I have Spotify Premium and love it",
        "Beer" to "I drink beer very often",
        "Maintenance" to "I’m sick of calling the maintenance guy every time something breaks at the house",
        "Astrology" to "I’m into Astrology",
        "Gym" to "I got to gym 3 times a week",
        "Dancing" to "I want to take dancing lessons",
        "New York" to "I love visiting New York",
        "BLM" to "Black Lives Matter",
    )

    /**
     * The image and video names differ only in extension, for example "<fileId>.png" and
     * "<fileId>.mp4".
     */
    private fun buildImageFileName() = "$fileId.png"
    private fun buildVideoFileName() = "$fileId.mp4"

    /**
     * Kept in app-private storage under the image name; createBot refers to it through avatarId =
     * fileId.
     */
    private fun buildAvatarFile(context: Context) = File(context.filesDir, buildImageFileName())

    /**
     * Sends the compressed photo as the multipart field "image" and keeps the file's own name.
     */
    private fun buildAvatarPart(file: File) = MultipartBody.Part.createFormData(
        name = "image",
        filename = file.name,
        body = file.asRequestBody("image/*".toMediaTypeOrNull())
    )

    fun trackVideoRecordingStarted() {
        analyticsService.trackVideoRecordingStarted()
    }

    fun trackCreateStarted() {
        analyticsService.trackCreateStarted()
    }

    fun trackCreateSucceeded() {
        analyticsService.trackCreateSucceeded()
    }

    /**
     * Returns every topic once, in random order, before any topic repeats: when the queue is empty
     * it is rebuilt from the whole map and shuffled, then the head is removed.
     */
    fun nextFactTag(): BotCreationFactTag {
        if (factTags.isEmpty()) {
            factsByTopic.forEach { factTags.add(BotCreationFactTag(it.key, it.value)) }
            Collections.shuffle(factTags)
        }
        // Cannot fail on an empty list, because the refill above always runs first when the list
        // is empty.
        return factTags.removeAt(0)
    }

    /**
     * Copies the file in blocks of up to 1024 bytes, and both streams are closed by use even when
     * a read or write throws.
     */
    @Throws(IOException::class)
    fun copyFile(src: File?, target: File?) {
        FileInputStream(src).use { fis ->
            FileOutputStream(target).use { od ->
                val buf = ByteArray(1024)
                var len = 0
                // read returns -1 at end of stream, which stops the loop; a 2500-byte file is
                // copied as 1024, 1024 and 452 bytes.
                while (fis.read(buf).also { len = it } > 0) {
                    od.write(buf, 0, len)
                }
            }
        }
    }

    /**
     * Emits Loading and then Success with the local video Uri, or an Error state built from any
     * exception thrown along the way.
     */
    fun createAvatar(context: Context, fileUri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                viewStateFlow.emit(CreateBotViewState.Loading(fileUri))
                // A null result from uriToFile makes the !! throw, which ends up in the catch as
                // an error state; the photo is scaled to fit 700x700 and compressed toward 256,000
                // bytes.
                val imageFile: File = Compressor.compress(context, context.uriToFile(fileUri)!!, Dispatchers.IO) {
                    resolution(700, 700)
                    size(256_000)
                }

                val avatarFile = buildAvatarPart(imageFile)

                // An HTTP 500 from this call is shown as NO_FACE by buildErrorState.
                val response = api.createIdleVideo(avatarFile)

                videoUrl = response.videoUrl
                imageUrl = response.imageUrl

                var resultVideoUri: Uri? = null

                // The image and video downloads run as child coroutines in parallel, and joinAll
                // waits for both before the final state is emitted.
                listOf(
                    launch {
                        val imageUri: Uri = context.downloadFile(imageUrl, buildImageFileName())
                            ?: return@launch
                        // The image is copied to the fileId-named avatar file, and if its download
                        // returns null this step is skipped without an error.
                        copyFile(imageUri.toFile(), buildAvatarFile(context))
                    },
                    launch {
                        val videoUri = context.downloadFile(videoUrl, buildVideoFileName())
                            ?: return@launch
                        // Records the Uri for the Success emitted after joinAll.
                        resultVideoUri = videoUri
                        viewStateFlow.emit(CreateBotViewState.Success(videoUri))
                    }
                ).joinAll()
                // If the video download returned null, resultVideoUri stays null and the !!
                // throws, so the user gets an error state instead of Success.
                viewStateFlow.emit(CreateBotViewState.Success(resultVideoUri!!))
            } catch (e: Throwable) {
                AppLogger.logError(e)
                viewStateFlow.emit(buildErrorState(e))
            }
        }
    }

    /**
     * For a premium user it creates the bot first, then a chat whose only member is that bot, and
     * finally tracks and emits the chat id.
     */
    fun createBot(context: Context, name: String, facts: String, voiceName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                // A non-premium user gets no request at all; only the premiumRequired signal is
                // posted.
                if (!userService.isPremium()) {
                    premiumRequired.postValue(true)
                } else {
                    // Removes the downloaded idle video before creating the bot.
                    deleteFile(context, buildVideoFileName())

                    // The avatar is linked only through fileId and the video URL stored by
                    // createAvatar, with avatarUrl left null.
                    val botId = botsRepository.createBot(
                        creatorCountry = userService.getUserId(),
                        avatarUrl = null,
                        isPublic = true,
                        age = null,
                        avatarId = fileId,
                        about = null,
                        conversationId = videoUrl,
                        name = name,
                        facts = facts.lines().map { factText ->
                            if (factText.startsWith("• ")) {
                                // The "• " prefix is stripped only when it starts the line; a line
                                // "  • x" keeps its bullet because trim runs afterwards, and blank
                                // lines are dropped, so "• Tea\n\n Hikes " becomes ["Tea",
                                // "Hikes"].
                                factText.substring(2)
                            } else {
                                factText
                            }.trim()
                        }.filter { it.isNotEmpty() },
                        voiceName = voiceName,
                        type = BotType.CUSTOM.toString(),
                        questionnaire = null
                    )

                    // The chat is created only after createBot has returned botId, because botId
                    // is its member list.
                    val chatId = chatsRepository.createChat(
                        creator = userService.getUserId(),
                        avatarUrl = null,
                        isPublic = true,
                        type = ChatType.CUSTOM.toString(),
                        about = "",
                        userIds = listOf(botId),
                        conversationId = null,
                        createdOn = DateUtils.getCurrentTimestamp().toInt()
                    )
                    analyticsService.trackChatCreated(chatId, userService.getUserId())
                    // Emitted only after the chat has been tracked; any exception raised earlier
                    // skips this step.
                    createdBotIds.emit(chatId)
                }
            } catch (e: Throwable) {
                // Failures are logged and sent to the screen as an error view state.
                AppLogger.logError(e)
                viewStateFlow.emit(buildErrorState(e))
            }
        }
    }

    /**
     * Maps an exception to the error type shown on screen, and the checks run in order, so an HTTP
     * 500 becomes NO_FACE before any other test.
     */
    private fun buildErrorState(error: Throwable) = if (
        error is HttpException &&
        error.code() == 500
    )
        CreateBotViewState.Error(
            type = CreateBotError.NO_FACE,
            throwable = error
        )
    else if (error is SocketException || error is IOException) {
        CreateBotViewState.Error(
            type = CreateBotError.NO_CONNECTION,
            throwable = error
        )
    } else {
        CreateBotViewState.Error(
            type = CreateBotError.UNKNOWN,
            throwable = error
        )
    }

}
