/*
 * Opens a.txt, b.txt and a.txt again through the file browser. It then checks that the "Sách Đã
 * Đọc" tab lists each file once, newest first. Opening an entry and going back returns to the same
 * History, and the left then right soft keys leave only a.txt.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class HistoryTest
{
    /**
     * Reads row i straight from the list's items rather than through the cursor.
     */
    static String Dong(VitCoList list, int i)
    {
        return ((ItemMenu) list.Items.elementAt(i)).text;
    }

    @Test
    public void SachDaDoc() throws Exception
    {
        DienThoai dt = new DienThoai();
        dt.GhiTep("c/a.txt", "A".getBytes());
        dt.GhiTep("c/b.txt", "B".getBytes());
        // The left soft key opens the main menu, and its first entry opens the file browser at the
        // roots.
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.CHON);
        dt.MoTep("c/", "a.txt");
        dt.Cho(ViewFile.class);
        dt.Bam(DienThoai.MEM_PHAI);
        dt.MoTep("b.txt");
        dt.Cho(ViewFile.class);
        dt.Bam(DienThoai.MEM_PHAI);
        dt.MoTep("a.txt");
        dt.Cho(ViewFile.class);
        // The first right soft key goes from the viewer back to the browser, and the second from
        // the browser to the main screen.
        dt.Bam(DienThoai.MEM_PHAI, DienThoai.MEM_PHAI);

        dt.Cho(GiaoDienChinh.class);
        // Select on the first tab opens History.
        dt.Bam(DienThoai.CHON);
        History his = dt.Cho(History.class);
        assertEquals(2, his.List.Items.size());
        assertEquals("a.txt", Dong(his.List, 0));
        assertEquals("b.txt", Dong(his.List, 1));
        // One press down moves to the second row, b.txt.
        dt.Bam(DienThoai.XUONG, DienThoai.CHON);
        assertEquals("file:///c/b.txt", dt.Cho(ViewFile.class).FileName);
        dt.Bam(DienThoai.MEM_PHAI);
        assertSame(his, dt.Cho(History.class));
        dt.Bam(DienThoai.MEM_PHAI);

        dt.Cho(GiaoDienChinh.class);
        dt.Bam(DienThoai.CHON);
        his = dt.Cho(History.class);
        // Reopening b.txt moved it to the top: b then a.
        assertEquals("b.txt", Dong(his.List, 0));
        assertEquals("a.txt", Dong(his.List, 1));
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.MEM_PHAI);

        dt.Cho(GiaoDienChinh.class);
        dt.Bam(DienThoai.CHON);
        his = dt.Cho(History.class);
        assertEquals(1, his.List.Items.size());
        assertEquals("a.txt", Dong(his.List, 0));
    }
}
