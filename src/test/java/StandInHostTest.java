/*
 * Writes half a second of a 16-bit stereo WAV file (a 440 Hz tone on the left, a 1 kHz tone on the
 * right) into a temporary folder, runs StandInHost on it, and checks that the output file has the
 * same format and exactly the same bytes.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StandInHostTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();


  @Test
  public void playsAFileThroughThePluginUnchanged() throws Exception
  {
    AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
    // 22050 frames at 44100 Hz is half a second; each frame takes 4 bytes, two 16-bit channels.
    int frames = 22050;
    ByteBuffer samples = ByteBuffer.allocate(frames * 4).order(ByteOrder.LITTLE_ENDIAN);
    for (int i = 0; i < frames; i++)
    {
      samples.putShort((short)(16000 * Math.sin(2 * Math.PI * 440 * i / 44100)));
      samples.putShort((short)(8000 * Math.sin(2 * Math.PI * 1000 * i / 44100)));
    }
    File in = folder.newFile("in.wav");
    File out = new File(folder.getRoot(), "out.wav");
    AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(samples.array()), format, frames),
        AudioFileFormat.Type.WAVE, in);

    StandInHost.main(new String[] {in.getPath(), out.getPath()});

    AudioInputStream played = AudioSystem.getAudioInputStream(out);
    assertTrue(format.matches(played.getFormat()));
    // Bytes can match exactly because a sample s becomes s / 32768f and toSample rounds s back,
    // e.g. 16000 → 0.48828125 → 16000.
    assertArrayEquals(samples.array(), played.readAllBytes());
  }
}
