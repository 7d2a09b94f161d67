/*
 * Starts the app and checks the main screen: the soft keys, a clock, a five-tab toolbar whose
 * title follows left and right, a date ending in this year, and quitting through the main menu.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GiaoDienChinhTest
{
    @Test
    public void KhoiDong() throws Exception
    {
        DienThoai dt = new DienThoai();
        GiaoDienChinh chinh = dt.Cho(GiaoDienChinh.class);
        assertEquals("Menu", chinh.TextLeft);
        // The centre soft key shows the time as two digits, a colon and two digits.
        assertTrue(chinh.TextCenter.matches("\\d\\d:\\d\\d"));
        assertEquals(5, chinh.vc_toolbar.Items.length);
        assertTrue(chinh.date.endsWith("-" + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)));
        assertEquals("Sách Đã Đọc", chinh.TextTitle);
        // Right twice moves from tab 0 to tab 2. Left three times then goes 2, 1, 0 and wraps to
        // tab 4.
        dt.Bam(DienThoai.PHAI, DienThoai.PHAI);
        assertEquals("Thư Viện", chinh.TextTitle);
        dt.Bam(DienThoai.TRAI, DienThoai.TRAI, DienThoai.TRAI);
        assertEquals("Tùy Chọn", chinh.TextTitle);
        // with the menu open, left and right leave the toolbar alone
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.PHAI);
        assertEquals(4, chinh.vc_toolbar.Index);
    }

    @Test
    public void Thoat() throws Exception
    {
        DienThoai dt = new DienThoai();
        // One press up from where the main menu opens lands on its "Thoát" row.
        dt.Bam(DienThoai.MEM_TRAI, DienThoai.LEN);
        assertEquals("Thoát", dt.midlet.Destop.mn_main.getCurrentItem().text);
        dt.Man().keyPressed(DienThoai.CHON);
        // Polls for up to 200 × 25 ms for the MIDlet context to be cleared.
        for (int i = 0; i < 200 && MIDletBridge.getMIDletContext(dt.midlet) != null; i++)
            Thread.sleep(25);
        assertNull(MIDletBridge.getMIDletContext(dt.midlet));
    }
}
