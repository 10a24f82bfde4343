package com.garreza.mediasdk.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaFileAudioPlayerHelperTest {
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener =
            (track, data, format) -> played.write(data, 0, data.length);

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
    }

    @Test
    public void framesWaitForPlayingStateThenFollowTheSilencePrefill() {
        ShadowAudioTrack.addAudioDataListener(listener);
        MediaFileAudioPlayerHelper helper = new MediaFileAudioPlayerHelper();
        assertEquals(-1, helper.start());
        assertEquals(125, helper.inputAudioData(new byte[320], 320));

        assertEquals(0, helper.create(RuntimeEnvironment.getApplication()));
        assertEquals(0, helper.start());
        assertTrue(helper.isPlaying());

        byte[] first = filled((byte) 1);
        byte[] second = filled((byte) 2);
        // The play state is not polled yet, so the frame is kept back.
        assertEquals(0, helper.inputAudioData(first, first.length));
        assertEquals(0, played.size());

        ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        helper.updatePlayState();
        assertEquals(0, helper.inputAudioData(second, second.length));

        // 50 ms of silence (5 x 320 bytes), then the kept frame, then the new one.
        byte[] out = played.toByteArray();
        assertEquals(5 * 320 + 2 * 320, out.length);
        assertEquals(0, out[5 * 320 - 1]);
        assertEquals(1, out[5 * 320]);
        assertEquals(2, out[out.length - 1]);

        helper.stop();
        assertFalse(helper.isPlaying());
        assertEquals(125, helper.inputAudioData(second, second.length));
    }

    private static byte[] filled(byte value) {
        byte[] frame = new byte[320];
        java.util.Arrays.fill(frame, value);
        return frame;
    }
}
