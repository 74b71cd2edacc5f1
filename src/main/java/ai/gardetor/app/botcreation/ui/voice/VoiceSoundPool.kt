/*
 * Preloads a fixed set of voice clips into one SoundPool keyed by lowercase name, and plays a clip
 * by that name. loadSounds must run first, because playSound silently ignores any name it has not
 * registered. Each call to release frees the pool for good.
 */
package ai.gardetor.app.botcreation.ui.voice

import ai.gardetor.app.R
import android.content.Context
import android.media.SoundPool
import java.util.Locale

class VoiceSoundPool {
    /**
     * With one stream, starting a clip while another still sounds lets SoundPool stop a stream
     * rather than mix the two.
     */
    private val soundPool = SoundPool.Builder()
        .setMaxStreams(1)
        .build()

    /**
     * Holds the sample IDs returned by SoundPool.load. A repeated name overwrites the earlier ID.
     */
    private val soundsByName = mutableMapOf<String, Int>()

    fun loadSounds(context: Context) {
        loadSound(context, "FREYA".lowercase(Locale.ROOT), R.raw.voice_freya)
        loadSound(context, "FAY".lowercase(Locale.ROOT), R.raw.voice_fay)
        loadSound(context, "FERNANDA".lowercase(Locale.ROOT), R.raw.voice_fernanda)
        loadSound(context, "FELICIA".lowercase(Locale.ROOT), R.raw.voice_felicia)
        loadSound(context, "FIONA".lowercase(Locale.ROOT), R.raw.voice_fiona)
        loadSound(context, "FALON".lowercase(Locale.ROOT), R.raw.voice_falon)
        loadSound(context, "FLEUR".lowercase(Locale.ROOT), R.raw.voice_fleur)
        loadSound(context, "FRANCHESCA".lowercase(Locale.ROOT), R.raw.voice_franchesca)
        loadSound(context, "FELICITY".lowercase(Locale.ROOT), R.raw.voice_felicity)
        loadSound(context, "MIGUEL".lowercase(Locale.ROOT), R.raw.voice_miguel)
        loadSound(context, "MAX".lowercase(Locale.ROOT), R.raw.voice_max)
        loadSound(context, "MADISON".lowercase(Locale.ROOT), R.raw.voice_madison)
        loadSound(context, "MIKE".lowercase(Locale.ROOT), R.raw.voice_mike)
        loadSound(context, "MARC".lowercase(Locale.ROOT), R.raw.voice_marc)
        loadSound(context, "MATTHEW".lowercase(Locale.ROOT), R.raw.voice_matthew)
        loadSound(context, "MASON".lowercase(Locale.ROOT), R.raw.voice_mason)
        loadSound(context, "MIKAEL".lowercase(Locale.ROOT), R.raw.voice_mikael)
        loadSound(context, "MARTIN".lowercase(Locale.ROOT), R.raw.voice_martin)
    }

    fun loadSound(
        context: Context,
        soundName: String,
        soundId: Int
    ) {
        // load decodes asynchronously, so the ID is stored at once, but playing it straight away
        // may be silent.
        soundsByName[soundName] = soundPool.load(context, soundId, 1)
    }


    fun playSound(soundName: String) {
        // The lookup is case-sensitive, so callers must pass names such as "freya".
        val soundId = soundsByName[soundName] ?: return
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    fun release() {
        soundPool.release()
    }
}
