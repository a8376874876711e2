import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import jvst.wrapper.VSTPluginAdapter;
import jvst.wrapper.gui.VSTPluginGUIRunner;

import org.junit.Test;

public class SpectrumOscilloscopeTest
{
  private final SpectrumOscilloscope plugin = new SpectrumOscilloscope(0);


  @Test
  public void answersYesToItsThreeFeaturesOnly()
  {
    assertEquals(VSTPluginAdapter.CANDO_YES, plugin.canDo("1in1out"));
    assertEquals(VSTPluginAdapter.CANDO_YES, plugin.canDo("plugAsChannelInsert"));
    assertEquals(VSTPluginAdapter.CANDO_YES, plugin.canDo("plugAsSend"));
    assertEquals(VSTPluginAdapter.CANDO_NO, plugin.canDo("receiveVstMidiEvent"));
  }

  @Test
  public void string2ParameterAcceptsNullAndNumbersOnly()
  {
    assertTrue(plugin.string2Parameter(0, null));
    assertTrue(plugin.string2Parameter(0, "0.5"));
    assertFalse(plugin.string2Parameter(0, "abc"));
  }

  @Test
  public void openEditorIsFedBothViewsAtTheHostsRate() throws Exception
  {
    plugin.setSampleRate(48000);
    SpectrumOscilloscopeGUI editor = new SpectrumOscilloscopeGUI(new VSTPluginGUIRunner(), plugin);
    try
    {
      assertSame(editor, plugin.gui);

      // The event queue is held up while both blocks are processed, so no view has been told
      // to repaint yet: the frames asked for after the first block must hold still all the same.
      SwingUtilities.invokeAndWait(() -> { process(0.25f, 0.5f); process(-0.5f, -0.5f); });
      assertFilled(editor.FFT1.FFT, editor.FFT1.nSamplesFFT, 0.75f);
      assertFilled(editor.Oscilloscope1.Oscilloscope, 2048, 0.375f);
      assertEquals(48000f, editor.FFT1.sampleRate, 0f);
      assertEquals(48000f, editor.Oscilloscope1.sampleRate, 0f);

      // While the spectrum is being painted its buffer holds still.
      editor.FFT1.ready = 0;
      process(-0.5f, -0.5f);
      assertFilled(editor.FFT1.FFT, editor.FFT1.nSamplesFFT, 0.75f);
    }
    finally
    {
      editor.dispose();
    }
  }

  /** Processes a quarter second at 48 kHz of constant levels. */
  private void process(float left, float right)
  {
    float[][] inputs = {new float[12000], new float[12000]};
    Arrays.fill(inputs[0], left);
    Arrays.fill(inputs[1], right);
    plugin.processReplacing(inputs, new float[2][12000], 12000);
  }

  private static void assertFilled(float[] buffer, int count, float value)
  {
    for (int i = 0; i < count; i++)
    {
      assertEquals(value, buffer[i], 0f);
    }
  }
}
