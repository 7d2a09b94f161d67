/*
 * Shows a full-screen busy animation while a ViewFile loads. The constructor loads eight frames
 * and starts two threads, ThrLoadFile and ThrLoadFile1, each given this canvas. Each paint draws
 * the current frame centred over a white square and then steps to the next frame, so the animation
 * advances only as often as repaints happen.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Loading extends Canvas
{
    Image image1;
    Image image2;
    Image image3;
    Image image4;
    Image image5;
    Image image6;
    Image image7;
    Image image8;
    Image image;
    public ViewFile viewfile;
    public boolean Stop = false;
    public int Index = 0;

    public Loading(ViewFile viewfile)
    {
        this.viewfile = viewfile;
        setFullScreenMode(true);
        try
        {
            image1 = Image.createImage("/Images/Loading/1.png");
            image2 = Image.createImage("/Images/Loading/2.png");
            image3 = Image.createImage("/Images/Loading/3.png");
            image4 = Image.createImage("/Images/Loading/4.png");
            image5 = Image.createImage("/Images/Loading/5.png");
            image6 = Image.createImage("/Images/Loading/6.png");
            image7 = Image.createImage("/Images/Loading/7.png");
            image8 = Image.createImage("/Images/Loading/8.png");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        // The animation starts on the first frame; paint compares images by reference to choose
        // the next one.
        image = image1;
        Start();
    }

    public void Start()
    {
        Thread th1 = new Thread(new ThrLoadFile(this));
        Thread th2 = new Thread(new ThrLoadFile1(this));
        th1.start();
        th2.start();
    }

    protected void paint(Graphics gr_main)
    {
         gr_main.setColor(255,255,255);
         // Fills a 20 by 20 white square centred on the screen so the previous frame does not show
         // through.
         gr_main.fillRect(getWidth()/2-10,getHeight()/2-10,20,20);
         gr_main.drawImage(image, getWidth() / 2 - 8, getHeight() / 2 -8, Graphics.LEFT | Graphics.TOP);
        // Steps through frames 1 to 8 and wraps from 8 back to 1.
        if (image == image1)
        {
            image = image2;
        }
        else if (image == image2)
        {
            image = image3;
        }
        else if (image == image3)
        {
            image = image4;
        }
        else if (image == image4)
        {
            image = image5;
        }
        else if (image == image5)
        {
            image = image6;
        }
        else if (image == image6)
        {
            image = image7;
        }
        else if (image == image7)
        {
            image = image8;
        }
        else if (image == image8)
        {
            image = image1;
        }


    }
}
