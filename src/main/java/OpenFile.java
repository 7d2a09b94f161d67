/*
 * Browses the device file system, starting at the roots from FileSystemRegistry and descending
 * through folders that hold ".txt" files. currentRoot is the open folder connection and is null at
 * root level. Every navigation step rebuilds Items and wraps it in a new VitCoList via SetList.
 * SetOpen, SetAdd and SetSave each set one of three mode flags plus the GiaoDienNext target, and
 * relist the current folder. Selecting a file then views it, adds it as a record to the target
 * ManagerRecord, or (in save mode, with -6) passes the folder URL to the target Note's InputName.
 */
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class OpenFile extends GiaoDien
{
    /**
     * Entries of the visible list: roots, or ".." followed by folders and then .txt files. Only
     * SetList turns the vector into what is drawn.
     */
    Vector Items = new Vector ();
    String URL;
    Image image;
    Graphics gr_image;
    int index, index_max;
    /**
     * Exactly one of the three flags is set by each of SetOpen, SetAdd and SetSave. The initial
     * values match open mode with no target.
     */
    boolean isOpen = true, isSave = false, isAdd = false;
    /**
     * Read by Note for its duplicate-name check, so its value depends on where the user last
     * navigated.
     */
    public FileConnection currentRoot = null;
    VitCoList list_files;
    static String FILE_SEPARATOR = "/";
    static String UPPER_DIR = "..";

    public Image img_root, img_forder, img_file, img_Up;

    public OpenFile (VitCoMidlet midlet)
    {
        super (midlet);

        try
        {
            // A missing image only prints a trace and leaves that field null.
            img_root = Image.createImage ("/Images/Open/Root.png");
            img_forder = Image.createImage ("/Images/Open/Forder.png");
            img_file = Image.createImage ("/Images/Open/File.png");
            img_Up = Image.createImage ("/Images/Open/Up.png");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

        DisplayRoots();
        SetTextTitle ("Mở Tệp", null);
        SetTextMenu ("", "Mở", "»");
        Display ();
    }

    void SetList ()
    {
        // A new list is built for each listing, sized to the main area, so the selection starts
        // fresh after every navigation.
        list_files = new VitCoList (Items, img_main.getWidth(), img_main.getHeight(), true);
        SetMain (list_files.img_menu);
    }

    void DisplayRoots()
    {
        // Root names end with "/", which OpenSelected uses to treat them as folders.
        Enumeration roots = FileSystemRegistry.listRoots();
        Items.removeAllElements();
        // Closing and clearing the connection puts the browser at root level, where saving is
        // refused and selecting opens a new connection.
        try
        {
            if (currentRoot != null)
                currentRoot.close ();
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        currentRoot = null;
        while (roots.hasMoreElements())
            Items.addElement (new ItemMenu ((String) roots.nextElement(), img_root));

        SetList ();
        Display ();
    }

    /**
     * Up and down move the selection and select opens the highlighted entry. -6 saves only in save
     * mode, and -7 leaves to the target or the desktop. Each negative code shares a branch with
     * the listed numeric key, and every key ends with a redraw.
     */
    protected void keyPressed (int keyCode)
    {
        switch (keyCode)
        {
            case -1:
            case Canvas.KEY_NUM2:
                list_files.UpMenu ();
                break;
            case -2:
            case Canvas.KEY_NUM8:
                list_files.DownMenu ();
                break;
            case -3:
            case Canvas.KEY_NUM4:
            case -4:
            case Canvas.KEY_NUM6:
                break;
            case -5:
            case Canvas.KEY_NUM5:
                OpenSelected();
                break;
            case -6:
                if (isSave)
                {
                    // Saving needs an open folder. At root level, an error alert is shown over
                    // this browser instead.
                    if (currentRoot != null)
                        ((Note)GiaoDienNext).InputName (currentRoot.getURL());
                    else
                    {
                        Alert al = new Alert ("Bao Loi", "Khong Ghi Zo Day Duoc Dau Ban Oi!!!", null, AlertType.ERROR);
                        Display.getDisplay (midlet).setCurrent (al, this);
                    }
                }
                break;
            case -7:
                // In save mode, backing out returns to the Note's content box so the typed text is
                // still shown. Clearing GiaoDienNext means a later -7 goes to the desktop.
                if (GiaoDienNext != null)
                {
                    if (isSave)
                        Display.getDisplay (midlet).setCurrent (((Note)GiaoDienNext).tb_Content);
                    else
                        Display.getDisplay (midlet).setCurrent (GiaoDienNext);
                    GiaoDienNext = null;
                }
                else
                    Display.getDisplay (midlet).setCurrent (midlet.Destop);
                break;
        }
        Display ();
    }

    /**
     * Names ending in "/" are folders or roots and are opened by URL. ".." climbs one level. Any
     * other name is a file, handled according to the current mode.
     */
    private void OpenSelected ()
    {
        String selectedFile = list_files.getCurrentItem().text;
        if (selectedFile.endsWith (FILE_SEPARATOR))
        {
            try
            {
                // The new folder is opened before the old connection is closed. If open throws,
                // currentRoot is left unchanged and the listing stays as it was.
                FileConnection parentRoot = currentRoot;
                if (currentRoot == null)
                    currentRoot = (FileConnection) Connector.open ("file:///" + selectedFile, Connector.READ);
                else
                    currentRoot = (FileConnection) Connector.open (currentRoot.getURL() + selectedFile, Connector.READ);
                if (parentRoot != null)
                    parentRoot.close ();
                DisplayCurrentRoot();
            }
            catch (IOException e)
            {
                Display.getDisplay (midlet).setCurrent (new Alert (null, "Co Loi Doc Tep!!!",
                    null, AlertType.ERROR), this);
            }
            catch (SecurityException e)
            {
                Display.getDisplay (midlet).setCurrent (new Alert (null, "He Thong Khong Cho Doc Tep!!!",
                    null, AlertType.ERROR), this);
            }
        }
        else
        {
            if (selectedFile.equals (UPPER_DIR))
            {
                Enumeration roots = FileSystemRegistry.listRoots();
                boolean isRoot = false;
                while (roots.hasMoreElements())
                {
                    if (currentRoot.getURL().endsWith ((String) roots.nextElement()))
                    {
                        DisplayRoots();
                        isRoot = true;
                        break;
                    }
                }
                if (!isRoot)
                {
                    try
                    {
                        FileConnection childRoot = currentRoot;
                        currentRoot = (FileConnection) Connector.open ("file://" + currentRoot.getPath(), Connector.READ);
                        childRoot.close ();
                    }
                    catch (IOException ex)
                    {
                        ex.printStackTrace();
                    }
                    DisplayCurrentRoot();
                }
                return;
            }
            // Only file names reach this point, and they are resolved against the open folder.
            URL = currentRoot.getURL() + selectedFile;
            if (isOpen)
            {
                ViewFile vf = new ViewFile(midlet, URL, selectedFile);
                vf.SetNextGiaoDien(this);
                Display.getDisplay (midlet).setCurrent (new Loading(vf));
            }
            else if (isAdd)
            {
                try
                {
                    ((ManagerRecord)GiaoDienNext).AddRecord(URL, selectedFile);
                    Display.getDisplay (midlet).setCurrent (GiaoDienNext);
                    SetOpen (null);
                }
                catch (NullPointerException ex)
                {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void DisplayCurrentRoot()
    {
        try
        {
            Items.removeAllElements();
            Items.addElement (new ItemMenu (UPPER_DIR, img_Up));
            // Two listings are used: folders from "*" and files from "*.txt". Folders are added
            // before files, and ".." is added first.
            Enumeration listOfDirs = currentRoot.list ("*", false);
            while (listOfDirs.hasMoreElements())
            {
                String currentDir = (String) listOfDirs.nextElement();
                if (currentDir.endsWith (FILE_SEPARATOR))
                    Items.addElement (new ItemMenu (currentDir, img_forder));
            }
            Enumeration listOfFiles = currentRoot.list ("*.txt", false);
            while (listOfFiles.hasMoreElements())
            {
                String currentFile = (String) listOfFiles.nextElement();
                if (!currentFile.endsWith(FILE_SEPARATOR))
                    Items.addElement (new ItemMenu (currentFile, img_file));
            }
            SetList ();
            Display ();
        }
        catch (SecurityException e)
        {
            // On a listing error, the partial Items (at least "..") is still shown so the user can
            // climb back out.
            SetList ();
            Display.getDisplay (midlet).setCurrent (new Alert (null, "He Thong Khong Cho Doc Tep!!!",
                null, AlertType.ERROR), this);
        }
        catch (IOException e)
        {
            SetList ();
            Display.getDisplay (midlet).setCurrent (new Alert (null, "Co Loi Doc Tep!!!",
                null, AlertType.ERROR), this);
        }
        catch (NullPointerException e)
        {
            // No folder is open: the root list stays, rebuilt for the new mode.
            DisplayRoots();
        }
    }

    /**
     * Each mode setter changes the soft-key labels and title, stores the target screen, and
     * relists the current folder. At root level, DisplayCurrentRoot falls back to the root list.
     */
    public void SetOpen (Displayable nextgiaodien)
    {
        SetTextMenu ("", "Mở", "»");
        SetTextTitle ("Mở Tệp", null);
        GiaoDienNext = nextgiaodien;
        isOpen = true;
        isAdd = false;
        isSave = false;
        DisplayCurrentRoot();
        Display();
    }

    public void SetAdd (Displayable nextgiaodien)
    {
        SetTextMenu ("", "Thêm", "»");
        SetTextTitle ("Thêm Tệp", null);
        GiaoDienNext = nextgiaodien;
        isOpen = false;
        isAdd = true;
        isSave = false;
        DisplayCurrentRoot();
        Display();
    }

    public void SetSave (Displayable nextgiaodien)
    {
        // Only save mode labels the -6 soft key, since that key does nothing in the other modes.
        SetTextMenu ("Ghi", "Mở", "»");
        SetTextTitle ("Ghi Tệp", null);
        GiaoDienNext = nextgiaodien;
        isOpen = false;
        isSave = true;
        isAdd = false;
        DisplayCurrentRoot();
        Display();
    }
};
