/*
 * Paints the spectrum and oscilloscope views onto white off-screen images and reads pixels back to
 * check what they draw. Each test sets ready to 0 before painting and expects it to be 1
 * afterwards. The spectrum must show seven black ticks below its axis and peak at the 1 kHz tick,
 * and an unfilled view must draw no bar. The oscilloscope trace must start near the vertical
 * middle while rising and span half the box.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ViewsTest
{
  @Test
  public void spectrumPeaksAtTheTickOfItsFrequencyAndDrawsNoBarForSilence()
  {
    FFT fft = new FFT();
    for (int i = 0; i < fft.nSamplesFFT; i++)
    {
      fft.FFT[i] = (float)Math.sin(2 * Math.PI * 1000 * i / 44100);
    }
    fft.ready = 0;
    BufferedImage image = canvas(380, 200);
    fft.paintComponent(image.createGraphics());

    assertEquals(1, fft.ready);
    int peakX = tallestBar(image)[0];
    // Ticks reach below the axis at y = 180: 50, 100, 500, 1k, 5k, 10k, 20k.
    List<Integer> ticks = new ArrayList<Integer>();
    for (int x = 0; x < image.getWidth(); x++)
    {
      // Row 184 lies below the axis at y = 180, so only tick marks are black there.
      if (is(image, x, 184, 0x000000))
      {
        ticks.add(x);
      }
    }
    assertEquals(7, ticks.size());
    // Index 3 of the ticks 50, 100, 500, 1k… is the 1k tick; the peak may miss it by up to three
    // pixels.
    assertTrue("peak at " + peakX + ", 1k tick at " + ticks.get(3), Math.abs(peakX - ticks.get(3)) <= 3);

    FFT silent = new FFT();
    image = canvas(380, 200);
    silent.paintComponent(image.createGraphics());
    assertEquals("a bar above the baseline at y = 179", 179, tallestBar(image)[1]);
  }

  @Test
  public void oscilloscopeStartsAtARisingZeroCrossingAndScalesToTheBox()
  {
    Oscilloscope oscilloscope = new Oscilloscope();
    // A cosine starts at its peak, so the trace must skip ahead to where it rises through zero.
    for (int i = 0; i < oscilloscope.oscSamples; i++)
    {
      // Amplitude 0.5 in a box 201 pixels tall with its middle at y = 100 should reach y = 50 at
      // the top and y = 150 at the bottom.
      oscilloscope.Oscilloscope[i] = (float)(0.5 * Math.cos(2 * Math.PI * 1000 * i / 44100));
    }
    oscilloscope.ready = 0;
    BufferedImage image = canvas(200, 201);
    oscilloscope.paintComponent(image.createGraphics());

    assertEquals(1, oscilloscope.ready);
    int top = 201;
    int bottom = -1;
    int startNearestMiddle = 201;
    for (int x = 0; x < image.getWidth(); x++)
    {
      for (int y = 0; y < image.getHeight(); y++)
      {
        if (is(image, x, y, 0x929292))
        {
          top = Math.min(top, y);
          bottom = Math.max(bottom, y);
          if (x == 0)
          {
            startNearestMiddle = Math.min(startNearestMiddle, Math.abs(y - 100));
          }
          // Screen y grows downward, so just after a rising zero crossing the trace lies at or
          // above the middle; the first six columns may sit at most two pixels below y = 100.
          assertTrue("trace at " + x + "," + y + " does not rise", x > 5 || y <= 102);
        }
      }
    }
    // The delta is a double, so this passes when the column-0 pixel nearest the middle is within 8
    // pixels of y = 100.
    assertEquals(0, startNearestMiddle, 8);
    assertEquals(50, top, 2);
    assertEquals(150, bottom, 2);
  }

  /** x and top y of the tallest bar above the baseline at y = 179; y stays 179 when there is none. */
  private static int[] tallestBar(BufferedImage image)
  {
    // The inner loop only looks above the best top found so far, so a later column replaces the
    // peak only when it is strictly higher; ties keep the leftmost column.
    int[] peak = {-1, 179};
    for (int x = 0; x < image.getWidth(); x++)
    {
      for (int y = 0; y < peak[1]; y++)
      {
        if (is(image, x, y, 0x888888))
        {
          peak = new int[] {x, y};
        }
      }
    }
    return peak;
  }

  private static BufferedImage canvas(int width, int height)
  {
    BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, width, height);
    return image;
  }

  private static boolean is(BufferedImage image, int x, int y, int rgb)
  {
    // getRGB also returns the alpha byte, which the mask drops so colours compare as 0xRRGGBB.
    return (image.getRGB(x, y) & 0xffffff) == rgb;
  }
}
