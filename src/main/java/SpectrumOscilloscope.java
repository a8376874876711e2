/*
 * A stereo pass-through effect that copies its input to its output unchanged and, when the editor
 * is open, feeds the mixed signal to its two displays. For each sample, processReplacing writes
 * L+R into the spectrum buffer and (L+R)/2 into the oscilloscope buffer, but only while that
 * view's ready flag is 1. Each display has its own time counter, which grows by 1/sampleRate per
 * sample. Once both the time and the sample count pass their thresholds, the view gets the current
 * rate, ready=2 and a queued run call, and the counters reset. Parameters and programs are empty
 * stubs.
 */
import javax.swing.SwingUtilities;

import jvst.wrapper.VSTPluginAdapter;

public class SpectrumOscilloscope extends VSTPluginAdapter
{
/**
 * This default is used until the host calls setSampleRate. The value is copied into each view
 * whenever that view is refreshed.
 */
private float sampleRate = 44100;

/**
 * timeBase holds the seconds since the last spectrum refresh and count1 is the next write index
 * into the spectrum buffer. timeBase2 and count2 do the same for the oscilloscope.
 */
double timeBase = 0;
double timeBase2;
int count1 = 0;
int count2 = 0;

/**
 * init in SpectrumOscilloscopeGUI sets this field. It is null until then, which is why every tap
 * checks it.
 */
SpectrumOscilloscopeGUI gui = null;  



  public SpectrumOscilloscope (long wrapper)
  {
    super (wrapper);

    setNumInputs (2);
    setNumOutputs (2);
    canProcessReplacing(true);
    setUniqueID(1780399208);

    log ("Constructor SpectrumOscilloscope() INVOKED!");
  }



  public int canDo(String feature)
  {
    // Any feature not matched below keeps CANDO_NO.
    int ret = CANDO_NO;

    if (feature.equals("1in1out"))
    ret = CANDO_YES;
    
    if (feature.equals ("plugAsChannelInsert"))
    ret=CANDO_YES;
    
    if (feature.equals("plugAsSend"))
    ret=CANDO_YES;

    log ("canDo: " + feature + " = " + ret);
    return ret;
  }
    
    
  public String getProductString()
  {
        return "SpectrumOscilloscope";
  }
    
  public String getVendorString()
  {
        return "http://www.vendor.example";
  }

  public String getEffectName()
  {
    return "SpectrumOscilloscope";
  }
        
  public void setSampleRate(float sampleRate)
  {
    this.sampleRate = sampleRate;
  }
    
  public boolean setBypass(boolean value)
  {
  return false;
  }
    
  public int getNumParams ()
  {
    return 0;
  }
    
  public int getNumPrograms()
  {
    return 0;
  }
   
  public float getParameter (int index)
  {
    return 0.0f;
  }

  public void setParameter (int index, float value)
  {

  }

  public boolean string2Parameter (int index, String value)
  {
    // A null value returns true without setting anything. Text that Float.parseFloat rejects
    // throws, and the catch turns that into false.
    try
    {
            if (value != null) setParameter (index, Float.parseFloat (value));
            return true;
    }
    catch (Exception e)
    {

        return false;
    }
  }

  public String getParameterDisplay (int index)
  {
    return "0.0";
  }

  public String getParameterLabel (int index)
  {
    return "";
  }

  public String getParameterName (int index)
  {
    return "param: " + index;
  }


  public int getProgram()
  {
    return 0;
  }

  public void setProgram(int index)
  {

  }

  public String getProgramName()
  {
    return "program ";
  }

  public void setProgramName (String name)
  {

  }

  public String getProgramNameIndexed(int category, int index)
  {
    return "Program:" + category + ", " + index;
  }
   
  public int getPlugCategory()
  {
    log ("getPlugCategory");
    return 1;
  }
        
  public void processReplacing
  (float[][] inputs, float[][] outputs, int sampleFrames)
  {
    float[] inBuffer1 = inputs[0];
    float[] inBuffer2 = inputs[1];
    float[] outBuffer1 = outputs[0];
    float[] outBuffer2 = outputs[1];
    
    int i=0;
            
    for(i=0;i<sampleFrames;i++)
    {
        outBuffer1[i]=inBuffer1[i];
        outBuffer2[i]=inBuffer2[i];

        //Oscilloscope and Spectrum Analyzer Data 
        if (gui!=null && gui.FFT1 != null && (gui.FFT1.ready == 1) && (count1<8196))
        {
            // The two channels are summed, not averaged. Writes stop once count1 reaches 8196, and
            // the view transforms only its first nSamplesFFT (8192) entries.
            gui.FFT1.FFT[count1]=inBuffer1[i]+inBuffer2[i];
            count1++;
        }

        // At 44100 Hz, 0.2 s is 8820 samples, so the time limit is normally reached after the
        // buffer is already full.
        timeBase += (1/sampleRate);

        // Repaints the spectrum at most every 0.2 s, and only after more than 8194 samples.
        if ((timeBase > 0.2) && (count1>8194))
        {
            if(gui!=null && gui.FFT1 != null)
            { 
                gui.FFT1.sampleRate=sampleRate;
                // Setting 2 stops further writes, so the buffer stays fixed until paintComponent
                // sets ready back to 1.
                gui.FFT1.ready=2;
                SwingUtilities.invokeLater(gui.FFT1);
            }
            timeBase = 0;
            count1 = 0; 
        }
                        
        if (gui!=null && gui.Oscilloscope1 != null && (gui.Oscilloscope1.ready == 1) && (count2<2050))
        {
            // Averaging keeps the sample within ±1 when both inputs are, which is the range the
            // scope's vertical scale fits in its box.
            gui.Oscilloscope1.Oscilloscope[count2]=(inBuffer1[i]+inBuffer2[i])/2;
            count2++;
        }
        
        // At 44100 Hz, 0.05 s is 2205 samples, and count2 must also pass 2048 of its 2050-sample
        // limit.
        timeBase2 += (1/sampleRate);
        
        //ruft jede 50ms die Oszilloskopdarstellungen neu auf
        if ((timeBase2 > 0.05) && (count2>2048))
        {
            if(gui!=null && gui.Oscilloscope1 != null)
            { 
                gui.Oscilloscope1.sampleRate=sampleRate;
                gui.Oscilloscope1.ready=2;
                SwingUtilities.invokeLater(gui.Oscilloscope1);
            }
            
            timeBase2 = 0;
            count2 = 0; 
        }
    }   
  }
}
