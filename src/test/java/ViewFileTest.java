/*
 * Opens a 40-line book from c/books and checks its rows, scrolling and paging. It checks that the
 * browser closes each folder's connection when it moves up or down. It also covers an unreadable
 * file, a bookmark saved and then reused by a fresh viewer, and three ways out of full-screen
 * mode.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class ViewFileTest
{
    /**
     * Writes the book and opens it through the main menu and the browser; the caller waits for the
     * viewer itself.
     */
    static DienThoai SachMo() throws Exception
    {
        DienThoai dt = new DienThoai();
        StringBuilder sb = new StringBuilder("\uFEFFSách Việt\n");
        for (int i = 2; i <= 40; i++)
            sb.append("Dòng ").append(i).append('\n');
        dt.GhiTep("c/books/a.txt", sb.toString().getBytes("UTF-8"));
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.CHON);
        dt.MoTep("c/", "books/", "a.txt");
        return dt;
    }

    @Test
    public void MoSach() throws Exception
    {
        DienThoai dt = SachMo();
        ViewFile vf = dt.Cho(ViewFile.class);
        assertEquals("file:///c/books/a.txt", vf.FileName);
        VitCoRichTextBox tb = vf.vc_textbox;
        assertEquals("Sách Việt", tb.Rows.elementAt(0));
        assertEquals("Dòng 40", tb.Rows.elementAt(39));
        // Down, down, up leaves the viewer on row 1.
        dt.Bam(DienThoai.XUONG, DienThoai.XUONG, DienThoai.LEN);
        assertEquals(1, tb.Index);
        // Right pages forward by MaxLine rows, from 1 to 1 + MaxLine, and left pages back.
        dt.Bam(DienThoai.PHAI);
        assertEquals(1 + tb.MaxLine, tb.Index);
        dt.Bam(DienThoai.TRAI);
        assertEquals(1, tb.Index);
        dt.Bam(DienThoai.MEM_PHAI);
        OpenFile of = dt.Cho(OpenFile.class);
        // Back in the browser, the cursor is on the file that was open.
        assertEquals("a.txt", of.list_files.getCurrentItem().text);
        // each folder's connection is closed when the browser leaves it, up or down
        FileConnection thuMuc = of.currentRoot;
        // Up moves from a.txt to row 0, and select there goes up to c/, whose row 1 is "books/".
        dt.Bam(DienThoai.LEN, DienThoai.CHON);
        assertFalse(thuMuc.isOpen());
        assertEquals("books/", ((ItemMenu) of.list_files.Items.elementAt(1)).text);
        thuMuc = of.currentRoot;
        // Select on row 0 again goes up to the roots, which leaves no folder connection open.
        dt.Bam(DienThoai.CHON);
        assertFalse(thuMuc.isOpen());
        assertNull(of.currentRoot);
        assertTrue(((ItemMenu) of.list_files.Items.elementAt(0)).text.matches("[ce]/"));
        dt.MoTep("c/");
        thuMuc = of.currentRoot;
        dt.MoTep("books/");
        // Going down from c/ into books/ also closes c/'s connection.
        assertFalse(thuMuc.isOpen());
        dt.Bam(DienThoai.MEM_PHAI);
        dt.Cho(GiaoDienChinh.class);
    }

    @Test
    public void TepKhongDocDuoc() throws Exception
    {
        DienThoai dt = new DienThoai();
        dt.Tep("c").mkdirs();
        // A link to a missing file shows up in the listing but cannot be read.
        Files.createSymbolicLink(dt.Tep("c/mat.txt").toPath(), dt.Tep("c/khong-co.txt").toPath());
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.CHON);
        dt.MoTep("c/");
        // the load runs beside the Loading screen: the alert must come after it, each time
        for (int i = 0; i < 10; i++)
        {
            // Repeated ten times because the alert and the Loading screen race on separate
            // threads.
            dt.MoTep("mat.txt");
            dt.DongThongBao();
            dt.Cho(OpenFile.class);
        }
    }

    @Test
    public void DanhDauTrang() throws Exception
    {
        DienThoai dt = SachMo();
        ViewFile vf = dt.Cho(ViewFile.class);
        // Three presses down reach row 3, and the first entry of the viewer's menu saves the
        // bookmark behind a confirming alert.
        dt.Bam(DienThoai.XUONG, DienThoai.XUONG, DienThoai.XUONG);
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.CHON);
        dt.DongThongBao();
        Vector dau = new DocGhiRecord("@BOOKMARKS").ReadRecord(1);
        // The bookmark record starts with the book's URL.
        assertEquals("file:///c/books/a.txt", dau.elementAt(0));
        dt.Bam(DienThoai.MEM_PHAI);
        dt.MoTep("a.txt");
        ViewFile lai = dt.Cho(ViewFile.class);
        // Reopening makes a new viewer at row 0, and the menu's second entry jumps to the
        // bookmarked row 3.
        assertNotSame(vf, lai);
        assertEquals(0, lai.vc_textbox.Index);
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.XUONG, DienThoai.CHON);
        assertEquals(3, lai.vc_textbox.Index);
    }

    @Test
    public void ToanManHinh() throws Exception
    {
        DienThoai dt = SachMo();
        ViewFile vf = dt.Cho(ViewFile.class);
        // Left soft key, select and right soft key must each leave full screen with the menu
        // closed. Each must restore the main area to the height less two bars and keep the viewer
        // showing.
        int[] thoat = {DienThoai.MEM_TRAI, DienThoai.CHON, DienThoai.MEM_PHAI};
        for (int key : thoat)
        {
            dt.Bam(DienThoai.MEM_TRAI);
            dt.ChonDong(vf.list_menu, "Toàn Màn Hình");
            assertTrue(vf.isFullScreen);
            assertEquals(vf.getHeight(), vf.img_main.getHeight());
            dt.Bam(key);
            assertFalse(vf.isFullScreen);
            assertFalse(vf.list_menu.isShow);
            assertEquals(vf.getHeight() - 2 * GiaoDien.font.getHeight(), vf.img_main.getHeight());
            assertSame(vf, dt.HienTai());
        }
    }
}
