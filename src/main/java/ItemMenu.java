/*
 * Holds one entry of a menu list: its label, an optional icon, an optional URL and display flags,
 * plus links to child entries and to its parent.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

class ItemMenu
{
    /**
     * Shared row height in pixels; callers size a two-entry popup as twice this value.
     */
    public static int Height=24;
    public String text;
    public Image image;
    public boolean isShow = false;
    public boolean isTitle = false;
    public boolean isCheckBox = false;
    public boolean isRadioButton = false;
    public boolean isTextBox = false;
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public Vector SubItem;
    public ItemMenu Parent;
    public String URL;

    public ItemMenu(String text)
    {
        this.text = text;
    }

    public ItemMenu(String text, Image image)
    {
        this.text = text;
        this.image = image;
    }

    public boolean isCheckBox()
    {
        return isCheckBox;
    }

    /**
     * Creates the child vector on first use and points the child's Parent back at this entry.
     */
    public void AddSubItem(ItemMenu item)
    {
        if (SubItem == null)
        {
            SubItem = new Vector();
        }
        SubItem.addElement(item);
        item.Parent = this;
    }
}
