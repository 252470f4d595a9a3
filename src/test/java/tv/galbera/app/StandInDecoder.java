package tv.galbera.app;

import android.media.MediaFormat;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** Robolectric has no media decoders: registers its shadow codec for the stand-in stream's MP3. */
final class StandInDecoder {
  static void registerMp3() {
    MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_MPEG, 16000, 1);
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.mp3.decoder")
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build())
        .build());
    ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG,
        new ShadowMediaCodec.CodecConfig(8192, 8192, (in, out) -> out.put(in)));
  }
}
