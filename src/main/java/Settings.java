/*
 * Presents a settings screen whose four groups, three size radio buttons, four style radio buttons
 * and two sets of red, green and blue values for text and background, are loaded from records 1 to
 * 4 of the "@SETTINGS" store. The constructor reads those records, falls back to DefaultSettings
 * when reading fails, builds the list and a hidden two-row popup, and draws the screen. keyPressed
 * moves focus between the list and the popup through List.Visited and List_Menu.isShow. It toggles
 * radio buttons and hands colour entries to a numeric TextBox, whose OK command, handled in
 * commandAction, writes back into the focused item. SaveSettings copies the widgets back into the
 * string arrays, writes all four records and asks the midlet to reload its settings.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class Settings extends GiaoDien implements CommandListener{
    VitCoList List;
    VitCoList List_Menu;
    ItemMenu Gr_CoChu, Gr_KieuChu, Gr_KhuonChu, Gr_MauChu, Gr_MauNen;
    TextBox tb_NhapMau;
    Command OKCommand;
    Command BackCommand;
    /**
     * Settings are kept as strings in the same shape as the stored records: 3 size flags, 4 style
     * flags, and 3 colour components each for text and background, one array per record.
     */
    String CoChu[] = new String[3];
    String KieuChu[] = new String[4];
    String MauChu[] = new String[3];
    String MauNen[] = new String[3];
    
    /**
     * Icons shown beside the red, green and blue entries; if loading fails the stack trace is
     * printed and construction goes on with any image not yet loaded left null.
     */
    Image img_Red, img_Green, img_Blue;
    
    public Settings(VitCoMidlet m) {
        super(m);
        try {
            img_Red   = Image.createImage("/Images/Control/Red.png");
            img_Green = Image.createImage("/Images/Control/Green.png");
            img_Blue  = Image.createImage("/Images/Control/Blue.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        
        DocGhiRecord RS_SETTINGS = new DocGhiRecord("@SETTINGS");
        
        Gr_CoChu     = new ItemMenu("Cỡ Chữ");
        Gr_CoChu.isTitle = true;
        Gr_KieuChu   = new ItemMenu("Kiểu Chữ");
        Gr_KieuChu.isTitle = true;
        Gr_MauChu    = new ItemMenu("Màu Chữ");
        Gr_MauChu.isTitle = true;
        Gr_MauNen    = new ItemMenu("Màu Nền");
        Gr_MauNen.isTitle = true;
        
        try{    //设置
            Vector temp;
            // Any failure while reading, such as a null vector, one with too few elements or a
            // non-String element, lands in the catch below. That catch replaces all four arrays
            // with defaults and writes them back, so the parsing further down always has a full
            // set of values.
            temp = RS_SETTINGS.ReadRecord(1);
            
            CoChu[0] = (String)temp.elementAt(0);
            CoChu[1] = (String)temp.elementAt(1);
            CoChu[2] = (String)temp.elementAt(2);
            
            temp = RS_SETTINGS.ReadRecord(2);
            
            KieuChu[0] = (String)temp.elementAt(0);
            KieuChu[1] = (String)temp.elementAt(1);
            KieuChu[2] = (String)temp.elementAt(2);
            KieuChu[3] = (String)temp.elementAt(3);
            
            temp = RS_SETTINGS.ReadRecord(3);
            
            MauChu[0] = (String)temp.elementAt(0);
            MauChu[1] = (String)temp.elementAt(1);
            MauChu[2] = (String)temp.elementAt(2);
            
            temp = RS_SETTINGS.ReadRecord(4);
            
            MauNen[0] = (String)temp.elementAt(0);
            MauNen[1] = (String)temp.elementAt(1);
            MauNen[2] = (String)temp.elementAt(2);
            
        }catch(Exception ex){
            ex.printStackTrace();
            DefaultSettings();
        }

        // Each stored flag is parsed into the radio button's initial state; the order in which
        // sub-items are added here is the order SaveSettings reads them back by index.
        Gr_CoChu.AddSubItem( new VitCoRadioButton("Chữ Nhỏ", Integer.parseInt(CoChu[0]) ) );
        Gr_CoChu.AddSubItem( new VitCoRadioButton("Chữ Vừa", Integer.parseInt(CoChu[1]) ) );
        Gr_CoChu.AddSubItem( new VitCoRadioButton("Chữ Lớn", Integer.parseInt(CoChu[2]) ) );
        //Phần Kiểu Chữ
        
        Gr_KieuChu.AddSubItem( new VitCoRadioButton("Thường", Integer.parseInt(KieuChu[0]) ) );
        Gr_KieuChu.AddSubItem( new VitCoRadioButton("Đậm",    Integer.parseInt(KieuChu[1]) ) );
        Gr_KieuChu.AddSubItem( new VitCoRadioButton("Nghiêng",Integer.parseInt(KieuChu[2]) ) );
        Gr_KieuChu.AddSubItem( new VitCoRadioButton("Gạch Chân",Integer.parseInt(KieuChu[3]) ) );
        //Phần Màu Chữ
        Gr_MauChu.AddSubItem( new VitCoTextBox(MauChu[0], Integer.parseInt(MauChu[0]), img_Red) );
        Gr_MauChu.AddSubItem( new VitCoTextBox(MauChu[1], Integer.parseInt(MauChu[1]), img_Green) );
        Gr_MauChu.AddSubItem( new VitCoTextBox(MauChu[2], Integer.parseInt(MauChu[2]), img_Blue));
        // Thêm màu nền
        Gr_MauNen.AddSubItem( new VitCoTextBox(MauNen[0], Integer.parseInt(MauNen[0]), img_Red) );
        Gr_MauNen.AddSubItem( new VitCoTextBox(MauNen[1], Integer.parseInt(MauNen[1]), img_Green) );
        Gr_MauNen.AddSubItem( new VitCoTextBox(MauNen[2], Integer.parseInt(MauNen[2]), img_Blue));
        
        Vector items = new Vector();
        
        items.addElement(Gr_CoChu);
        items.addElement(Gr_KieuChu);
        items.addElement(Gr_MauChu);
        items.addElement(Gr_MauNen);
        
        // The list is sized to the main image area held by GiaoDien, and its image becomes the
        // main picture below.
        List = new VitCoList(items, super.img_main.getWidth(), super.img_main.getHeight(), true);
        
        Vector vectorMenu = new Vector();
        vectorMenu.addElement(new ItemMenu( "Lưu" , null));
        vectorMenu.addElement(new ItemMenu( "Cài Đặt Gốc", null ));
        // The popup is as wide as its longer label plus 30 pixels of margin and as tall as two
        // rows; it starts hidden, so the list has focus first.
        List_Menu = new VitCoList( vectorMenu, GiaoDien.getWidthString("Cài Đặt Gốc", VitCoList.font) + 30,  2 * ItemMenu.Height , false );
        List_Menu.isShow = false;
        
        List_Menu.haveLe = true;
        List_Menu.SetMauNen(246, 246, 246);
        List_Menu.SetMauChon(255, 238, 194);

        super.SetMain(List.img_menu);
        super.SetTextMenu("Chọn", "Đổi", "»");
        super.SetTextTitle("Tùy Chọn", null);
        // The text box has to exist before any fire press on a colour entry, because that press
        // calls setString on it.
        getTexBox();
        super.Display();
    }
    
    protected void keyPressed(int keyCode){
        switch(keyCode){
        case Canvas.KEY_NUM2:
        // Up and down act on whichever component has focus; the left soft key handler and
        // DisplayMenu keep List.Visited the opposite of List_Menu.isShow.
        case -1: // up
            if(List.Visited){
                List.UpMenu();
                Display();
            }else 
                if(List_Menu.isShow){
                    List_Menu.UpMenu();
                    Display();
                }
            break;
        case Canvas.KEY_NUM8:
        case -2: // down
            if(List.Visited){
                List.DownMenu();
                Display();
            }
            else  if(List_Menu.isShow)
            {
            List_Menu.DownMenu();
            Display();
            }
            break;  
        // Horizontal keys are ignored on this screen.
        case -3: // left
        case Canvas.KEY_NUM4:
        case -4: // right
        case Canvas.KEY_NUM6:  
            break;  
        case -5: // fire
        case Canvas.KEY_NUM5:
            // On the list, a radio button toggles through Check, while a colour entry opens the
            // numeric TextBox prefilled with its current text; the menu image is redrawn in either
            // case.
            if(List.Visited){
                ItemMenu temp = List.getCurrentItem();
                if ( temp.isRadioButton ){
                    
                    ( (VitCoRadioButton)List.getCurrentItem() ).Check();

                }else if ( temp.isTextBox ){ 
                        tb_NhapMau.setString(temp.text);
                        Display.getDisplay(super.midlet).setCurrent(tb_NhapMau);
                    }
                List.DrawMenu();
                Display();
            }else if(List_Menu.isShow) {
                // Popup row 0 saves and returns to the midlet's Destop screen. Row 1 writes the
                // defaults and replaces this screen with a fresh Settings, which rereads the
                // records just written, so the widgets show the defaults.
                if (List_Menu.index == 0 ) {
                        SaveSettings();
                        Display.getDisplay(midlet).setCurrent(midlet.Destop);
                }else if (List_Menu.index == 1 ) {
                    DefaultSettings();
                    Display.getDisplay(midlet).setCurrent(new Settings(midlet));
                    
                }
                    
            }
            break;
            
        case -6: // left soft key
            // The left soft key toggles the popup and moves focus with it: while the popup is
            // shown, the list stops taking navigation keys.
            List_Menu.isShow = !List_Menu.isShow;
            
            if( List_Menu.isShow )
                List.Visited = false;
            else
                List.Visited = true;

            Display();
            break;
            
        case -7: // right soft key
            // The right soft key leaves without saving, going to GiaoDienNext if set, else to a
            // new GiaoDienChinh.
            if(super.GiaoDienNext != null)
                Display.getDisplay(super.midlet).setCurrent(super.GiaoDienNext);
            else
                Display.getDisplay(super.midlet).setCurrent(new GiaoDienChinh(super.midlet));
            break;
        }   
    }
    
    void getTexBox() {
        OKCommand = new Command("Ok", Command.OK, 1);
        BackCommand = new Command("Tro Lai", Command.BACK, 2);

        // The box accepts at most 3 digits, so entries can reach 999; commandAction clamps them
        // into 0 to 255.
        tb_NhapMau = new TextBox("Giá tr? 0->255", "", 3, TextField.NUMERIC);
        tb_NhapMau.addCommand(OKCommand);
        tb_NhapMau.addCommand(BackCommand);
        tb_NhapMau.setCommandListener(this);
    }
    public void commandAction(Command cmd, Displayable d) {
        // Only commands from the colour box are handled. OK applies the number to the list item
        // that had focus when the box opened, since the canvas takes no keys while the box is
        // shown. Back returns without changing anything.
        if ( d == tb_NhapMau )
            if ( cmd == OKCommand ) {
                try{
                    // Values from 0 to 255 are stored as typed, and any other number becomes 255,
                    // so both 300 and -5 give 255. An empty or unparsable entry throws, the
                    // exception is swallowed, and the item stays as it was.
                    int Value = Integer.parseInt( tb_NhapMau.getString() );
                    if ( (Value <= 255) && (Value >= 0) ){
                        ( (VitCoTextBox)List.getCurrentItem() ).SetText(String.valueOf(Value));
                        ( (VitCoTextBox)List.getCurrentItem() ).SetValue(Value);
                    }
                    else{
                        ( (VitCoTextBox)List.getCurrentItem() ).SetText(String.valueOf(255));
                        ( (VitCoTextBox)List.getCurrentItem() ).SetValue(255);
                    }
                } catch(Exception ex){}
                // The list is redrawn before the canvas is shown again, so the new number is
                // visible at once.
                List.DrawMenu();
                Display();
                Display.getDisplay(super.midlet).setCurrent(this);
        } else if ( cmd == BackCommand )
                   Display.getDisplay(super.midlet).setCurrent(this);
    }

    /**
     * Defaults: only the first size and the first style are checked, text colour is 0,0,0 and
     * background is 255,255,255.
     */
    void DefaultSettings(){
        // New arrays replace the fields, which the constructor's fallback depends on. The defaults
        // are then written at once, and LoadSettings applies them to the midlet.
        CoChu = new String[]{"1","0","0"};
        KieuChu = new String[]{"1","0","0","0"};
        MauChu = new String[]{"0","0","0"};
        MauNen = new String[]{"255","255","255"};
        
        DocGhiRecord RS_SETTINGS = new DocGhiRecord("@SETTINGS");

        RS_SETTINGS.WriteRecord(CoChu, 1);
        RS_SETTINGS.WriteRecord(KieuChu, 2);
        RS_SETTINGS.WriteRecord(MauChu, 3);
        RS_SETTINGS.WriteRecord(MauNen, 4);
        super.midlet.LoadSettings();
    }
    
    void SaveSettings(){
        // Widgets are read back by position, so each group's SubItem order has to match the order
        // the constructor added them and the array indices used when loading.
        Vector temp = Gr_CoChu.SubItem;

        //Phần cỡ chữ
        CoChu[0] = String.valueOf(((VitCoRadioButton)temp.elementAt(0)).Checked);
        CoChu[1] = String.valueOf(((VitCoRadioButton)temp.elementAt(1)).Checked);
        CoChu[2] = String.valueOf(((VitCoRadioButton)temp.elementAt(2)).Checked);

        //Phần Kiểu Chữ
        temp = Gr_KieuChu.SubItem;
        KieuChu[0] = String.valueOf(((VitCoRadioButton)temp.elementAt(0)).Checked);
        KieuChu[1] = String.valueOf(((VitCoRadioButton)temp.elementAt(1)).Checked);
        KieuChu[2] = String.valueOf(((VitCoRadioButton)temp.elementAt(2)).Checked);
        KieuChu[3] = String.valueOf(((VitCoRadioButton)temp.elementAt(3)).Checked);

        //Phần Màu Chữ
        temp = Gr_MauChu.SubItem;
        
        // Colours are taken from the entry text, which commandAction keeps equal to the entry
        // value.
        MauChu[0] = ((VitCoTextBox)temp.elementAt(0)).text;
        MauChu[1] = ((VitCoTextBox)temp.elementAt(1)).text;
        MauChu[2] = ((VitCoTextBox)temp.elementAt(2)).text;
        
        // phan mau nen
        
        temp = Gr_MauNen.SubItem;
        
        MauNen[0] = ((VitCoTextBox)temp.elementAt(0)).text;
        MauNen[1] = ((VitCoTextBox)temp.elementAt(1)).text;
        MauNen[2] = ((VitCoTextBox)temp.elementAt(2)).text;
        
        // All four records are rewritten together, then LoadSettings lets the midlet pick up the
        // new values.
        DocGhiRecord RS_SETTINGS = new DocGhiRecord("@SETTINGS");
        
        RS_SETTINGS.WriteRecord(CoChu, 1);
        RS_SETTINGS.WriteRecord(KieuChu, 2);
        RS_SETTINGS.WriteRecord(MauChu, 3);
        RS_SETTINGS.WriteRecord(MauNen, 4);
        
        super.midlet.LoadSettings();
        
    }
    void DisplayMain(Graphics g){
    
        // The guard skips the list redraw if this runs before the constructor has built List.
        if(List != null)
            List.DrawMenu();
        super.DisplayMain(g);      
    }
    void DisplayMenu(Graphics g) {
        
        super.DisplayMenu(g);

        // The popup is drawn last, over a freshly redrawn main area, and placed so that
        // super.img_menu fits below it: y = canvas height − menu bar height − popup height, for
        // example 320 − 30 − 60 = 230. This method also sets List.Visited from the popup state, so
        // focus follows what the screen shows.
        if(List_Menu != null){
            if( List_Menu.isShow ){
                List.Visited = false;
                DisplayMain(g);
                List_Menu.DrawMenu();
                g.drawImage( List_Menu.img_menu, 0, this.getHeight() - super.img_menu.getHeight() - List_Menu.img_menu.getHeight() , 0);
            }else{
                List.Visited = true;
            }
        }
    }
}
