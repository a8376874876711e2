/*
 * An editor window that builds the spectrum and oscilloscope views and registers itself with the
 * plugin so that processReplacing can write into them. The constructor sizes the window and then
 * calls init. init stores this object in the plugin's gui field and adds the panel built by
 * CreateComponents.
 */
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jvst.wrapper.VSTPluginAdapter;
import jvst.wrapper.VSTPluginGUIAdapter;
import jvst.wrapper.gui.VSTPluginGUIRunner;

public class SpectrumOscilloscopeGUI extends VSTPluginGUIAdapter
{
  private VSTPluginAdapter pPlugin; 
  /**
   * The audio code reads these public fields directly. They stay null until CreateComponents runs,
   * and the audio code checks them before use.
   */
  public Oscilloscope Oscilloscope1;
  public FFT FFT1; 


  public Component CreateComponents() 
  {
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.PAGE_AXIS));
    
    JPanel labelPanel = new JPanel();
    JPanel fftPanel = new JPanel();    
    JPanel oscPanel = new JPanel();
   
    mainPanel.add(labelPanel);    
    mainPanel.add(fftPanel);
    mainPanel.add(oscPanel);
    
    FFT1 = new FFT();    
    Oscilloscope1 = new Oscilloscope();

    FFT1.setPreferredSize(new Dimension(380,200));
    // The height of 201 makes the scope's bottom line at y=200 fall inside the component.
    Oscilloscope1.setPreferredSize(new Dimension(200,201));

    JLabel FFTLabel = new JLabel("Spectrum Analyzer [50Hz - 20kHz]");
    JLabel OscilloscopeLabel = new JLabel( "<html>Oscilloscope<br>[5ms]</html>");
    
    labelPanel.add(FFTLabel);    
    fftPanel.add(FFT1);
    oscPanel.add(OscilloscopeLabel);
    oscPanel.add(Oscilloscope1);

    return mainPanel;
  }


  public SpectrumOscilloscopeGUI(VSTPluginGUIRunner r, VSTPluginAdapter plug)
  throws Exception
  {
    super(r, plug);
    log("SpectrumAnalyzer/Oscilloscope <init>");

    setTitle("Spectrum Analyzer/Oscilloscope v0.6 / www.vendor.example");

    setSize(400, 480);
    setResizable(false);

    pPlugin=plug;
    // init runs after super so that the inherited plugin reference it casts is already available.
    init();
  }




  public void init()
  {    
    ((SpectrumOscilloscope)plugin).gui = this;

    Component contents = CreateComponents ();
    getContentPane ().add (contents,"Center");
  }
}
