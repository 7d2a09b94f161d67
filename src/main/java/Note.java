/*
 * Lets the user write a text note, save it as a UTF-8 ".txt" file and list the saved files as
 * records in a scrolling list with a two-entry popup menu. The flow runs keyPressed (menu entry 0)
 * → content TextBox → OpenFile.SetSave(this), which hands the folder browser this Note. When a
 * folder is open there, the browser calls InputName with its URL. That shows the name TextBox, and
 * commandAction then validates the name and calls Save, which writes the file through writeUTF and
 * adds a record. The browser's open folder connection (midlet.openfile.currentRoot) is shared and
 * read here for the duplicate-name check.
 */
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class Note extends ManagerRecord implements CommandListener
{
    /**
     * tb_Name holds the file name without extension and tb_Content the note text. The two boxes
     * share the same three Command objects, so commandAction tells them apart by the displayable
     * argument.
     */
    TextBox tb_Name, tb_Content;
    Command okCommand, backCommand, timeCommand;
    /**
     * Folder URL given by InputName. The chosen file name is appended to it in commandAction, so
     * it must be set before the name box's OK command is handled.
     */
    String URL;

    public Note (VitCoMidlet midlet, String Name, Image img_file)
    {
        super (midlet, "@NOTE", img_file);
        Vector items = new Vector ();
        items.addElement (new ItemMenu ("Tạo ghi chú", null));
        items.addElement (new ItemMenu ("Xóa ghi chú", null));
        // The menu is as wide as the longer label plus 30 pixels, two item rows tall, and starts
        // hidden so the record list gets the keys first.
        super.List_Menu = new VitCoList (items, GiaoDien.getWidthString ("Tạo ghi chú", VitCoList.font) + 30, ItemMenu.Height * 2, false);
        super.List_Menu.haveLe = true;
        super.List_Menu.SetMauNen (246, 246, 246);
        super.List_Menu.SetMauChon (255, 238, 194);
        super.List_Menu.isShow = false;
        SetTextTitle ("Ghi Chú", null);
        // The TextBoxes and Commands must exist before any key or command reaches this screen.
        getTexBox ();
        Display ();
    }

    void getTexBox ()
    {
        okCommand = new Command ("Xong", Command.OK, 1);
        backCommand = new Command ("Tro Lai", Command.BACK, 2);
        timeCommand = new Command ("Thoi Gian", Command.ITEM, 1);
        // Nhap Ten
        tb_Name = new TextBox ("Ten Tep", "", 50, TextField.ANY);
        tb_Name.addCommand (okCommand);
        tb_Name.addCommand (backCommand);
        tb_Name.addCommand (timeCommand);
        tb_Name.setCommandListener (this);
        // Viet
        tb_Content = new TextBox (null, null, 1000, TextField.ANY);
        tb_Content.addCommand (backCommand);
        tb_Content.addCommand (okCommand);
        tb_Content.addCommand (timeCommand);
        tb_Content.setCommandListener (this);
    }

    /**
     * Called by OpenFile when the user confirms a save folder. It clears any name left from the
     * previous save before showing the name box.
     */
    public void InputName (String URL)
    {
        this.URL = URL;
        tb_Name.setString ("");
        Display.getDisplay (midlet).setCurrent (tb_Name);
    }

    /**
     * Creates the file at URL, writes the content box text into it, records it under the typed
     * name, and returns to this list with an alert. Every failure instead shows an error alert and
     * adds no record.
     */
    void Save (String URL)
    {
        try
        {
            System.out.println (URL);
            // An IllegalArgumentException here, for a URL the file system rejects, is caught below
            // and returns the user to the name box rather than to the list.
            FileConnection newfile = (FileConnection) Connector.open (URL, Connector.WRITE);
            // create() fails if the file already exists, and that IOException lands in the generic
            // catch.
            newfile.create ();
            DataOutputStream dos = newfile.openDataOutputStream ();
            writeUTF (tb_Content.getString(), dos);
            dos.flush();
            dos.close();
            newfile.close();
            // The record is added only after the stream is flushed and closed, so a failed write
            // leaves no list entry for a missing file.
            AddRecord(URL, tb_Name.getString());
            Alert al = new Alert (null, "Da Ghi Tep Thanh Cong ^_^!", null, AlertType.INFO);
            // This screen is redrawn and made current before the alert, so the alert is shown over
            // the updated list and returns to it when dismissed.
            Display ();
            Display.getDisplay (midlet).setCurrent (this);
            Display.getDisplay (midlet).setCurrent (al);
        }
        catch (SecurityException ex)
        {
            Alert al = new Alert (null, "Loi Bao Mat, He Thong Khong Cho Ghi O Day T_T!", null, AlertType.ERROR);
            Display.getDisplay (midlet).setCurrent (this);
            Display.getDisplay (midlet).setCurrent (al);
        }
        catch (IllegalArgumentException ex)
        {
            Alert al = new Alert (null, "Ten Tep Nhap Khong Chinh Xac T_T!", null, AlertType.ERROR);
            Display.getDisplay (midlet).setCurrent (al, tb_Name);
        }
        catch (Exception ex)
        {
            Alert al = new Alert (null, "Co Loi Ghi Tep Roi T_T!", null, AlertType.ERROR);
            Display.getDisplay (midlet).setCurrent (this);
            Display.getDisplay (midlet).setCurrent (al);
        }
    }

    /**
     * Up and down move the highlight in whichever of the record list or the popup menu is active.
     * Select acts on that one, -6 toggles the menu and -7 saves the records and leaves. Each
     * negative code shares a branch with the listed numeric key.
     */
    protected void keyPressed (int keyCode)
    {
        switch (keyCode)
        {
            case -1:
            case Canvas.KEY_NUM2:
                if (super.List.Visited)
                    super.List.UpMenu ();
                else if (super.List_Menu.isShow)
                    super.List_Menu.UpMenu ();
                Display ();
                break;
            case -2:
            case Canvas.KEY_NUM8:
                if (super.List.Visited)
                    super.List.DownMenu ();
                else if (super.List_Menu.isShow)
                    super.List_Menu.DownMenu ();
                Display ();
                break;
            case -3:
            case Canvas.KEY_NUM4:
            case -4:
            case Canvas.KEY_NUM6:
                break;
            case -5:
            case Canvas.KEY_NUM5:
                // When the record list is active and non-empty, the selected record's URL and text
                // are opened in a ViewFile wrapped in a Loading screen. ViewFile comes back to
                // this Note afterwards.
                if (super.List.Visited)
                {
                    if (super.List.Items.size() > 0)
                    {
                        ViewFile vf = new ViewFile(midlet, super.List.getCurrentItem().URL,
                            super.List.getCurrentItem().text);
                        vf.SetNextGiaoDien(this);
                        Display.getDisplay (midlet).setCurrent (new Loading(vf));
                    }
                }
                else if (super.List_Menu.isShow)
                {
                    super.List_Menu.isShow = false;
                    super.List.Visited = true;
                    // Entry 1 removes the current record. Entry 0 starts a new note with an
                    // emptied content box. Either way, focus returns to the record list first.
                    if (super.List_Menu.index == 1)
                    {
                        RemoveRecord();
                    }
                    else if (super.List_Menu.index == 0)
                    {
                        tb_Content.setString ("");
                        Display.getDisplay (midlet).setCurrent (tb_Content);
                    }
                }
                Display ();
                break;
            case -6:
                // The menu and the list are kept mutually exclusive: exactly one of isShow and
                // Visited is true after this toggle.
                super.List_Menu.isShow = !super.List_Menu.isShow;
                if (super.List_Menu.isShow)
                    super.List.Visited = false;
                else
                    super.List.Visited = true;
                Display ();
                break;
            case -7:
                // Records are stored before leaving. The screen set by SetNextGiaoDien takes
                // priority, and the main screen is the fallback.
                SaveRecord();
                if (GiaoDienNext != null)
                    Display.getDisplay (midlet).setCurrent (GiaoDienNext);
                else
                    Display.getDisplay (midlet).setCurrent (new GiaoDienChinh(midlet));
                break;
        }
    }

    /**
     * Handles commands for both TextBoxes. OK on the name box validates and saves, and OK on the
     * content box moves on to picking a folder. The time command fills the name with the date, or
     * inserts date and time into the content.
     */
    public void commandAction (Command command, Displayable displayable)
    {
        if (displayable == tb_Name)
        {
            if (command == okCommand)
            {
                if (tb_Name.getString() != "")
                {
                    boolean isHopLe = true;
                    // The ".txt" extension is added before checking, so the check and the save
                    // both use the full file name.
                    String St = tb_Name.getString() + ".txt";
                    for (int i = 0; i < St.length(); ++i)
                    {
                        // Any character from \ / : ? " * | < > rejects the name, as does a leading
                        // space or dot. For example, "a/b.txt" is rejected at the '/' and shows
                        // the alert with the name box still open.
                        if (St.charAt(i) == '\\' || St.charAt(i) == '/' || St.charAt(i) == ':' || St.charAt(i) == '?' || St.charAt(i) == '"'
                            || St.charAt(i) == '*' || St.charAt(i) == '|' || St.charAt(i) == '<' || St.charAt(i) == '>'
                            || St.startsWith(" ") || St.startsWith ("."))
                        {
                            isHopLe = false;
                            Alert al = new Alert (null, "Ten tep nhap sai ban oi X_X!", null, AlertType.ERROR);
                            Display.getDisplay (midlet).setCurrent (al, tb_Name);
                            break;
                        }
                    }
                    if (isHopLe)
                    {
                        try
                        {
                            // Exact, case-sensitive comparison against the .txt files of the
                            // browser's open folder. A match blocks the save so create() is never
                            // tried on an existing file.
                            Enumeration E = midlet.openfile.currentRoot.list ("*.txt", false);
                            String current;
                            while (E.hasMoreElements())
                            {
                                current = (String) E.nextElement();
                                if (current.compareTo(St) == 0)
                                {
                                    isHopLe = false;
                                    Alert al = new Alert (null, "Tep da ton tai roi ban a >_<!!!", null, AlertType.ERROR);
                                    Display.getDisplay (midlet).setCurrent (al, tb_Name);
                                    break;
                                }
                            }
                        }
                        catch (IOException ex)
                        {
                            // A failed listing only prints the trace: isHopLe stays true, so the
                            // save is still attempted.
                            ex.printStackTrace();
                        }
                    }
                    if (isHopLe)
                        Save(URL + St);
                }
            }
            else if (command == backCommand)
            {
                Display.getDisplay (midlet).setCurrent (midlet.openfile);
            }
            else if (command == timeCommand)
            {
                tb_Name.setString (midlet.getDate());
            }
        }
        else if (displayable == tb_Content)
        {
            if (command == okCommand)
            {
                // Puts the browser in save mode with this Note as target. Its -6 key later calls
                // InputName, and its -7 key comes back to tb_Content.
                midlet.openfile.SetSave(this);
                Display.getDisplay (midlet).setCurrent (midlet.openfile);
                Display();
            }
            else if (command == backCommand)
            {
                Display.getDisplay (midlet).setCurrent (this);
            }
            else if (command == timeCommand)
            {
                try
                {
                    // Inserts at the caret. If the text would exceed the box's 1000-character
                    // limit, insert throws and the exception is swallowed, leaving the content
                    // unchanged.
                    tb_Content.insert (midlet.Destop.date + " " + midlet.Destop.time, tb_Content.getCaretPosition());
                }
                catch (Exception ex)
                {

                }
            }
        }
    }

    /**
     * Encodes text as UTF-8 behind a three-byte byte-order mark (EF BB BF) and writes it in one
     * call. A first pass counts the bytes so the array is allocated exactly once.
     */
    void writeUTF (String text, DataOutputStream dos) throws IOException
    {
        int strlen = text.length ();
        int utflen = 0;
        int count = 0;

        /* use charAt instead of copying String to char array */
        for (int i = 0; i < strlen; i++)
        {
            int c = text.charAt (i);
            // Characters 0x01–0x7F take one byte, above 0x07FF three bytes, and the rest take two,
            // including 0x00. For example, "ab" plus U+00E9 counts 1+1+2 = 4, giving a 7-byte
            // array with the mark.
            if ((c >= 0x0001) && (c <= 0x007F))
            {
                utflen++;
            }
            else if (c > 0x07FF)
            {
                utflen += 3;
            }
            else
            {
                utflen += 2;
            }
        }

        byte[] bytearr = new byte[utflen + 3];
        bytearr[count++] = (byte)0xef;
        bytearr[count++] = (byte)0xbb;
        bytearr[count++] = (byte)0xbf;

        // Leading ASCII is copied directly. The loop stops at the first character that needs more
        // bytes, and the general loop below resumes from that same i.
        int i = 0;
        for (i = 0; i < strlen; i++)
        {
            int c = text.charAt (i);
            if (!((c >= 0x0001) && (c <= 0x007F)))
                break;
            bytearr[count++] = (byte)c;
        }
        for (; i < strlen; i++)
        {
            int c = text.charAt (i);
            if ((c >= 0x0001) && (c <= 0x007F))
                bytearr[count++] = (byte)c;
            else if (c > 0x07FF)
            {
                // Three-byte form. For example, U+1EA1 gives 0xE0|0x1 = E1, 0x80|0x3A = BA and
                // 0x80|0x21 = A1.
                bytearr[count++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
                bytearr[count++] = (byte) (0x80 | ((c >>  6) & 0x3F));
                bytearr[count++] = (byte) (0x80 | ((c >>  0) & 0x3F));
            }
            else
            {
                // Two-byte form. For example, U+00E9 gives 0xC0|0x03 = C3 and 0x80|0x29 = A9.
                bytearr[count++] = (byte) (0xc0 | ((c >>  6) & 0x1F));
                bytearr[count++] = (byte) (0x80 | ((c >>  0) & 0x3F));
            }
        }
        try
        {
            dos.write (bytearr);
        }
        catch (IOException ex)
        {
            // A write error is printed and passed on, so Save shows the error alert and adds no
            // record.
            ex.printStackTrace();
            throw ex;
        }
    }
};
