/*
 * Shows a text file as a scrollable reader screen, with a three-row popup for setting a bookmark,
 * jumping to it and switching to full screen. LoadFile is run by ThrLoadFile1 once the Loading
 * screen is shown. It opens the file URL through FileConnection, builds a VitCoRichTextBox from
 * the stream, records the book in "@HISTORY" and shows this screen. On failure it shows an error
 * alert that returns to GiaoDienNext instead. Every path sets loading.Stop, which ends the Loading
 * repaint loop. Key presses and repeats both go through XuLyPhimAn, which sends navigation to the
 * popup when it is shown and to the text otherwise. Bookmarks live in record 1 of "@BOOKMARKS" as
 * a character offset into the text's rows.
 */
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class ViewFile extends GiaoDien{
    
     /**
      * FileName is the URL handed to Connector.open and also the key for history and bookmark
      * entries; TenSach is the title shown in the header and stored beside it in history.
      */
     String FileName = "";
     String TenSach = "";
    VitCoRichTextBox vc_textbox;
    VitCoList list_menu;
    /**
     * In full-screen mode the text image covers the whole canvas and paint draws nothing else.
     */
    boolean isFullScreen = false;
    boolean Loaded = false;
    
    public ViewFile(VitCoMidlet midlet, String fileName, String tensach){
        super(midlet);
        
        FileName = fileName;
        TenSach = tensach;
        
        super.SetTextMenu("Chọn", "▲▼", "»");
        super.SetTextTitle(tensach, null);
        
        Vector item_menu = new Vector();
        item_menu.addElement(new ItemMenu("Đánh dấu trang", null));
        item_menu.addElement(new ItemMenu("Trang đánh dấu", null));
        item_menu.addElement(new ItemMenu("Toàn Màn Hình", null));
        // The popup width is the width of that label plus 30 pixels, and its height is one
        // ItemMenu row per item.
        list_menu = new VitCoList(item_menu, GiaoDien.getWidthString("Trang đánh dấu", VitCoList.font) + 30, ItemMenu.Height * item_menu.size(), false);
        list_menu.haveLe = true;
        list_menu.isShow = false;
        list_menu.SetMauNen(246, 246, 246);
        list_menu.SetMauChon(255, 238, 194);
        
    }
    
    /**
     * The popup is drawn just above the bottom menu image, at canvas height minus menu bar height
     * minus popup height, and only then does the superclass draw its menu.
     */
    void DisplayMenu(Graphics g){
        if(list_menu != null ){
            if(list_menu.isShow){
                list_menu.DrawMenu();
            g.drawImage(list_menu.img_menu, 0, this.getHeight() - super.img_menu.getHeight() - list_menu.img_menu.getHeight() , 0);
            }
        }
        super.DisplayMenu(g);
    }
    protected void paint(Graphics gr){
        if(!isFullScreen)
            super.paint(gr);
        else{
            // Full screen skips the superclass frame and draws only the main image at the origin.
            gr.drawImage(super.img_main, 0, 0, 0);
        }
        
     }
    
     void LoadFile(Loading loading){
        DataInputStream din = null;
        FileConnection fileConn = null;
        try{
            // Connector.open throws SecurityException when access is refused and
            // IllegalArgumentException for a malformed URL; each of these gets its own alert
            // below.
            fileConn = (FileConnection) Connector.open(FileName, Connector.READ);
            din = new DataInputStream(fileConn.openInputStream());
            
            int size = 0;
            try {
                    // fileSize returns a long, and converting it through a String and parseInt
                    // means a size beyond int range throws NumberFormatException and leaves size
                    // at 0. A 5000000000-byte file, for example, gives 0.
                    size = Integer.parseInt(String.valueOf(fileConn.fileSize()));
                 } catch (NumberFormatException ex) { //ignore error
                }
               
               try{
                        // The screen is shown before the connection and stream are closed. Any
                        // failure while building the text, writing history or closing shows the
                        // same read-error alert and returns to GiaoDienNext.
                        vc_textbox = new VitCoRichTextBox(super.midlet, din, size ,super.img_main.getWidth(), super.img_main.getHeight()  );
                        super.SetMain(vc_textbox.image);
                        GhiHistory();
                        Display.getDisplay(midlet).setCurrent(this);
                        fileConn.close();
                        din.close();
                        Display();
               } catch( Exception ex){
                    try{
                        din.close();
                        fileConn.close();
                    } catch( Exception e){}
                    Alert al = new Alert( null, "Co Loi Doc Tep T_T!", null, AlertType.ERROR);
                    Display.getDisplay(midlet).setCurrent(al, super.GiaoDienNext);
                    loading.Stop = true;   
               }
               
            // Stop is also set on success, which ends the Loading repaint thread; the inner error
            // path has already set it by this point.
            loading.Stop = true;
            System.gc();
        }catch( SecurityException ex ){
           Alert al = new Alert( null, "He Thong Khong Cho Doc Tep T_T!", null, AlertType.ERROR);
            Display.getDisplay(midlet).setCurrent(al, super.GiaoDienNext);
            loading.Stop = true;
        } catch(IllegalArgumentException ex){
           Alert al = new Alert( null, "Khong Doc Duoc Tep T_T!", null, AlertType.ERROR);
            Display.getDisplay(midlet).setCurrent(al, super.GiaoDienNext);
            loading.Stop = true;
        }catch(Exception e){
            Alert al = new Alert(null, "Co Loi Doc Tep T_T!", null, AlertType.ERROR);
            Display.getDisplay(midlet).setCurrent(al, super.GiaoDienNext);
            loading.Stop = true;
        }
    }
     
    
    
    void GhiHistory(){
        try{
                DocGhiRecord RS_History;
                RS_History = new DocGhiRecord("@HISTORY");
                // History record 1 is a flat vector of pairs, title then file URL. An existing
                // pair for this file is removed by deleting index 2*i twice, because the first
                // removal shifts the URL down into that slot. The pair is then appended, so the
                // most recently opened book comes last: [A, a.txt, B, b.txt] becomes [B, b.txt, A,
                // a.txt] when a.txt is reopened.
                Vector vector = RS_History.ReadRecord(1);
                
                for(int i = 0; i < vector.size() / 2; i++)
                {
                    if( FileName.compareTo((String)vector.elementAt(2 * i + 1)) == 0 ) {
                        vector.removeElementAt(2 * i);
                        vector.removeElementAt(2 * i);
                        break;
                    }
                }
                
                vector.addElement(TenSach);
                vector.addElement(FileName);
                RS_History.WriteRecord(vector, 1);
        } catch(NullPointerException  ex) {
                ex.printStackTrace();
        }
    }
    
    void XuLyPhimAn(int keyCode){
        switch (keyCode) {    
                // Up and down move the popup selection while the popup is shown, and otherwise
                // scroll the text through Down and Up.
                case -2: // down
                case Canvas.KEY_NUM8:
                    if(list_menu.isShow)
                        list_menu.DownMenu();
                    else
                        vc_textbox.Down();
                    Display();
                    break;  
                case -1: // up
                case Canvas.KEY_NUM2:
                    if(list_menu.isShow)
                        list_menu.UpMenu();
                    else
                        vc_textbox.Up();
                    Display();
                    break;
                // Left and right page the text only while the popup is hidden; the screen is
                // redrawn in every case.
                case Canvas.KEY_NUM4: //lui trang
                case -3: // left
                     if(!list_menu.isShow )
                         vc_textbox.PgUp();
                     Display();
                     break;
                    
                case -6: // left soft key
                    // The left soft key toggles the popup. In full screen it instead leaves full
                    // screen with the popup hidden and shrinks the text image back to the canvas
                    // width by its height less two font-height lines.
                    list_menu.isShow = !list_menu.isShow;
                    if(isFullScreen){
                        isFullScreen = false;
                        list_menu.isShow = false;
                        vc_textbox.SetImage(super.getWidth(), super.getHeight() - 2 * GiaoDien.font.getHeight());
                        super.SetMain(vc_textbox.image);
                    }
                    Display();
                    break;
                case Canvas.KEY_NUM6: //den trang
                case -4: // right
                     if(!list_menu.isShow )
                        vc_textbox.PgDown();
                    Display();
                    break;
                    
                case -5: // fire
                    // Fire acts on the popup row: 0 saves a bookmark, 1 jumps to it, and 2 resizes
                    // the text image to the whole canvas and enters full screen. With the popup
                    // hidden, fire only leaves full screen.
                    if(list_menu.isShow){
                        list_menu.isShow = false;
                        
                        if(list_menu.index == 0)
                            SetBookMark();
                        else  if(list_menu.index == 1)
                            GotoBookMark();
                        else  if(list_menu.index == 2){
                            isFullScreen = true;
                            vc_textbox.SetImage(super.getWidth(), super.getHeight());
                            super.SetMain(vc_textbox.image);
                        }
                        Display();
                    } 
                    else  if(isFullScreen){
                        isFullScreen = false;
                        list_menu.isShow = false;
                        vc_textbox.SetImage(super.getWidth(), super.getHeight() - 2 * GiaoDien.font.getHeight());
                        super.SetMain(vc_textbox.image);
                        Display();
                    }
                        
                    break;
                    
                    
                case -7: // thoat
                    // The right soft key first leaves full screen; only from the framed view does
                    // it leave the reader, going to GiaoDienNext or a new GiaoDienChinh.
                    if(isFullScreen){
                        isFullScreen = false;
                        list_menu.isShow = false;
                        vc_textbox.SetImage(super.getWidth(), super.getHeight() - 2 * GiaoDien.font.getHeight());
                        super.SetMain(vc_textbox.image);
                        Display();
                    } else 
                        if(super.GiaoDienNext != null)
                            Display.getDisplay(super.midlet).setCurrent(super.GiaoDienNext);
                        else
                            Display.getDisplay(super.midlet).setCurrent(new GiaoDienChinh(super.midlet));
                   
                    break;
                    
                }
    }
    protected void keyPressed(int keyCode){
        XuLyPhimAn(keyCode);     
    }
    /**
     * Repeats are handled the same as presses, so holding a key keeps scrolling or paging.
     */
    protected void keyRepeated(int keyCode){
        XuLyPhimAn(keyCode);
    }
    void SetBookMark(){
        DocGhiRecord RS_Bookmark = new DocGhiRecord("@BOOKMARKS");
        // Bookmark record 1 is a flat vector of pairs, file URL then offset.
        Vector vector = RS_Bookmark.ReadRecord(1);
        
        boolean isOK = false;
        int p = 0;
        
        // The offset is the total length of rows 0 through Index inclusive. Rows of 10, 20 and 15
        // characters with Index 1 give p = 30, which GotoBookMark maps back to a row.
        for(int i = 0; i <= vc_textbox.Index; i++) {
                    String St  = (String) vc_textbox.Rows.elementAt(i);
                    p += St.length();
        } 
        
        // Every element is compared with the file name. The element after a match is overwritten
        // with the new offset, the record is written and the search stops.
        for(int i = 0; i < vector.size(); i++){
            if( FileName.compareTo((String)vector.elementAt(i)) == 0 ){
                vector.setElementAt(String.valueOf(p), i + 1);
                RS_Bookmark.WriteRecord(vector, 1);
                isOK = true;
                break;
            }
        }
        
       if(!isOK){  
            // Once the vector holds 1000 elements, that is 500 pairs, the oldest pair at the front
            // is dropped. Removing index 1 before index 0 keeps the second index valid.
            if(vector.size() >= 1000){
                vector.removeElementAt(1);
                vector.removeElementAt(0);
            }
            vector.addElement(FileName);
            vector.addElement(String.valueOf(p));
            
            RS_Bookmark.WriteRecord(vector, 1);
        }
       
       // The confirmation alert returns to this screen when it is dismissed.
       Alert al = new Alert(null, "Da Danh Dau Trang!", null, AlertType.CONFIRMATION);
       Display.getDisplay(super.midlet).setCurrent(al, this);
    }
    
    void GotoBookMark(){
        DocGhiRecord RS_Bookmark = new DocGhiRecord("@BOOKMARKS");
        Vector vector = RS_Bookmark.ReadRecord(1);
        
        for(int i = 0; i < vector.size(); i++){
            if( FileName.compareTo((String)vector.elementAt(i)) == 0 ){
                int p = Integer.parseInt((String)vector.elementAt(i + 1));
                // Rows are walked, adding their lengths until the total reaches p, and that row
                // becomes Index. With rows of 10, 20 and 15 and p = 30, row 0 gives 10, which is
                // less than 30, and row 1 gives 30, so Index becomes 1, the row SetBookMark saved.
                // If p exceeds the total, the loop ends and Index stays as it was. If no entry
                // matches the file, nothing changes.
                int count = 0;int z = 0;
                while( z < vc_textbox.Rows.size() ) {
                    
                    count += ((String) vc_textbox.Rows.elementAt(z)).length();
                    if(p > count)
                        z++;
                    else {
                        vc_textbox.Index = z;
                        if(vc_textbox.Index < 0) vc_textbox.Index = 0;
                        break;
                    }
                } 
                // The stored offset is printed to the error stream before the text and the screen
                // are redrawn.
                System.err.println( vector.elementAt(i + 1) );
                vc_textbox.Display();
                Display();
                break;
            }
        }
    }
}
