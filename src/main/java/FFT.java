import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * Spectrum view. ready is a handshake with the audio thread: 1 lets processReplacing fill FFT[],
 * processReplacing sets 2 when it asks for a repaint, so the buffer holds still from then on,
 * run() clears it while painting, and paintComponent sets it back.
 */
public class FFT extends JComponent implements Runnable 
{ 
    public int ready = 1;
    public int nSamples = 0;
    public int nFFT = 0;
    public int nSamplesFFT = 8192;
    public float sampleRate = 44100;
    public float FFT[] = new float[32768];
    double samplePeak[] = new double[32768];
    double freq[] = {50,100,500,1000,5000,10000,20000};
    String label[] = {"50", "100", "500", "1k", "5k", "10k", "20k"};


    public void paintComponent(Graphics g)
    {
    Graphics2D g2d = (Graphics2D)g;
    int xp=0,yp=0,ip=0,i,i2,j,k,l,l1,l2,m,n,i1,nmax,nmin,dir;   
    double frequencyAmplitude = 0;
    double frequencyAmplitudedB = 0;
    double window=0, tx,ty,z,t1,t2,c1,c2,u1,u2,PI=3.14159265358979;
    double x[],y[];
    double df;    //frequency sampling  
    
    x = new double[nSamplesFFT];
    y = new double[nSamplesFFT];

    // Bin width: 44100 / 8192 gives about 5.38 Hz per bin.
    df = sampleRate / (double)nSamplesFFT;
    // Bin range to draw: with 5.38 Hz bins, nmax = round(3715.2 + 1) = 3716 and nmin = round(9.29)
    // = 9.
    nmax = (int)Math.round(20000 / df + 1);
    nmin = (int)Math.round(50 / df);
        
          
        g2d.setColor(Color.decode("#000000"));
        // Axis length is 100 * log10(3716), about 357 px.
        g2d.drawLine (0,180,xp=(int)(100*Math.log10(nmax)),180);
        g2d.drawLine (0,0,xp=(int)(100*Math.log10(nmax)),0);

        for (i=0;i<freq.length;i++)
        {
          // Ticks are offset from 50 Hz plus one, so 50 Hz lands at log10(1) = 0. This matches ip
          // starting at 1 for bin nmin.
          double f = ((freq[i] -50) / df + 1);
          xp = (int)(100*Math.log10(f));
          g2d.drawLine (xp,180,xp,187);
          g2d.drawString (label[i],xp,200); 
        }  

    //apply sine window ---------------------------------
    for (n=0;n<nSamplesFFT;n++)
    {
        // The sine window is zero at both ends, which reduces leakage from the buffer edges.
        window = Math.sin(PI*n/(nSamplesFFT-1.0));
        x[n] = window*FFT[n];
        y[n] = 0;   
    }

    /**************************************************************************************
     * This computes an in-place complex-to-complex FFT
     * x and y are the real and imaginary arrays of 2^m points.
     * dir =  1 gives forward transform
     * dir = -1 gives reverse transform
     *-------------------------------------------------------------------------------------
     **************************************************************************************/

        
        dir = 1; 
        // nSamplesFFT must be a power of two. Both the bit reversal and the stage count m (13 for
        // 8192) assume it.
        n = nSamplesFFT; 
        //Do the bit reversal
        i2 = n >> 1;
        j = 0;
        
        for (i=0;i<n-1;i++) 
        {
            // Swap only when i < j, so each pair is exchanged once.
            if (i < j) 
            {
                tx = x[i];
                ty = y[i];
                x[i] = x[j];
                y[i] = y[j];
                x[j] = tx;
                y[j] = ty;
            }
            k = i2;
        
            while (k <= j)
            {
                j -= k;
                k >>= 1;
            }
            j += k;
        }
        //  Compute the FFT 
        c1 = -1.0; 
        c2 = 0.0;
        l2 = 1;
        m = (int)(Math.round(Math.log(nSamplesFFT)/Math.log(2)));
        
        for (l=0;l<m;l++) 
        {
            l1 = l2;
            l2 <<= 1;
            u1 = 1.0; 
            u2 = 0.0;
            
            for (j=0;j<l1;j++) 
            {
                for (i=j;i<n;i+=l2) 
                {
                    i1 = i + l1;
                    t1 = u1 * x[i1] - u2 * y[i1];
                    t2 = u1 * y[i1] + u2 * x[i1];
                    x[i1] = x[i] - t1; 
                    y[i1] = y[i] - t2;
                    x[i] += t1;
                    y[i] += t2;
                }
            
                z =  u1 * c1 - u2 * c2;
                u2 = u1 * c2 + u2 * c1;
                u1 = z;
            }
    
            // Half-angle step: c1 and c2 become the cosine and sine of half the previous angle,
            // starting from pi. The sign of c2 selects the forward direction.
            c2 = Math.sqrt((1.0 - c1) / 2.0);
            
            if (dir == 1) c2 = -c2;
            c1 = Math.sqrt((1.0 + c1) / 2.0);
        }
    
         // Scaling for forward transform 
         if (dir == 1) 
         {
            ip = 1;
            g2d.setColor (Color.decode("#888888"));

            // Only bins nmin to nmax-1 are scaled and drawn; the rest of x and y is ignored.
            for (i=nmin;i<nmax;i++)
            { 
                // nur einen Teil darstellen
                x[i] /= n;
                y[i] /= n;
                frequencyAmplitude = x[i]*x[i]+y[i]*y[i];

                if (frequencyAmplitude != 0)
                {
                    frequencyAmplitudedB = 40 + 10*Math.log10(Math.sqrt(x[i]*x[i]+y[i]*y[i])); 
                }
                else 
                {
                    frequencyAmplitudedB = 0; 
                }
    
                //Befehl fuer langsames sinken der Balken (div. durch 1.5)
                samplePeak[i] = (samplePeak[i] + (0.5*frequencyAmplitudedB))/1.5; 

                // Levels below zero, meaning magnitudes under 1e-4, are clipped.
                if (samplePeak[i] < 0)
                { 
                    samplePeak[i] = 0;
                }
    
                //Logarithmische Darstellung auf der x-Achse   
                xp = (int)(100 * Math.log10(ip));   
                // 4.475 px per unit maps a level of 40 to y = 0, the top line.
                yp = (int)(179 - 4.475 * samplePeak[i]);  
   
                g2d.drawLine (xp,179,xp,yp);
                ip++;
            }
        }        
        // Lets processReplacing refill FFT[] for the next frame.
        ready=1;
   }

    public void run()
    {
        if(ready==2)
        {             
            ready=0;
            repaint();
        }
    }
 }
