/*
 * Stand-in for a VST host, which loads the plugin through jVSTwRapper's native bridge. It does a
 * host's part and no more: it loads the plugin, opens its editor, plays a 16-bit stereo WAV file
 * through processReplacing at the file's own pace and writes what the outputs carry to another
 * WAV file.
 */
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import jvst.wrapper.gui.VSTPluginGUIRunner;

public class StandInHost
{
  static final int BLOCK_FRAMES = 512;


  public static void main(String[] args) throws Exception
  {
    if (args.length != 2)
    {
      System.err.println("usage: StandInHost IN.wav OUT.wav   (16-bit PCM stereo)");
      System.exit(2);
    }

    AudioInputStream in = AudioSystem.getAudioInputStream(new File(args[0]));
    AudioFormat format = in.getFormat();
    if (format.getEncoding() != AudioFormat.Encoding.PCM_SIGNED || format.getSampleSizeInBits() != 16
        || format.getChannels() != 2)
    {
      System.err.println(args[0] + " is not 16-bit PCM stereo: " + format);
      System.exit(1);
    }
    byte[] audio = in.readAllBytes();
    in.close();
    ByteOrder order = format.isBigEndian() ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
    ByteBuffer read = ByteBuffer.wrap(audio).order(order);
    ByteBuffer written = ByteBuffer.allocate(audio.length).order(order);
    int frames = audio.length / format.getFrameSize();
    long rate = (long)format.getSampleRate();

    SpectrumOscilloscope plugin = new SpectrumOscilloscope(0);
    System.out.println("Loaded effect " + plugin.getEffectName() + ", product " + plugin.getProductString()
        + ", vendor " + plugin.getVendorString() + ", category " + plugin.getPlugCategory());
    plugin.setSampleRate(format.getSampleRate());

    SpectrumOscilloscopeGUI editor = new SpectrumOscilloscopeGUI(new VSTPluginGUIRunner(), plugin);
    editor.setVisible(true);

    float[][] inputs = new float[plugin.getNumInputs()][BLOCK_FRAMES];
    float[][] outputs = new float[plugin.getNumOutputs()][BLOCK_FRAMES];
    for (int done = 0; done < frames; done += BLOCK_FRAMES)
    {
      int n = Math.min(BLOCK_FRAMES, frames - done);
      for (int i = 0; i < n; i++)
      {
        inputs[0][i] = read.getShort() / 32768f;
        inputs[1][i] = read.getShort() / 32768f;
      }
      plugin.processReplacing(inputs, outputs, n);
      for (int i = 0; i < n; i++)
      {
        written.putShort(toSample(outputs[0][i]));
        written.putShort(toSample(outputs[1][i]));
      }
      // At 44100 Hz, 512 frames give 11609977 ns, so the sleep is 11 ms plus 609977 ns.
      long nanos = n * 1000000000L / rate;
      // Sleeping for each block's length stands in for the audio clock that paces a real host;
      // processing time adds to it, so playback runs a little slower than real time.
      Thread.sleep(nanos / 1000000, (int)(nanos % 1000000));
    }

    AudioInputStream out = new AudioInputStream(new ByteArrayInputStream(written.array()), format, frames);
    AudioSystem.write(out, AudioFileFormat.Type.WAVE, new File(args[1]));
    editor.dispose();
  }

  static short toSample(float value)
  {
    return (short)Math.max(-32768, Math.min(32767, Math.round(value * 32768)));
  }
}
