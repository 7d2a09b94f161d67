/*
 * Shows the books saved in one named record store, stored as title and URL pairs, with a two-entry
 * popup for removing the selected book or adding one. Keys go to the list while List.Visited is
 * true, or to the popup while it is shown, and the soft key -6 toggles between them. Selecting a
 * book opens it in a ViewFile behind a Loading screen. Choosing add shows the shared file browser
 * after passing this screen to SetAdd. Each add and each non-empty remove rewrites the whole store
 * through SaveRecord, and leaving with -7 saves once more.
 */
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ManagerRecord extends GiaoDien
{
    VitCoList List;
    VitCoList List_Menu;
    String Name;
    Image img_file;

    public ManagerRecord(VitCoMidlet midlet, String Name, Image img_file)
    {
        super(midlet);
        this.img_file = img_file;
        this.Name = Name;
        try
        {
            DocGhiRecord RS_Name = new DocGhiRecord(Name);
           List=RS_Name.getListRecord(this);
           SetMain(List.img_menu);
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        Vector vectorMenu = new Vector();
        vectorMenu.addElement(new ItemMenu("Xóa Sách", null));
        vectorMenu.addElement(new ItemMenu("Thêm Sách", null));
        // Popup width is the label's pixel width plus 30, and its height fits two rows.
        List_Menu = new VitCoList(vectorMenu, getWidthString("Thêm Sách", VitCoList.font) + 30, ItemMenu.Height * 2, false);
        List_Menu.haveLe = true;
        List_Menu.SetMauNen(246, 246, 246);
        List_Menu.SetMauChon(255, 238, 194);
        List_Menu.isShow = false;
        SetTextMenu("Chọn", "Mở", "«");
        SetTextTitle("Sách Ưa Thích", null);
        for (int i = 0; i < List.Items.size(); i++)
        {
            ((ItemMenu) List.Items.elementAt(i)).image = img_file;
        }

        //Title shows the record store's name
        if (Name.compareTo("@FAVORITIES") == 0)
        {
            SetTextTitle("Sách Ưa Thích", null);
        }
        else
        {
            SetTextTitle(Name, null);
        }
        List.DrawMenu();
        Display();

    }

    void DisplayMenu(Graphics g)
    {
        // Draws the popup before the base menu bar, at screen height minus bar height minus popup
        // height; focus is reset to match whether the popup is shown.
        if (List_Menu != null)
        {
            if (List_Menu.isShow)
            {
                List.Visited = false;
                List_Menu.DrawMenu();
                g.drawImage(List_Menu.img_menu, 0, getHeight() - img_menu.getHeight() - List_Menu.img_menu.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                List.Visited = true;
            }
        }
        super.DisplayMenu(g);
    }
    public void AddRecord(String FileName,String TenSach)
    {
        ItemMenu item=new ItemMenu(TenSach,img_file);
        item.URL=FileName;
        // Drops the first entry with the same URL so each book is listed once; re-adding a book
        // moves it to the end with the new title.
        for(int i=0;i<List.Items.size();i++)
        {
            if(((ItemMenu)List.Items.elementAt(i)).URL.compareTo(FileName)==0)
            {
                List.Items.removeElementAt(i);
                break;
            }
        }
        List.AddElement(item);
        List.DrawMenu();
        SaveRecord();
        Display();
    }
    
    public void RemoveRecord()
    {
        // Does nothing on an empty list.
        if(List.Items.size()>0)
        {
            List.RemoveElement(List.index);
            SaveRecord();
            Display();
        }
    }
    void SaveRecord()
    {
        DocGhiRecord RS_Name=new DocGhiRecord(Name);
        // Two slots per book, in list order: for books A and B the array holds A's title, A's URL,
        // B's title, B's URL.
        String[] St=new String[List.Items.size()*2];
        for(int i=0;i<St.length/2;i++)
        {
            St[2*i]=((ItemMenu)List.Items.elementAt(i)).text;
            St[2*i+1]=((ItemMenu)List.Items.elementAt(i)).URL;
        }
        RS_Name.WriteRecord(St, 1);

    }
    protected void keyPressed(int keyCode)
    {
        if ((keyCode == -1) || (keyCode == KEY_NUM2))
        {
            if (List.Visited)
            {
                List.UpMenu();
            }
            else if (List_Menu.isShow)
            {
                List_Menu.UpMenu();
            }
            Display();
        }
        else if ((keyCode == -2) || (keyCode == KEY_NUM8))
        {
            if (List.Visited)
            {
                List.DownMenu();
            }
            else if (List_Menu.isShow)
            {
                List_Menu.DownMenu();
            }
            Display();
        }
        else if ((keyCode == -3) || (keyCode == KEY_NUM4))
        {
        }
        else if ((keyCode == -4) || (keyCode == KEY_NUM6))
        {
        }
        else if ((keyCode == -5) || (keyCode == KEY_NUM5))
        {
            if (List.Visited)
            {
                // Nothing opens when the list is empty.
                if (List.Items.size() > 0)
                {
                    ViewFile vf = new ViewFile(midlet, List.getCurrentItem().URL, List.getCurrentItem().text);
                    vf.SetNextGiaoDien(this);
                    Display.getDisplay(midlet).setCurrent(new Loading(vf));
                }
            }
            else if (List_Menu.isShow)
            {
                // Closes the popup and gives focus back to the list before acting; index 1 adds a
                // book and index 0 removes the selected one.
                List_Menu.isShow = false;
                List.Visited = true;
                if (List_Menu.index == 1)
                {
                    midlet.openfile.SetAdd(this);
                    Display.getDisplay(midlet).setCurrent(midlet.openfile);
                }
                else if (List_Menu.index == 0)
                {
                    RemoveRecord();
                }
            }
            Display();
        }
        else if (keyCode == -6)
        {
            List_Menu.isShow = !List_Menu.isShow;
            if (List_Menu.isShow)
            {
                List.Visited = false;
            }
            else
            {
                List.Visited = true;
            }
            Display();
        }
        else if (keyCode == -7)
        {
            // Saves before leaving so the store matches the list.
            SaveRecord();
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
    void DisplayMain(Graphics g)
    {
        if (List != null)
        {
            // Redraws the list image before the base class paints the main area.
            List.DrawMenu();
        }
        super.DisplayMain(g);
    }
}
