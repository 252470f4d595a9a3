/*
 * Drives the app end to end under Robolectric with native graphics. A separate java process serves
 * files on a fixed local port, a system property points the app's CDN base at it, and each screen
 * is built from the intent the previous screen started. Device.run advances the clock until each
 * screen reaches a recognisable state; show prints the visible views and saves a PNG. The server
 * process is destroyed in finally, whatever fails.
 */
package tv.galbera.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not run by mvn test: starts the stand-in CDN, points the app at it
 * and launches the app from the manifest's launcher activity as a device would (see Device).
 * Prints what each screen shows and saves a picture of it under
 * target/screens/; clicks each link of the main screen, then play, and prints the player's state.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  /**
   * Has to match the port passed to the server process, the CDN URL and listening(); the server
   * also defaults to 8090.
   */
  private static final int PORT = 8090;
  /**
   * Clicked in this order; getNextStartedActivity takes each click's intent off the queue, so the
   * next click starts from an empty queue.
   */
  private static final int[] LINKS = {R.id.youtube, R.id.telegram, R.id.instagram, R.id.facebook, R.id.tell, R.id.site, R.id.logo};

  @Test
  public void start() throws Exception {
    // Runs the server as a single-file source program with the plain java launcher, so the working
    // directory must be the project folder. Its output goes to a log under target.
    Process cdn = new ProcessBuilder("java", "stubs/StandInCdn.java", String.valueOf(PORT))
        .redirectErrorStream(true).redirectOutput(new File("target/stand-in-cdn.log")).start();
    try {
      // Polls up to 100 times at 100 ms, about 10 s, for the port to accept a connection; the run
      // goes on even if it never does.
      for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(100);
      // Set before any activity is built; SplashActivityTest shows that the app then requests
      // /cdn/channel-app.json under this base.
      System.setProperty("tv.galbera.app.cdn", "http://127.0.0.1:" + PORT + "/cdn/");
      Application app = (Application) RuntimeEnvironment.getApplication();
      Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
      // Stops as soon as the splash starts an activity, shows a dialog or shows any toast, or when
      // Device.run reaches its limit.
      Device.run(splash, () -> shadowOf(splash).peekNextStartedActivity() != null || Device.dialog() != null
          || ShadowToast.getLatestToast() != null);
      show("splash", splash);
      // With no activity started, the splash ended on a dialog, a toast or the time limit; show
      // has already printed it, so the run ends here.
      if (shadowOf(splash).peekNextStartedActivity() == null) return;
      Activity main = launch(shadowOf(splash).getNextStartedActivity());
      // A click listener on play is taken as the sign that the main screen has finished setting up
      // from the saved settings.
      Device.run(main, () -> main.findViewById(R.id.play).hasOnClickListeners());
      show("main", main);
      for (int id : LINKS) {
        main.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        System.out.println("click #" + main.getResources().getResourceEntryName(id) + ": "
            + (started == null ? "toast " + ShadowToast.getTextOfLatestToast() : started.getAction() + " " + started.getData()));
      }
      // Registered before play, so the player can find an MP3 decoder in Robolectric's codec list.
      Device.registerMp3Decoder();
      main.findViewById(R.id.play).performClick();
      Activity player = launch(shadowOf(main).getNextStartedActivity());
      Player exo = ((PlayerView) player.findViewById(R.id.player_view)).getPlayer();
      // Waits for ready or ended; the state is printed either way, so a timeout still reports
      // where playback stopped.
      Device.run(player, () -> exo.getPlaybackState() == Player.STATE_READY || exo.getPlaybackState() == Player.STATE_ENDED);
      show("player", player);
      // Player states run from 1 to 4, so index 0 is unused; for example STATE_READY, 3, prints
      // ready.
      System.out.println("player: " + exo.getCurrentMediaItem().playbackProperties.uri + ", state "
          + new String[] {"", "idle", "buffering", "ready", "ended"}[exo.getPlaybackState()] + ", playing " + exo.isPlaying());
    } finally {
      cdn.destroy();
    }
  }

  /**
   * True once a TCP connection to the port succeeds; try-with-resources closes the socket at once.
   */
  private static boolean listening() {
    try (Socket socket = new Socket("127.0.0.1", PORT)) {
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * The intent must name its component. The class named there is loaded and run through setup
   * (create, start, resume) with the intent delivered to it.
   */
  private static Activity launch(Intent intent) throws ClassNotFoundException {
    System.out.println("== " + intent.getComponent().getShortClassName());
    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
        .setup().get();
  }

  private static void show(String name, Activity activity) throws IOException {
    System.out.println("-- " + name + " shows:");
    dump(activity.getWindow().getDecorView(), "  ");
    if (Device.dialog() != null) {
      System.out.println("  dialog:");
      dump(Device.dialog().getWindow().getDecorView(), "    ");
    }
    if (ShadowToast.getLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
    // Overwrites any earlier picture of the same name; mkdirs creates target/screens on first use.
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Device.draw makes the bitmap at least 1×1, so a view that was never laid out still gives a
      // file; PNG ignores the quality value.
      Device.draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("  picture: " + file);
  }

  private static void dump(View view, String indent) {
    // Skips invisible and gone views together with all their children.
    if (view.getVisibility() != View.VISIBLE) return;
    // Views without a positive id print no #name; the others show their resource entry name.
    String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text);
    if (view instanceof ViewGroup) {
      // Children print two spaces deeper per level, so the output mirrors the view tree.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
  }
}
