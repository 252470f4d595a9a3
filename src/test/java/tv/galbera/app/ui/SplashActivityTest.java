/*
 * Runs SplashActivity against a local MockWebServer whose address reaches the app through a system
 * property. It checks each startup outcome: the offline alert, the update alert, the empty-stream
 * error, failures shown as toasts, and the normal case that saves settings and starts
 * MainActivity. Responses are queued before each open. awaitNext runs until the next visible
 * outcome, press clicks a dialog button and waits again, and request counts show how many fetches
 * each path made.
 */
package tv.galbera.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.io.IOException;
import java.net.InetAddress;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import tv.galbera.app.Device;
import tv.galbera.app.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  private static final String STREAM = "https://cdn.example/live/stream.m3u8";
  /**
   * JUnit builds a new test instance per test, so each test gets a fresh server and request count.
   */
  private final MockWebServer server = new MockWebServer();

  @Before
  public void serve() throws IOException {
    // Port 0 lets the system pick a free port; the property is set before any activity is built.
    server.start(InetAddress.getByName("127.0.0.1"), 0);
    System.setProperty("tv.galbera.app.cdn", server.url("/cdn/").toString());
  }

  @After
  public void shutdown() throws IOException {
    server.shutdown();
  }

  private void enqueue(String stream, String version) {
    // Only stream and version vary. The youtube address is set so the normal case can check that
    // saved settings reach MainActivity.
    server.enqueue(new MockResponse().setBody("{\"stream\":\"" + stream + "\",\"version\":\"" + version
        + "\",\"name\":\"tv.galbera.app\",\"facebook\":\"\",\"telegram\":\"\",\"youtube\":\"https://youtube.example/galbera\","
        + "\"instagram\":\"\",\"phone\":\"\"}"));
  }

  private static SplashActivity open() throws InterruptedException {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    awaitNext(splash);
    return splash;
  }

  /** Runs until the splash starts an activity, shows a dialog or a new toast. */
  private static void awaitNext(SplashActivity splash) throws InterruptedException {
    // The toast count is taken as a baseline, so a toast left from an earlier open does not end
    // the wait.
    int toasts = ShadowToast.shownToastCount();
    Device.run(splash, () -> shadowOf(splash).peekNextStartedActivity() != null || Device.dialog() != null
        || ShadowToast.shownToastCount() > toasts);
  }

  private static String alertMessage() {
    return ((TextView) Device.dialog().findViewById(android.R.id.message)).getText().toString();
  }

  private static void press(int button, SplashActivity splash) throws InterruptedException {
    ((AlertDialog) Device.dialog()).getButton(button).performClick();
    // Idling first runs the work the click posted, so the dismissed dialog is no longer showing
    // when awaitNext looks for the next outcome.
    shadowOf(Looper.getMainLooper()).idle();
    awaitNext(splash);
  }

  private static void assertMainStarted(SplashActivity splash) {
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void fetchesAndSavesTheSettingsThenStartsMain() throws Exception {
    enqueue(STREAM, "1.3");
    SplashActivity splash = open();
    // The path shows that the app appends channel-app.json to the configured /cdn/ base.
    assertEquals("/cdn/channel-app.json", server.takeRequest().getPath());
    // peek leaves the intent queued, so assertMainStarted can still take it.
    Intent next = shadowOf(splash).peekNextStartedActivity();
    assertMainStarted(splash);

    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // A listener on youtube shows the screen has read its settings; the click then proves the
    // fetched address was saved and read back.
    Device.run(main, () -> main.findViewById(R.id.youtube).hasOnClickListeners());
    main.findViewById(R.id.youtube).performClick();
    assertEquals("https://youtube.example/galbera", shadowOf(main).getNextStartedActivity().getDataString());
  }

  @Test
  public void offlineAlertQuitsOrTriesAgain() throws Exception {
    ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    NetworkInfo online = connectivity.getActiveNetworkInfo();
    // A null active network counts as offline. The previous value is kept to bring the network
    // back for the retry.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    SplashActivity quitting = open();
    assertEquals("Unable to connect", alertMessage());
    press(DialogInterface.BUTTON_NEGATIVE, quitting);
    assertTrue(quitting.isFinishing());
    // No request was made, so the connectivity check comes before any fetch.
    assertEquals(0, server.getRequestCount());

    // This second open is still offline and shows the alert again. Connectivity and a response are
    // restored before retry is pressed.
    SplashActivity retrying = open();
    shadowOf(connectivity).setActiveNetworkInfo(online);
    enqueue(STREAM, "1.3");
    press(DialogInterface.BUTTON_POSITIVE, retrying);
    assertMainStarted(retrying);
  }

  @Test
  public void newerVersionOffersTheUpdateOrGoesOn() throws Exception {
    // Version 1.4, above the 1.3 the other tests serve, brings up the update alert.
    enqueue(STREAM, "1.4");
    SplashActivity updating = open();
    assertEquals("You need to update", alertMessage());
    press(DialogInterface.BUTTON_POSITIVE, updating);
    // Positive opens the store page for tv.galbera.app.
    assertEquals("market://details?id=tv.galbera.app", shadowOf(updating).getNextStartedActivity().getDataString());

    enqueue(STREAM, "1.4");
    SplashActivity ignoring = open();
    press(DialogInterface.BUTTON_NEGATIVE, ignoring);
    assertMainStarted(ignoring);
  }

  @Test
  public void emptyStreamFetchesAgainOnTheFirstRunAndGoesOnLater() throws Exception {
    // An empty stream on the first run gives the error alert. Retry fetches again, making 2
    // requests, and the good second response lets main start.
    enqueue("", "1.3");
    SplashActivity first = open();
    assertEquals("An error occurred while contacting the server", alertMessage());
    enqueue(STREAM, "1.3");
    press(DialogInterface.BUTTON_POSITIVE, first);
    assertEquals(2, server.getRequestCount());
    assertMainStarted(first);

    // Settings saved in the first part are now present, so retry after an empty stream goes on to
    // main: 3 requests in all, one for this open and no further fetch.
    enqueue("", "1.3");
    SplashActivity later = open();
    assertEquals("An error occurred while contacting the server", alertMessage());
    press(DialogInterface.BUTTON_POSITIVE, later);
    assertEquals(3, server.getRequestCount());
    assertMainStarted(later);
  }

  @Test
  public void failedFetchOrBadVersionShowsTheErrorAsAToast() throws Exception {
    // A 500 ends on a toast with the failure's message and starts nothing.
    server.enqueue(new MockResponse().setResponseCode(500));
    SplashActivity failed = open();
    assertEquals("HTTP 500 Server Error", ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(failed).getNextStartedActivity());

    // A version that is not a number fails numeric parsing, and the parser's message becomes the
    // toast.
    enqueue(STREAM, "next");
    open();
    assertEquals("For input string: \"next\"", ShadowToast.getTextOfLatestToast());
  }
}
