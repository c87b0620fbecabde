/*
 * Plays a short success or error sound and vibrates, for use by one activity. At construction it
 * reads the ringer mode and, only in normal mode, builds two prepared MediaPlayers from raw
 * resources: one for the OK clip and one for the error clip. Each call to playBeepSoundAndVibrate
 * starts the matching player and then vibrates. The completion listener rewinds a player so it can
 * be started again, and the error listener either finishes the activity or drops and rebuilds both
 * players. The public methods and both listeners are synchronized on the instance, so building,
 * playing and releasing do not overlap. After close, only vibration remains.
 */
package com.taldetia.rohanpda.utility

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.util.Log
import com.taldetia.rohanpda.R
import java.io.Closeable
import java.io.IOException

class BeepManager(private val activity: Activity) : MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener, Closeable {
    private var mediaPlayerOK: MediaPlayer? = null
    private var mediaPlayerError: MediaPlayer? = null
    private var lastBeepType: BeepType? = null
    private var vibrate = false
    private var playBeep = false

    init {
        updatePrefs()
    }

    @Synchronized
    private fun updatePrefs() {
        // The ringer mode is read only here, so in silent or vibrate mode no players are built and
        // beeps are skipped, while vibration still runs.
        this.playBeep = shouldBeep(this.activity)
        this.vibrate = true
        if (this.playBeep && this.mediaPlayerOK == null) {
            // This makes the volume keys adjust the music stream, which is the stream the players
            // use.
            this.activity.volumeControlStream = AudioManager.STREAM_MUSIC
            this.mediaPlayerOK = this.buildMediaPlayer(BeepType.OK)
            this.mediaPlayerError = this.buildMediaPlayer(BeepType.Error)
        }

    }

    @Synchronized
    fun playBeepSoundAndVibrate(beepType: BeepType) {
        // Any type other than Error uses the OK player.
        when (beepType) {
            BeepType.Error -> {
                this.mediaPlayerError?.start()
            }

            else -> {
                this.mediaPlayerOK?.start()
            }
        }
        if (this.vibrate) {
            val vibrator = this.activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator;
            vibrator?.vibrate(VIBRATE_DURATION)
        }
    }

    private fun shouldBeep(activity: Context): Boolean {
        val audioService = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioService.ringerMode == AudioManager.RINGER_MODE_NORMAL
    }

    private fun buildMediaPlayer(beepType: BeepType): MediaPlayer? {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setOnCompletionListener(this)
        mediaPlayer.setOnErrorListener(this)
        // If opening or preparing the clip throws an IOException, the player is released and null
        // is returned, so that beep stays silent.
        return try {
            this.setBeepFile(mediaPlayer, beepType)
            mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME)
            mediaPlayer.prepare()
            mediaPlayer
        } catch (ioe: IOException) {
            Log.w("BeepManager", ioe)
            mediaPlayer.release()
            null
        }
    }

    @Throws(IOException::class)
    private fun setBeepFile(mediaPlayer: MediaPlayer, beepType: BeepType) {
        this.lastBeepType = beepType
        val fileDescriptor = when (beepType) {
            BeepType.Error -> this.activity.resources.openRawResourceFd(R.raw.error)
            else -> this.activity.resources.openRawResourceFd(R.raw.beep)
        }
        try {
            mediaPlayer.setDataSource(
                fileDescriptor.fileDescriptor,
                fileDescriptor.startOffset,
                fileDescriptor.length
            )
        } catch (e: Exception) {
            Log.w("BeepManager", e)
        } finally {
            // The descriptor can be closed once setDataSource has returned, because the player
            // does not need it afterwards.
            fileDescriptor.close()
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        // This rewinds the player so the next start() plays the clip from the beginning.
        mp.seekTo(0)
    }

    @Synchronized
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Error code 100 closes the activity; any other code drops both players and
        // rebuilds.
        if (what == 100) {
            activity.finish()
        } else {
            // close releases only the two field players, so a player that is no longer held in a
            // field is released here.
            if (mp !== this.mediaPlayerOK && mp !== this.mediaPlayerError) mp.release()
            // updatePrefs only rebuilds while mediaPlayerOK is null, so clearing the fields is what
            // triggers the rebuild.
            this.close()
            this.updatePrefs()
        }

        // Returning true signals that we handled the error.
        return true
    }

    @Synchronized
    override fun close() {
        this.mediaPlayerOK?.release()
        this.mediaPlayerOK = null
        this.mediaPlayerError?.release()
        this.mediaPlayerError = null
    }

    companion object {
        /**
         * Volume uses the 0 to 1 scale for both left and right channels.
         */
        private const val BEEP_VOLUME = 0.10f
        /**
         * Length of the vibration in milliseconds.
         */
        private const val VIBRATE_DURATION = 200L
    }
}
