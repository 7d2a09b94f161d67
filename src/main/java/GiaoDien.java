/*
 * Keeps three off-screen images for a full-screen canvas: a title bar, a main area and a soft-key
 * bar. SetTextTitle and SetTextMenu store their text and redraw their bar image at once. Nothing
 * reaches the screen until paint copies the images top to bottom, which Display requests through
 * repaint. The main image sits just below the title bar, and the soft-key bar is pinned to the
 * bottom edge, so the three fill the height only while the main image keeps the size made in the
 * constructor.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base of every full-screen screen: a title bar, the main area and a soft-key bar, each drawn
 * into its own image. The two bars are one font line tall and the main area is the rest.
 */
public class GiaoDien extends Canvas
{
    VitCoMidlet midlet;

    /**
     * Static, so all screens share one font; its height sets the height of both bars.
     */
    static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Created once per screen; the gr_ fields draw into these images, never onto the display.
     */
    Image img_title, img_menu, img_main;
    Graphics gr_title, gr_menu, gr_main;

    /**
     * The screen to go back to.
     */
    Displayable GiaoDienNext;

    /**
     * Empty rather than null, so DrawTitle and DrawMenu can draw before any text is set.
     */
    String TextTitle = "";
    Image IconTitle;
    String TextLeft = "", TextCenter = "", TextRight = "";

    public GiaoDien(VitCoMidlet midlet)
    {
        this.midlet = midlet;
        // Set before any size is read, so the images below are sized for the full-screen canvas.
        setFullScreenMode(true);
        img_title = Image.createImage(getWidth(), font.getHeight());
        gr_title = img_title.getGraphics();
        img_menu = Image.createImage(getWidth(), font.getHeight());
        gr_menu = img_menu.getGraphics();
        // For example, a 208-pixel-high canvas with a 13-pixel font leaves 208 - 26 = 182 pixels
        // for the main area.
        img_main = Image.createImage(getWidth(), getHeight() - 2 * font.getHeight());
        gr_main = img_main.getGraphics();
    }

    public void SetNextGiaoDien(Displayable nextgiaodien)
    {
        GiaoDienNext = nextgiaodien;
    }

    static int getWidthString(String St, Font font)
    {
        return font.stringWidth(St);
    }

    void SetTextTitle(String text, Image icon)
    {
        TextTitle = text;
        IconTitle = icon;
        DrawTitle();
    }

    void SetTextMenu(String left, String center, String right)
    {
        TextLeft = left;
        TextCenter = center;
        TextRight = right;
        DrawMenu();
    }

    /**
     * Only swaps the reference and draws nothing. The new image appears at the next paint, placed
     * at the title's height whatever its size.
     */
    void SetMain(Image image)
    {
        img_main = image;
    }

    /**
     * Both bars share the lists' title blue, darkening downwards.
     */
    void DrawBar(Graphics gr, Image image)
    {
        for (int i = 0; i < image.getHeight(); i++)
        {
            // Integer division gives the gradient. Row 0 is (101,143,224), and with a 13-pixel bar
            // the last row, i = 12, is (101-48, 143-34, 224-24) = (53,109,200).
            gr.setColor(101 - 52 * i / image.getHeight(), 143 - 37 * i / image.getHeight(), 224 - 27 * i / image.getHeight());
            gr.drawLine(0, i, image.getWidth(), i);
        }
        // Leaves the font and white set on gr, so the caller's text is drawn right after the bar.
        gr.setFont(font);
        gr.setColor(255, 255, 255);
    }

    void DrawTitle()
    {
        DrawBar(gr_title, img_title);
        // Keeps a 2-pixel margin, centres the icon vertically and starts the text past the icon
        // plus a 2-pixel gap.
        int x = 2;
        if (IconTitle != null)
        {
            gr_title.drawImage(IconTitle, x, (img_title.getHeight() - IconTitle.getHeight()) / 2, 0);
            x += IconTitle.getWidth() + 2;
        }
        // Anchor 0 is read as TOP|LEFT, so y 0 puts the top of the text on the top of the bar.
        gr_title.drawString(TextTitle, x, 0, 0);
    }

    void DrawMenu()
    {
        DrawBar(gr_menu, img_menu);
        gr_menu.drawString(TextLeft, 2, 0, 0);
        // For a 176-wide bar and a 30-pixel string, the centre text starts at x 73 and the right
        // text at x 144, which keeps a 2-pixel right margin.
        gr_menu.drawString(TextCenter, (img_menu.getWidth() - getWidthString(TextCenter, font)) / 2, 0, 0);
        gr_menu.drawString(TextRight, img_menu.getWidth() - getWidthString(TextRight, font) - 2, 0, 0);
    }

    void DisplayTitle(Graphics g)
    {
        g.drawImage(img_title, 0, 0, 0);
    }

    void DisplayMain(Graphics g)
    {
        g.drawImage(img_main, 0, img_title.getHeight(), 0);
    }

    void DisplayMenu(Graphics g)
    {
        // Placed by the canvas height, so the bar stays on the bottom edge even when the main
        // image is another size.
        g.drawImage(img_menu, 0, getHeight() - img_menu.getHeight(), 0);
    }

    protected void paint(Graphics g)
    {
        // The soft-key bar is drawn last, so it stays on top if a taller main image overlaps it.
        DisplayTitle(g);
        DisplayMain(g);
        DisplayMenu(g);
    }

    void Display()
    {
        // Only schedules the repaint; paint runs later on the UI thread.
        repaint();
    }
}
