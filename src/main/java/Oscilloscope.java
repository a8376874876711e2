/*
 * Draws a 5 ms stretch of the mono signal as a waveform that starts at a rising zero crossing. The
 * plugin fills the Oscilloscope array while ready is 1, then sets ready to 2 and queues run on the
 * Swing thread. run clears ready to 0 and asks for a repaint, and paintComponent sets ready back
 * to 1 so filling can resume.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class Oscilloscope extends JComponent implements Runnable 
{
    public int ready = 1;
    public int oscSamples = 2048;
    public float sampleRate = 44100;
    public float Oscilloscope[] = new float[32768];
 

    public void paintComponent(Graphics g)
    {
    Graphics2D g2d = (Graphics2D)g;
        
    int i = 0;
    int yp = 0;
    int ypm = 100; 
    int xpm = -1; 
    double xp = -1;
    double xpd = 0;
    double signal = 0;
    double trigger = 0;
    double nSamples5ms = 0;

    //Kasten fuer Oszilloskopdarstellung
    g2d.setColor (Color.decode("#000000"));
    g2d.drawLine (0,0,200,0);
    g2d.drawLine (0,100,200,100);
    g2d.drawLine (0,200,200,200);
        
    //linie fuer Zeitdarstellung
    g2d.setColor (Color.decode("#929292"));

    //berechnet den Pixelabstand pro Sample (200px = 5ms)  
    nSamples5ms = 0.005 * sampleRate;
    // At 44100 Hz a 5 ms window is 220.5 samples, so each triggered sample moves xp right by about
    // 0.907 px.
    xpd = 200 / (nSamples5ms);
    
    //Oszilloskopdarstellung  
        
        for (i=0;i<oscSamples;i++)
        {
            signal = Oscilloscope[i];
    
            // The trigger needs a negative sample followed by a positive one. Until then xp stays
            // at -1, so those samples are drawn at the left edge.
            if (signal < 0 && trigger == 0)
            {
                trigger = 1;
            }
            if (signal > 0 && trigger == 1)
            {
                trigger = 2;
            }
            if (trigger==2)
            {
                xp = xp + xpd;
            }
            
             // A sample of 1.0 maps to y=0, 0 maps to the midline at 100, and -1.0 maps to 200.
             yp = (int)(100 - (100*signal));
             g2d.drawLine (xpm,ypm,(int)xp,yp);
             ypm = yp;
             xpm = (int)xp;
            
             if(xpd>200){break;}   
         }           
    ready=1;
    }


    public void run()
    {
        if(ready!=2) return;
        ready=0;
        repaint();
    }    
}
