/*
 * Shows a splash animation while it checks connectivity, fetches user preferences from the server
 * and decides whether to offer an update, then opens MainActivity. Control runs from onCreate to
 * checkInternetConnection, then updateUserPreferences, then onResult, then goToNextActivity. Each
 * failure is shown in a non-cancelable dialog whose buttons either retry a step or finish the
 * activity. The finished flag links the MotionLayout listener, which sets it when the transition
 * completes, and goToMainActivity, which polls it so navigation waits for the animation to end.
 */
package tv.galbera.app.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tv.galbera.app.Application
import tv.galbera.app.BuildConfig
import tv.galbera.app.R
import tv.galbera.app.data.UserPreferences
import tv.galbera.app.network.IUserPreferencesService
import tv.galbera.app.utility.checkInternetStatus
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity: Hilt_SplashActivity() {

    /**
     * Becomes true only in onTransitionCompleted, and goToMainActivity does not navigate until it
     * does.
     */
    var finished = false

    @Inject
    lateinit var app: Application
    @Inject
    lateinit var userPreferencesService: IUserPreferencesService
    private var motionLayout: MotionLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        setupLayouts()

        // setupLayouts runs first so the transition listener is registered and can set finished;
        // without it, goToMainActivity would keep polling.
        checkInternetConnection()
    }

    /**
     * When offline, the dialog's retry button calls this method again, repeating until a
     * connection is found or the user chooses to finish the activity.
     */
    fun checkInternetConnection() {
        if (!checkInternetStatus(app))
            displayAlert("Unable to connect", "Try again", "Quite", { checkInternetConnection() }) {
                finish()
            }
        else
            updateUserPreferences()
    }

    fun updateUserPreferences() {
        // Exceptions from the service call or from onResult are caught here and only shown as a
        // toast, so in that case no navigation takes place.
        lifecycleScope.launch {
            try {
                val preferences = userPreferencesService.userPreferences()

                onResult(preferences)
            }
            catch (e: Exception) {
                Toast.makeText(this@SplashActivity, e.message.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun goToMainActivity() {
        lifecycleScope.launch {
            // Wait until the splash animation has completed
            while (!finished) {
                // Because the flag is checked every 300 ms, starting MainActivity can lag the end
                // of the animation by up to that long.
                delay(300)
            }
            val main = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(main)
            finish()
        }
    }

    fun goToNextActivity(){
        goToMainActivity()
    }

    suspend fun onResult(result: UserPreferences) {
        val firstRun = app.dataStore.isFirstRun().first()

        // An empty stream counts as a failed fetch. On a first run, retry fetches again. On later
        // runs, retry goes on to MainActivity without saving this result.
        if (result.stream.isEmpty() && firstRun) {
            displayAlert("An error occurred while contacting the server", "Try again", "Quite", { updateUserPreferences() }) {
                finish()
            }
            return
        }
        if (result.stream.isEmpty() && !firstRun) {
            displayAlert("An error occurred while contacting the server", "Try again", "Quite", { goToNextActivity() }) {
                finish()
            }
            return
        }
        // Only non-empty results are saved, and they are saved before the version check, so the
        // data is stored whichever update button is pressed.
        app.dataStore.saveToDataStore(result)
        // Offer an update when the server reports a newer version than this build's, comparing the
        // dot-separated parts as numbers, so that 1.10 is newer than 1.3
        val remote = result.version.split(".").map { it.toInt() }
        val local = BuildConfig.VERSION_NAME.split(".").map { it.toInt() }
        // For example, remote 1.10 against local 1.3 compares as [0, 1], and the first non-zero
        // entry is 1, so the remote version is newer. Missing parts count as 0, so 1.2 against
        // 1.2.0 finds no non-zero entry, firstOrNull returns null, and the remote version is not
        // newer.
        val newer = (0 until maxOf(remote.size, local.size))
            .map { remote.getOrElse(it) { 0 }.compareTo(local.getOrElse(it) { 0 }) }
            .firstOrNull { it != 0 } == 1
        if(newer)
            // Update only opens the store page and does not continue to MainActivity. Ignore
            // continues to MainActivity.
            displayAlert("You need to update", "Update", "Ignore",{ openUpdateIntent(result.name) }){ goToNextActivity()}
        else goToNextActivity()
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no activity can
     * handle that scheme.
     */
    fun openUpdateIntent(packageName: String){
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
    private fun fixStatusBarColor() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setStatusBarColor(Color.WHITE)
    }
    private fun setupLayouts() {
        motionLayout = findViewById(R.id.motion_layout)
        // Only onTransitionCompleted does any work; the other callbacks are left empty.
        motionLayout!!.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {

            }
            override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) {

            }
            override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) {

            }
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                finished = true
            }

        })
    }

    /**
     * Because the dialog cannot be dismissed, the user must pick one of the two buttons. Each
     * button runs its callback and then closes the dialog.
     */
    private fun displayAlert(message: String, okTitle: String, cancelTitle: String, onOk: () -> Unit, onCancel: () -> Unit) {

        val builder = AlertDialog.Builder(this)
        builder.setInverseBackgroundForced(true)

        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton(okTitle) { dialog, id ->
                onOk()
                dialog.cancel()
            }
            .setNegativeButton(cancelTitle) { dialog, id ->
                onCancel()
                dialog.cancel()
            }

        val alert = builder.create()
        alert.show()
    }
}
