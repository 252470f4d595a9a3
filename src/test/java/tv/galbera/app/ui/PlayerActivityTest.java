/*
 * Follows the play button from a MainActivity opened on saved settings to PlayerActivity. It
 * checks that the player gets the saved stream address and is released on stop. The state is read
 * right after setup, before the looper runs, so preparation has begun but not finished and the
 * player reports buffering.
 */
package tv.galbera.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import tv.galbera.app.R;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
  @Test
  public void playOpensThePlayerOnTheSavedStream() throws Exception {
    String stream = "file:///channel/live/stream.m3u8";
    MainActivity main = MainActivityTest.openWithSettings(stream);
    main.findViewById(R.id.play).performClick();
    Intent started = shadowOf(main).getNextStartedActivity();
    // The started intent has to name PlayerActivity, because the same intent is then used to build
    // the player screen.
    assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());

    ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, started).setup();
    Player player = ((PlayerView) controller.get().findViewById(R.id.player_view)).getPlayer();
    assertEquals(stream, player.getCurrentMediaItem().playbackProperties.uri.toString());
    assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
    controller.stop();
    // onStop releases the player, and a released ExoPlayer reports idle; that is how the release
    // shows here.
    assertEquals(Player.STATE_IDLE, player.getPlaybackState());
  }
}
