/*
 * Passes media items through an Intent as a string-list extra of their URIs and turns that list
 * back into MediaItems. Only the URI makes the round trip.
 */
package tv.galbera.app.ui.exoplayer

import android.content.Intent
import com.google.android.exoplayer2.MediaItem

/**
 * Carries MediaItems to the player in an Intent, by their URIs.
 */
object IntentUtil {
    private const val URI_LIST_EXTRA = "uri_list"

    fun addToIntent(mediaItems: List<MediaItem>, intent: Intent) {
        val uris = ArrayList<String>()
        for (mediaItem in mediaItems) {
            // The !! throws if an item has no playback properties, for example an item built
            // without a URI.
            uris.add(mediaItem.playbackProperties!!.uri.toString())
        }
        intent.putStringArrayListExtra(URI_LIST_EXTRA, uris)
    }

    fun createMediaItemsFromIntent(intent: Intent): List<MediaItem> {
        // A missing extra becomes an empty list, not null.
        return intent.getStringArrayListExtra(URI_LIST_EXTRA).orEmpty().map { MediaItem.fromUri(it) }
    }
}
