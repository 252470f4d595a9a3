/*
 * Home screen that reads the stored preferences once and wires each button to an outside action.
 * These actions are stream playback in PlayerActivity, web or social links, a Telegram deep link
 * and the phone dialer. The listeners are attached only after the preferences load. Every handler
 * except playback catches a missing target app and shows a toast.
 */
package tv.galbera.app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.MediaItem
import dagger.hilt.android.AndroidEntryPoint
import java.net.URI
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tv.galbera.app.Application
import tv.galbera.app.R
import tv.galbera.app.ui.exoplayer.IntentUtil

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {


    @Inject
    lateinit var app: Application

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // This code attaches no listeners until the first stored value arrives, and lifecycleScope
        // cancels the wait if the activity is destroyed.
        lifecycleScope.launch {
            // first() takes a single snapshot, so later changes to the store reach these handlers
            // only when the activity is created again.
            val preferences = app.dataStore.getFromDataStore().first()
            addOnClickListener<View>(R.id.play) {
                launchPlayer(preferences.stream)
            }
            addOnClickListener<View>(R.id.youtube) {
                viewUrlIntent(preferences.youtube)
            }
            addOnClickListener<View>(R.id.telegram) {
                // telegramIntent does not check that an app can handle its result, so starting it
                // may throw.
                try {
                    startActivity(
                        telegramIntent(
                            applicationContext,
                            preferences.telegram
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    showNoAppToast()
                }
            }
            addOnClickListener<View>(R.id.instagram) {
                viewUrlIntent(preferences.instagram)
            }
            addOnClickListener<View>(R.id.facebook) {
                viewUrlIntent(preferences.facebook)
            }
            addOnClickListener<View>(R.id.tell) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so it needs no call permission.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:" + preferences.phone)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    showNoAppToast()
                }
            }
            addOnClickListener<View>(R.id.logo) {
                viewUrlIntent("https://media-channel.example")
            }

            addOnClickListener<View>(R.id.site) {
                viewUrlIntent("https://media-channel.example")
            }
        }
    }

    fun telegramIntent(context: Context, url: String): Intent {
        try {
            context.packageManager.getPackageInfo("org.telegram.messenger", 0)
        } catch (e: Exception) {
            try {
                context.packageManager.getPackageInfo("org.thunderdog.challegram", 0)
            } catch (e: Exception) {
                return Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
        }
        // Malformed input throws URISyntaxException, and an opaque URI has a null path, so split
        // throws. Both are caught and fall back to the plain url below.
        try {
            val uri = URI(url)
            val path = uri.path
            val paths = path.split("/")
            val domain = paths[paths.size - 1]
            return Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=$domain"))
        } catch (e: Exception) {

        }
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after the player closes, so the play
        // button regains focus and its animation restarts.
        findViewById<LottieAnimationView>(R.id.play).requestFocus()
        findViewById<LottieAnimationView>(R.id.play).playAnimation()
    }

    /**
     * Wraps the single url as a one-item media list and passes it to PlayerActivity through
     * IntentUtil; unlike the other handlers, no launch failure is caught here.
     */
    fun launchPlayer(url: String) {
        val mediaItems: MutableList<MediaItem> = ArrayList()
        mediaItems.add(MediaItem.fromUri(url))
        val playerActivity = Intent(this, PlayerActivity::class.java)
        IntentUtil.addToIntent(mediaItems, playerActivity)
        startActivity(playerActivity)

    }

    /**
     * The !! throws if the id is missing from the inflated layout, so this must run after
     * setContentView.
     */
    private fun <T : View> addOnClickListener(
        @IdRes id: Int,
        callback: () -> Unit
    ): T {
        return findViewById<T>(id)!!.apply {
            setOnClickListener { callback() }
        }
    }

    /**
     * This catches any exception, not only ActivityNotFoundException, and shows the same toast for
     * each.
     */
    fun viewUrlIntent(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            showNoAppToast()
        }
    }

    /**
     * Long toast shared by the link, Telegram and dial handlers when the launch fails.
     */
    private fun showNoAppToast() {
        Toast.makeText(this, "برنامه برای نمایش پیدا نشد!", Toast.LENGTH_LONG).show()
    }
}
