/*
 * Shows the reading-history screen. It loads the "@HISTORY" record store into a list, reverses
 * that list for display, gives each entry the history icon, and handles keys for moving, opening,
 * deleting and leaving. Opening an entry passes its URL and text to a ViewFile, shown behind a
 * Loading screen, with this screen set as the one ViewFile returns to. Each deletion rewrites the
 * store at once through SaveHistory, which undoes the display reversal so the stored order does
 * not change.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class History extends GiaoDien
{
    /**
     * Built in LoadHistory and used by SaveHistory, Delete and keyPressed; its Items hold ItemMenu
     * entries that carry text and URL.
     */
    VitCoList List;
    public History(VitCoMidlet midlet)
    {
        super(midlet);
        LoadHistory();
    }

    void LoadHistory()
    {
        DocGhiRecord RS_History=new DocGhiRecord("@HISTORY");
        Image img_history=null;
        try
        {
            img_history=Image.createImage("/Images/Toolbar/History.png");
        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        List=RS_History.getListRecord(this);
        // Reverses Items in place by swapping mirrored pairs. With 5 items the loop runs for i=0
        // and i=1, swapping 0 with 4 and 1 with 3, and leaves the middle item where it is.
        for (int i = 0; i < List.Items.size()/2; i++)
        {
            Object Tg = List.Items.elementAt(i);
            List.Items.setElementAt(List.Items.elementAt(List.Items.size() - i - 1), i);
            List.Items.setElementAt(Tg, List.Items.size() - i - 1);
        }
        for(int i=0;i<List.Items.size();i++)
        {
            ((ItemMenu)List.Items.elementAt(i)).image=img_history;
        }

        List.DrawMenu();
        SetMain(List.img_menu);
        SetTextTitle("Sách Đã Đọc",null);
        SetTextMenu("Xóa", "Mở", "»");
        Display();

    }
    void SaveHistory()
    {
        Vector vector = new Vector();
        // Walks from the end so the saved pairs come out in stored order, undoing the reversal
        // made in LoadHistory. Each item adds its text and then its URL.
        for (int i = List.Items.size() - 1; i >= 0; i--)
        {
            ItemMenu item = (ItemMenu) List.Items.elementAt(i);
            vector.addElement(item.text);
            vector.addElement(item.URL);

        }
        DocGhiRecord RS_HISTORY = new DocGhiRecord("@HISTORY");
        RS_HISTORY.WriteRecord(vector, 1);
    }
    void Delete()
    {
        try
        {
            // Removes, redraws and then saves, so the store matches what is drawn.
            List.RemoveElement(List.index);
            List.DrawMenu();
            SaveHistory();
        } catch (Exception ex)
        {
        }
    }
    protected void keyPressed(int keyCode)
    {
        // Each digit key is paired with a negative device key code.
        if ((keyCode == -1) || (keyCode == KEY_NUM2))
        {
            List.UpMenu();
            Display();
        }
        else if (keyCode == -2 || (keyCode == KEY_NUM8))
        {
            List.DownMenu();
            Display();
        }
        else if ((keyCode == -3) || (keyCode == KEY_NUM4))
        {
            Display();
        }
        else if ((keyCode == -4) || (keyCode == KEY_NUM6))
        {
            Display();
        }
        else if ((keyCode == -5) || (keyCode == KEY_NUM5))
        {
            // Nothing opens when the list is empty.
            if (List.Items.size() > 0)
            {
                ViewFile vf = new ViewFile(midlet, List.getCurrentItem().URL, List.getCurrentItem().text);
                vf.SetNextGiaoDien(this);
                Display.getDisplay(midlet).setCurrent(new Loading(vf));
            }
        }
        else if(keyCode==-6)
        {
            Delete();
            Display();
        }
        else if (keyCode == -7)
        {
            System.gc();
            // Deletions are saved as they are made; saving here would put back the order from
            // before a book was opened from this list.
            // Without a next screen set, a new main screen is built.
            if (GiaoDienNext != null)
            {
                Display.getDisplay(midlet).setCurrent(GiaoDienNext);
            }
            else
            {
                Display.getDisplay(midlet).setCurrent(new GiaoDienChinh(midlet));
            }
        }
    }

}
