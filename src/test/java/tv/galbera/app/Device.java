package tv.galbera.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/**
 * What the device does that Robolectric leaves out, for the tests and the start command: it draws
 * the screen as the clock runs (MotionLayout moves on each frame it draws), and it decodes the
 * stand-in stream's MP3 with Robolectric's shadow codec.
 */
public final class Device {
  private Device() {}

  /** Runs the main looper and clock for up to 20 s, drawing a frame every 50 ms, until done. */
  public static void run(Activity activity, BooleanSupplier done) throws InterruptedException {
    // 400 rounds of 50 ms give at most 20 s of looper clock time.
    for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      draw(activity.getWindow().getDecorView());
      // idleFor moves only the looper's clock. The real sleep gives background threads (network,
      // decoder) time to post their results.
      Thread.sleep(10);
    }
  }

  public static Bitmap draw(View root) {
    // A view not yet laid out has width or height 0, and createBitmap rejects 0, so each side is
    // at least 1.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    return bitmap;
  }

  /** The dialog on screen, or null. */
  public static Dialog dialog() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // getLatestDialog still returns a dialog after it is dismissed.
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  public static void registerMp3Decoder() {
    MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 16000, 1);
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.mp3.decoder")
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build())
        .build());
    // Input and output buffers are 8192 bytes each, and the codec copies its input to its output
    // unchanged.
    ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG,
        new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
  }
}
