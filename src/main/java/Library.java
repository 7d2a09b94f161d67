/*
 * Shows the library screen: a list of book-store names kept in the "@LIBRARY" record store, plus a
 * two-entry popup for removing the selected name or adding a new one. Load builds both lists. It
 * also deletes each record store whose name is not in that list and does not start with "@". Keys
 * go to the list while List.Visited is true, or to the popup while it is shown, and the soft key
 * -6 switches between them. New names come from the tb_Name text box through commandAction, and
 * each accepted add and each remove rewrites "@LIBRARY" with the full list of names.
 */
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Library extends GiaoDien implements CommandListener
{
    VitCoList List;
    /**
     * Popup with "Xóa Kho Sách" at index 0 and "Thêm Kho Sách" at index 1; keyPressed picks the
     * action by that index.
     */
    VitCoList List_Menu;
    TextBox tb_Name;
    Command okCommand;
    Command backCommand;
    Image img_bookstore;

    public Library(VitCoMidlet midlet)
    {
        super(midlet);
        getTexBox();
        img_bookstore = midlet.Destop.img_library;
        SetTextTitle("Thư Viện", null);
        SetTextMenu("Chọn", "Mở", "»");
        Load();
        Display();
    }

    public void Load()
    {
        DocGhiRecord docghiRS = new DocGhiRecord("@LIBRARY");
        // listRecordStores returns null when the suite has no record stores, and the outer catch
        // then skips the cleanup loop.
        String[] St = RecordStore.listRecordStores();
        Vector vector = docghiRS.ReadRecord();
        Vector vectorItem = new Vector();
        for (int i = 0; i < vector.size(); i++)
        {
            vectorItem.addElement(new ItemMenu((String) vector.elementAt(i), img_bookstore));
        }
        try
        {
            // Deletes stores that are not listed and are not prefixed with "@". For example, with
            // stores "@HISTORY", "Truyen" and "Cu" and a library list holding only "Truyen", only
            // "Cu" is deleted.
            for (int i = 0; i < St.length; i++)
            {
                boolean isBang = false;
                System.out.println(St[i]);
                for (int j = 0; j < vector.size(); j++)
                {
                   
                    if (St[i].compareTo((String) vector.elementAt(j)) == 0)
                    {
                        isBang = true;
                        break;
                    }
                }
                if (St[i].startsWith("@"))
                {
                    isBang = true;
                }
                if (!isBang)
                {
                    try
                    {
                        RecordStore.deleteRecordStore(St[i]);
                    } catch (RecordStoreException ex)
                    {
                        ex.printStackTrace();
                    }
                }
            }
        }
        catch(Exception e)
        {
            
        }
        List = new VitCoList(vectorItem, img_main.getWidth(), img_main.getHeight(), true);
        Vector vectorMenu = new Vector();
        vectorMenu.addElement(new ItemMenu("Xóa Kho Sách", null));
        vectorMenu.addElement(new ItemMenu("Thêm Kho Sách", null));
        // Popup width is the pixel width of the longer label plus 30, and its height is two rows
        // of ItemMenu.Height.
        List_Menu = new VitCoList(vectorMenu, getWidthString("Thêm Kho Sách", VitCoList.font) + 30, ItemMenu.Height * 2, false);
        List_Menu.isShow = false;
        List_Menu.haveLe = true;
        List_Menu.SetMauNen(246, 246, 246);
        List_Menu.SetMauChon(255, 238, 194);
        List_Menu.Visited=true;
        SetMain(List.img_menu);

    }

    void DisplayMain(Graphics g)
    {
        if (List != null)
        {

            List.DrawMenu();
        }
        super.DisplayMain(g);
    }

    void DisplayMenu(Graphics g)
    {
        super.DisplayMenu(g);
        if (List_Menu != null)
        {
            // Focus is reset on each repaint to match the popup, so keyPressed sends keys to the
            // popup only while it is shown.
            if (List_Menu.isShow)
            {
                List.Visited = false;
                List_Menu.DrawMenu();
                // Places the popup just above the bottom menu bar: screen height minus the bar
                // height minus the popup height.
                g.drawImage(List_Menu.img_menu, 0, getHeight() - img_menu.getHeight() - List_Menu.img_menu.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                List.Visited = true;
            }
        }
    }

    public void AddRecordStore(String St)
    {
        try
        {
            // Names are compared after trimming, so " Truyen " counts as a duplicate of an
            // existing "Truyen"; in that case nothing is created or saved.
            boolean isTrung = false;
            for (int i = 0; i < List.Items.size(); i++)
            {
                if (St.trim().compareTo(((ItemMenu) List.Items.elementAt(i)).text) == 0)
                {
                    isTrung = true;
                }
            }
            if (!isTrung)
            {
                // Opening with create set makes the new empty store, which is closed straight
                // away.
                RecordStore.openRecordStore(St.trim(), true).closeRecordStore();
                List.AddElement(new ItemMenu(St.trim(), img_bookstore));
                // The whole name list is rewritten, not just the new name.
                String[] Rss = new String[List.Items.size()];
                for (int i = 0; i < Rss.length; i++)
                {
                    Rss[i] = ((ItemMenu) List.Items.elementAt(i)).text;
                }
                DocGhiRecord docghiRS = new DocGhiRecord("@LIBRARY");
                docghiRS.WriteRecord(Rss, 1);



            }
        }
        catch (RecordStoreException ex)
        {
            ex.printStackTrace();

        }

        Display();
    }

    public void DeleteRecordStoreSelected()
    {
        // Only the name is dropped from "@LIBRARY". The store itself stays until the next Load,
        // whose cleanup deletes unlisted stores.
        List.RemoveElement(List.index);
        String[] Rss = new String[List.Items.size()];
        for(int i=0;i<Rss.length;i++)
        {
            Rss[i]=((ItemMenu)List.Items.elementAt(i)).text;
        }
        DocGhiRecord docghiRS = new DocGhiRecord("@LIBRARY");
        docghiRS.WriteRecord(Rss, 1);
        Display();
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
                try
                {
                    // Opens the selected store's book list, which returns here; any exception
                    // leaves this screen shown.
                    ManagerRecord mnRC = new ManagerRecord(midlet, List.getCurrentItem().text, midlet.openfile.img_file);
                    mnRC.SetNextGiaoDien(this);
                    Display.getDisplay(midlet).setCurrent(mnRC);

                } catch (Exception ex)
                {
                }
            }
            else if (List_Menu.isShow)
            {
                // Closes the popup and gives focus back to the list before acting, so the list has
                // focus after a delete or after returning from the text box.
                List_Menu.isShow = false;
                List.Visited = true;
                if (List_Menu.index == 0)
                {
                    DeleteRecordStoreSelected();
                    Display();
                }
                else if (List_Menu.index == 1)
                {
                    Display.getDisplay(midlet).setCurrent(tb_Name);
                }
            }
        }
        else if (keyCode == -6)
        {
            // Toggles the popup and moves focus to match it.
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

    void getTexBox()
    {
        okCommand = new Command("Ok", Command.OK, 1);
        backCommand = new Command("Tro Lai", Command.BACK, 2);
        // Input is limited to 20 characters of any kind.
        tb_Name = new TextBox("Nhap Ten:", "", 20, TextField.ANY);
        tb_Name.addCommand(okCommand);
        tb_Name.addCommand(backCommand);
        tb_Name.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        if (displayable == tb_Name)
        {
            if (command == okCommand)
            {
                // An empty entry does nothing and leaves the text box shown.
                if (!tb_Name.getString().equals(""))
                {
                    AddRecordStore(tb_Name.getString());
                    Display.getDisplay(midlet).setCurrent(this);
                    Display();
                }
            }
            else if (command == backCommand)
            {
                Display.getDisplay(midlet).setCurrent(this);
            }
        }
    }
}
