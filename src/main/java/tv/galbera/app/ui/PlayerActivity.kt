/*
 * Holds one SimpleExoPlayer only while the activity is started. It feeds the player the media
 * items that IntentUtil rebuilds from the launching intent. onStart builds a new player, attaches
 * it to the view, prepares it and starts it. onStop releases the player and clears the field, so
 * each start gets a fresh player.
 */
package tv.galbera.app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import tv.galbera.app.R
import tv.galbera.app.ui.exoplayer.IntentUtil

/**
 * Plays the MediaItems that MainActivity.launchPlayer put into the intent; a live stream is HLS.
 */
class PlayerActivity : AppCompatActivity() {

    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
    }

    override fun onStart() {
        super.onStart()
        val player = SimpleExoPlayer.Builder(this).build()
        this.player = player
        findViewById<PlayerView>(R.id.player_view).player = player
        // An intent without the URI list gives an empty list, so the player is prepared with
        // nothing to play.
        player.setMediaItems(IntentUtil.createMediaItemsFromIntent(intent))
        player.prepare()
        player.play()
    }

    override fun onStop() {
        super.onStop()
        player?.release()
        // Clearing the field lets a later onStop skip the release through the safe call.
        player = null
    }
}
