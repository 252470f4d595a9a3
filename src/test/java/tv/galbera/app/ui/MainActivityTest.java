/*
 * Opens MainActivity on settings written straight into the app's data store and checks what each
 * link, phone and logo click starts. openWithSettings is shared with PlayerActivityTest. click
 * returns the started intent's action and data, or null when nothing started. The Telegram test
 * installs a package to change the link's form. The last test makes Robolectric refuse starts that
 * no app handles, to reach the toast.
 */
package tv.galbera.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import tv.galbera.app.Application;
import tv.galbera.app.Device;
import tv.galbera.app.R;
import tv.galbera.app.data.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /** Saves settings as the splash screen does, then opens the main screen once it has read them. */
  static MainActivity openWithSettings(String stream) throws InterruptedException {
    Application app = (Application) RuntimeEnvironment.getApplication();
    // The arguments run stream, version, name, facebook, telegram, youtube, instagram, phone, as
    // the asserted links below show.
    UserPreferences settings = new UserPreferences(stream, "1.3", "tv.galbera.app", "https://facebook.example/galbera",
        "https://t.me/galbera_tv", "https://youtube.example/galbera", "https://instagram.example/galbera", "+100200300");
    // From Java, runBlocking takes a lambda that passes the continuation to the suspend save, so
    // the settings are stored before the activity is built.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app.dataStore.saveToDataStore(settings, continuation));
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Device.run gives up at its limit without failing, so a screen that never gets ready fails at
    // a later assertion.
    Device.run(main, () -> main.findViewById(R.id.play).hasOnClickListeners());
    return main;
  }

  private static String click(MainActivity main, int id) {
    main.findViewById(id).performClick();
    Intent started = shadowOf(main).getNextStartedActivity();
    // getNextStartedActivity removes the intent it returns, so consecutive clicks don't see each
    // other's. The data string is, for example, tel:+100200300 for the phone.
    return started == null ? null : started.getAction() + " " + started.getDataString();
  }

  @Test
  public void linksOpenTheSavedAddresses() throws Exception {
    MainActivity main = openWithSettings("https://cdn.example/live/stream.m3u8");
    assertEquals("android.intent.action.VIEW https://youtube.example/galbera", click(main, R.id.youtube));
    assertEquals("android.intent.action.VIEW https://instagram.example/galbera", click(main, R.id.instagram));
    assertEquals("android.intent.action.VIEW https://facebook.example/galbera", click(main, R.id.facebook));
    assertEquals("android.intent.action.DIAL tel:+100200300", click(main, R.id.tell));
    // The site and the logo open a fixed address that none of the saved settings supplies.
    assertEquals("android.intent.action.VIEW https://media-channel.example", click(main, R.id.site));
    assertEquals("android.intent.action.VIEW https://media-channel.example", click(main, R.id.logo));
  }

  @Test
  public void telegramOpensTheAppWhenInstalledElseTheAddress() throws Exception {
    MainActivity main = openWithSettings("https://cdn.example/live/stream.m3u8");
    assertEquals("android.intent.action.VIEW https://t.me/galbera_tv", click(main, R.id.telegram));
    PackageInfo telegram = new PackageInfo();
    telegram.packageName = "org.thunderdog.challegram";
    shadowOf(main.getPackageManager()).installPackage(telegram);
    assertEquals("android.intent.action.VIEW tg://resolve?domain=galbera_tv", click(main, R.id.telegram));
  }

  @Test
  public void linkOrCallWithNoAppToOpenItShowsAToast() throws Exception {
    MainActivity main = openWithSettings("https://cdn.example/live/stream.m3u8");
    // With activity checking on, a start that no installed app handles throws instead of being
    // recorded, and the activity answers with a toast.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    assertEquals(null, click(main, R.id.youtube));
    assertEquals(null, click(main, R.id.telegram));
    assertEquals(null, click(main, R.id.tell));
    // No toast was shown before these three clicks, so the count is exactly one per click.
    assertEquals(3, ShadowToast.shownToastCount());
    assertEquals("برنامه برای نمایش پیدا نشد!", ShadowToast.getTextOfLatestToast());
  }
}
