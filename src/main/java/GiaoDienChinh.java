/*
 * Main screen of the reader: a five-entry toolbar, a three-entry pop-up menu, a gradient
 * background with a logo, and a date line with a clock. The constructor loads images, builds the
 * menu and toolbar, draws the static parts and then starts a thread whose run loop refreshes the
 * date and time once a minute. The menu's isShow flag and the toolbar's Visited flag decide
 * whether arrow and select keys go to the menu or the toolbar, and select opens another screen
 * with this one set as the way back. DisplayMain, DisplayTitle and paint extend the superclass
 * drawing with the toolbar, the open menu, the current toolbar title and the date.
 */
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//<editor-fold defaultstate="collapsed" desc="Khai Báo Biến">
public class GiaoDienChinh extends GiaoDien implements Runnable {

    /**
     * Khai báo menu.
     */
    VitCoList mn_main;

    /**
     * Khai báo thanh công cụ.
     */
    VitCoToolBar vc_toolbar;
    boolean show_mn_main = false;

    /**
     * Khai báo ảnh.
     */
    Image img_open;
    Image img_help;
    Image img_exit;
    Image img_history;
    Image img_library;
    Image img_favorities;
    Image img_note;
    Image img_settings;
    Image img_vitco;

    /**
     * Khai báo xâu chữ.
     */
    String time = "";
    /**
     * time and date are written by the run thread and read when painting and when setting the
     * soft-bar text.
     */
    String date = "";//</editor-fold>  

    /**
     * If any image fails to load, the IOException skips the rest of the try block, so the menu,
     * toolbar and title set up inside it stay unset.
     */
    public GiaoDienChinh(VitCoMidlet midlet) {
        super(midlet);
//<editor-fold defaultstate="collapsed" desc="Load Ảnh">
        try {
            img_vitco = Image.createImage("/Images/VitCo.png");
            //<editor-fold defaultstate="collapsed" desc="Menu">
            img_open = Image.createImage("/Images/Menu/Open.png");

            img_help = Image.createImage("/Images/Menu/Help.png");
            img_exit = Image.createImage("/Images/Menu/Exit.png");
            //</editor-fold>

            //<editor-fold defaultstate="collapsed" desc="Toolbar">
            img_history = Image.createImage("/Images/Toolbar/History.png");
            img_favorities = Image.createImage("/Images/Toolbar/Favorities.png");
            img_library = Image.createImage("/Images/Toolbar/Library.png");
            img_settings = Image.createImage("/Images/Toolbar/Settings.png");
            img_note = Image.createImage("/Images/Toolbar/Note.png");//</editor-fold>    

//<editor-fold defaultstate="collapsed" desc="Tạo Đối Tượng">
            //<editor-fold defaultstate="collapsed" desc="Menu">      
            Vector item_menu = new Vector();
            // Nội Dung Menu
            item_menu.addElement(new ItemMenu("Mở Tệp", img_open));
            item_menu.addElement(new ItemMenu("Trợ Giúp", img_help));
            item_menu.addElement(new ItemMenu("Thoát", img_exit));

            // Khởi tạo.
            mn_main = new VitCoList(item_menu, getWidth() / 2, ItemMenu.Height * 3, false);
            mn_main.isShow = false;

            //----------- Vẽ Menu chính ---------//
            mn_main.haveLe = true;
            mn_main.SetMauNen(246, 246, 246);
            mn_main.SetMauChon(255, 238, 194);

            //</editor-fold>  

            //<editor-fold defaultstate="collapsed" desc="Toolbar">  
            ItemMenu[] ItemTool = new ItemMenu[5];
            ItemTool[0] = new ItemMenu("Sách Đã Đọc", img_history);
            ItemTool[1] = new ItemMenu("Sách Ưa Thích", img_favorities);
            ItemTool[2] = new ItemMenu("Thư Viện", img_library);
            ItemTool[3] = new ItemMenu("Ghi Chú", img_note);
            ItemTool[4] = new ItemMenu("Tùy Chọn", img_settings);

            // Full-width toolbar 25 pixels tall; Visited true makes it the control that takes keys
            // at start.
            vc_toolbar = new VitCoToolBar(ItemTool, getWidth(), 25);
            vc_toolbar.Visited = true;

            SetTextTitle("VitCo Reader", null);

            //</editor-fold>  
            //</editor-fold>

        } catch (IOException ex) {
            ex.printStackTrace();
        }//</editor-fold> 

        //<editor-fold defaultstate="collapsed" desc="Khởi Tạo">    
        ///----------- Vẽ Tiêu Đề ------------//
        DrawMenu();
        DrawTitle();
        DrawMain();
        // ********** Khởi tạo *************** //
        // Khởi tạo Thread
        Thread thr = new Thread(this);
        thr.start();//</editor-fold>  
    }

//<editor-fold defaultstate="collapsed" desc="VẼ CHÍNH">
    void DrawMain() {
        //<editor-fold defaultstate="collapsed" desc="ToolBar">
        //---------- Vẽ thanh Toolbar ---------//
        gr_main.drawImage(vc_toolbar.image, 0, 1, 0);

        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Background">
        //---------------Ve Background-----------------//
        int Max = img_main.getHeight();
        // Max is the longer side of img_main, so the diagonal lines below reach every pixel.
        if (img_main.getHeight() < img_main.getWidth()) {
            Max = img_main.getWidth();
        }
        for (int i = 0; i <= Max; i++) {
            // Colour fades from white at i = 0 to (181, 207, 247) at i = Max; halfway, at i =
            // Max/2, it is about (218, 231, 251).
            gr_main.setColor(255 - 74 * i / Max, 255 - 48 * i / Max, 255 - 8 * i / Max);
            // Each pass draws one anti-diagonal from the top-left corner and its mirror from the
            // bottom-right corner, so both corners stay light and the colour deepens toward the
            // main anti-diagonal, where both lines meet at i = Max.
            gr_main.drawLine(0, i, i, 0);
            gr_main.drawLine(Max - i, Max, Max, Max - i);
        }
        //</editor-fold>

        //<editor-fold defaultstate="collapsed" desc="Logo">
        //------------ Vẽ Logo -----------------//
        gr_main.drawImage(img_vitco, img_main.getWidth() - img_vitco.getWidth(), img_main.getHeight() - img_vitco.getHeight(), 0);
        //</editor-fold>
    }

    /**
     * Redraws the toolbar into gr_main before the superclass draws the main area, then overlays
     * the menu on g rather than into gr_main, so the buffer never holds the menu.
     */
    void DisplayMain(Graphics g) {
        // vc_toolbar is assigned in the constructor only after the images load; until then the
        // toolbar step is skipped.
        if (vc_toolbar != null) {
            // ------ Thêm hiệu ứng đổi màu nút ------- //
            vc_toolbar.Display();
            gr_main.drawImage(vc_toolbar.image, 0, 1, 0);
        }
        super.DisplayMain(g);
        // Nếu show menu
        if (mn_main.isShow) {
            //----------- Vẽ Menu chính ---------//
            vc_toolbar.Visited = false;
            // Bottom-aligned, sitting on a strip one font height tall at the foot of the canvas.
            g.drawImage(mn_main.img_menu, 0, this.getHeight() - mn_main.height - font.getHeight(), 0);
        } else {
            vc_toolbar.Visited = true;
        }
    }

    void DisplayTitle(Graphics g) {
        if (vc_toolbar != null) {
            // The title follows the selected toolbar entry, so moving left or right renames the
            // screen.
            SetTextTitle(vc_toolbar.getCurrentItem().text, null);
        }
        super.DisplayTitle(g);
    }
    //</editor-fold>  

    /**
     * Bắt sự kiện.
     */
    //<editor-fold defaultstate="collapsed" desc="BẮT SỰ KIỆN">
    protected void keyPressed(int keyCode) {
        // Each negative device key code is paired with the numeric keypad key in the same
        // position, so both the navigation keys and 2/4/5/6/8 work.
        switch (keyCode) {
            case -3: // phím trái
            case KEY_NUM4:
                if (vc_toolbar.Visited) {
                    vc_toolbar.Left();
                }
                Display();
                break;

            case -4: // phím phải
            case KEY_NUM6:
                if (vc_toolbar.Visited) {
                    vc_toolbar.Right();
                }
                Display();
                break;

            case -2: // phím xuống
            case KEY_NUM8:
                if (mn_main.isShow) {
                    mn_main.DownMenu();
                }
                Display();
                break;

            case -1: // phím lên
            case KEY_NUM2:
                if (mn_main.isShow) {
                    mn_main.UpMenu();
                }
                Display();
                break;

            case -6: // phím mềm trái
                // Only toggles the flag; DisplayMain then sets vc_toolbar.Visited to match on the
                // next draw.
                mn_main.isShow = !mn_main.isShow;
                Display();
                break;

            case -5: // phím chọn
            case KEY_NUM5:
                if (mn_main.isShow) {
                    // Hides the menu and hands focus back to the toolbar before acting, so coming
                    // back to this screen finds the toolbar active.
                    vc_toolbar.Visited = true;

                    mn_main.isShow = false;
                    // mn_main.index follows the order the items were added in the constructor: 0
                    // open file, 1 help, 2 exit.
                    if (mn_main.index == 0) {
                        // Clean MEMORY
                        System.gc();
                        // The open-file screen is kept by the midlet and reused; SetOpen(this)
                        // tells it which screen to return to.
                        midlet.openfile.SetOpen(this);
                        Display.getDisplay(midlet).setCurrent(midlet.openfile);
                    } else if (mn_main.index == 1) {
                        Help help = new Help(midlet);
                        help.GiaoDienNext = this;
                        Display.getDisplay(midlet).setCurrent(help);
                    } else if (mn_main.index == 2) {
                        midlet.exitMIDlet();
                    }
                    Display();
                } else if (vc_toolbar.Visited) {
                    if (vc_toolbar.Index == 0) {
                        // Clean MEMORY 
                        System.gc();
                        History his = new History(midlet);
                        his.SetNextGiaoDien(this);
                        Display.getDisplay(midlet).setCurrent(his);
                    } else if (vc_toolbar.Index == 1) {
                        // Clean MEMORY 
                        System.gc();
                        // Favourites and notes are given the names "@FAVORITIES" and "@NOTE"
                        // together with their toolbar icons.
                        ManagerRecord mnR = new ManagerRecord(midlet, "@FAVORITIES", img_favorities);
                        mnR.SetNextGiaoDien(this);
                        Display.getDisplay(midlet).setCurrent(mnR);

                    } else if (vc_toolbar.Index == 2) {
                        // Clean MEMORY 
                        System.gc();
                        Library lib = new Library(midlet);
                        lib.SetNextGiaoDien(this);
                        Display.getDisplay(midlet).setCurrent(lib);

                    } else if (vc_toolbar.Index == 3) {
                        // Clean MEMORY 
                        System.gc();
                        Note note = new Note(midlet, "@NOTE", img_note);
                        note.SetNextGiaoDien(this);
                        Display.getDisplay(midlet).setCurrent(note);
                    } else if (vc_toolbar.Index == 4) {
                        Settings sett = new Settings(midlet);
                        sett.SetNextGiaoDien(this);
                        Display.getDisplay(midlet).setCurrent(sett);
                    }
                }
                break;
        }
    }//</editor-fold>  

    /**
     * Vẽ giao diện.
     */
    //<editor-fold defaultstate="collapsed" desc="VẼ">
            protected void paint(Graphics gr) {
        // Draws the date centred horizontally, 10 pixels below the title image and the toolbar.
        super.paint(gr);
        //------------ Vẽ ngày tháng -----------//
        gr.setColor(50, 50, 50);
        gr.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM));

        gr.drawString(date, (getWidth() - GiaoDien.getWidthString(date, gr.getFont())) / 2, img_title.getHeight() + vc_toolbar.Height + 10, 0);
    }//</editor-fold>  

    /**
     * Thread.
     */
    //<editor-fold defaultstate="collapsed" desc="THREAD">
    public void run() {
                 // Hiển thị đồng hồ          
        while (true) {
            // Date.toString has the fixed layout "EEE MMM dd HH:mm:ss zzz yyyy", so fixed offsets
            // pick out weekday, month, day and hour:minute, while the year is read from the last
            // four characters so a time-zone name of any length does not shift it.
            Date datetime = new Date();
            time = datetime.toString();
            
            String dow = time.substring(0, 3);    // dow = Day Of Week.
            String mon = time.substring(4, 7);    // mon = Month.
            String dd = time.substring(8, 10);    // dd = Date.
            String year = time.substring(time.length() - 4);
            time = time.substring(11, 16);        // hh:mm
            // English weekday abbreviations are replaced by Vietnamese day names; an unmatched
            // value is kept as it is.
            if (dow.compareTo("Sun") == 0) {
                dow = "Chủ Nhật";
            } else if (dow.compareTo("Mon") == 0) {
                dow = "Thứ Hai";
            } else if (dow.compareTo("Tue") == 0) {
                dow = "Thứ Ba";
            } else if (dow.compareTo("Wed") == 0) {
                dow = "Thứ Tư";
            } else if (dow.compareTo("Thu") == 0) {
                dow = "Thứ Năm";
            } else if (dow.compareTo("Fri") == 0) {
                dow = "Thứ Sáu";
            } else if (dow.compareTo("Sat") == 0) {
                dow = "Thứ Bẩy";
            }
            
         
            // Months become unpadded numbers 1 to 12 while the day keeps its two digits, so the
            // date reads as dd-m-yyyy after the weekday.
            if (mon.compareTo("Jan") == 0) {
                mon = "1";
            } else if (mon.compareTo("Feb") == 0) {
                mon = "2";
            } else if (mon.compareTo("Mar") == 0) {
                mon = "3";
            } else if (mon.compareTo("Apr") == 0) {
                mon = "4";
            } else if (mon.compareTo("May") == 0) {
                mon = "5";
            } else if (mon.compareTo("Jun") == 0) {
                mon = "6";
            } else if (mon.compareTo("Jul") == 0) {
                mon = "7";
            } else if (mon.compareTo("Aug") == 0) {
                mon = "8";
            } else if (mon.compareTo("Sep") == 0) {
                mon = "9";
            } else if (mon.compareTo("Oct") == 0) {
                mon = "10";
            } else if (mon.compareTo("Nov") == 0) {
                mon = "11";
            } else if (mon.compareTo("Dec") == 0) {
                mon = "12";
            }
         
            
            date = dow + " " + dd + "-" + mon + "-" + year;
            //  Display
            Display();

            // Passes the hh:mm text as the second SetTextMenu argument, beside the "Menu" label.
            SetTextMenu("Menu", time, "");
            // Dừng 60 giây
            try {
                // Refreshes once a minute counted from when the thread started, not from the
                // minute boundary, so the shown minute can trail the real clock by almost a
                // minute.
                Thread.sleep(60000);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
    //</editor-fold>  
}
