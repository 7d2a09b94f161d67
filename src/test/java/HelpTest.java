/*
 * Opens help from the main menu and selects each of its three topics. Each topic's rows must match
 * its bundled text resource, ignoring whitespace. One topic's scrolling is checked, and the right
 * soft key steps back to the topic list and then to the same main screen.
 */
import static org.junit.Assert.*;

import java.io.InputStream;

import org.junit.Test;

public class HelpTest
{
    @Test
    public void TroGiup() throws Exception
    {
        DienThoai dt = new DienThoai();
        GiaoDienChinh chinh = dt.Cho(GiaoDienChinh.class);
        dt.Bam(DienThoai.MEM_TRAI);
        dt.ChonDong(chinh.mn_main, "Trợ Giúp");
        Help help = dt.Cho(Help.class);
        String[] muc = {"Giới thiệu", "Hướng Dẫn", "Tác Giả"};
        String[] tep = {"Gioi Thieu", "Huong Dan", "Tac Gia"};
        for (int i = 0; i < muc.length; i++)
        {
            dt.ChonDong(help.List, muc[i]);
            // A topic replaces the main area with the rich text box's own image.
            assertSame(help.Rtb.image, help.img_main);
            StringBuilder shown = new StringBuilder();
            for (int r = 0; r < help.Rtb.Rows.size(); r++)
                shown.append(help.Rtb.Rows.elementAt(r));
            InputStream in = getClass().getResourceAsStream("/Help/" + tep[i] + ".txt");
            byte[] data = new byte[4096];
            int n = in.read(data);
            // The first three bytes of the resource are left out of the comparison.
            String text = new String(data, 3, n - 3, "UTF-8");
            // Whitespace is stripped on both sides because wrapping splits the text into rows at
            // spaces.
            assertEquals(text.replaceAll("\\s", ""), shown.toString().replaceAll("\\s", ""));
            if (i == 1)
            {
                // Down, down, up leaves the box at row 1.
                dt.Bam(DienThoai.XUONG, DienThoai.XUONG, DienThoai.LEN);
                assertEquals(1, help.Rtb.Index);
            }
            // Back at the topic list, the list's image is the main area again.
            dt.Bam(DienThoai.MEM_PHAI);
            assertSame(help.List.img_menu, help.img_main);
        }
        dt.Bam(DienThoai.MEM_PHAI);
        assertSame(chinh, dt.Cho(GiaoDienChinh.class));
    }
}
