import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

public class SettingsTest
{
    /**
     * One press left from tab 0 wraps to the last tab, the settings screen.
     */
    static Settings TuyChon(DienThoai dt) throws Exception
    {
        dt.Bam(DienThoai.TRAI, DienThoai.CHON);
        return dt.Cho(Settings.class);
    }

    /**
     * Moves to row n of the settings list and types value into its colour box.
     */
    static void NhapMau(DienThoai dt, Settings sett, int n, String value) throws Exception
    {
        // Moves down until the list's index reaches n, then select opens the colour box for that
        // row.
        while (sett.List.index != n)
            dt.Bam(DienThoai.XUONG);
        dt.Bam(DienThoai.CHON);
        dt.Cho(TextBox.class).setString(value);
        // Confirms with OK and expects the same Settings screen back.
        dt.Lenh(sett.OKCommand, sett.tb_NhapMau);
        assertSame(sett, dt.Cho(Settings.class));
    }

    /**
     * Reads row n's displayed text, which is the colour value shown.
     */
    static String Mau(Settings sett, int n)
    {
        return ((ItemMenu) sett.List.Items.elementAt(n)).text;
    }

    @Test
    public void LuuTuyChon() throws Exception
    {
        DienThoai dt = new DienThoai();
        dt.GhiTep("c/a.txt", "A".getBytes());
        Settings sett = TuyChon(dt);
        dt.ChonDong(sett.List, "Chữ Lớn");
        dt.ChonDong(sett.List, "Đậm");
        // Choosing "Chữ Lớn" and "Đậm" leaves the first button of each group unchecked.
        assertEquals(0, ((VitCoRadioButton) sett.Gr_CoChu.SubItem.elementAt(0)).Checked);
        assertEquals(0, ((VitCoRadioButton) sett.Gr_KieuChu.SubItem.elementAt(0)).Checked);
        // Rows 10 and 16 are colour fields: 200 goes into row 10 and 0 into row 16.
        NhapMau(dt, sett, 10, "200");
        NhapMau(dt, sett, 16, "0");
        dt.Bam(DienThoai.MEM_TRAI);
        dt.ChonDong(sett.List_Menu, "Lưu");
        dt.Cho(GiaoDienChinh.class);
        DocGhiRecord rs = new DocGhiRecord("@SETTINGS");
        // Saved as four records. [0,0,1] is the size group with its third button chosen, [0,1,0,0]
        // is the style group with its second chosen, [200,0,0] is the text colour, and row 16's 0
        // turns the fourth record into [255,255,0].
        assertEquals("[0, 0, 1]", rs.ReadRecord(1).toString());
        assertEquals("[0, 1, 0, 0]", rs.ReadRecord(2).toString());
        assertEquals("[200, 0, 0]", rs.ReadRecord(3).toString());
        assertEquals("[255, 255, 0]", rs.ReadRecord(4).toString());

        dt.Bam(DienThoai.MEM_TRAI, DienThoai.CHON);
        dt.MoTep("c/", "a.txt");
        VitCoRichTextBox tb = dt.Cho(ViewFile.class).vc_textbox;
        assertEquals(Font.SIZE_LARGE, tb.font.getSize());
        assertEquals(Font.STYLE_BOLD, tb.font.getStyle());
        int[] rgb = new int[1];
        // Reads the bottom-left pixel of the viewer's image, expected to be background, so
        // 0xFFFF00 matches the fourth record.
        tb.image.getRGB(rgb, 0, 1, 0, tb.image.getHeight() - 1, 1, 1);
        assertEquals(0xFFFF00, rgb[0] & 0xFFFFFF);
        // The MIDlet picks up the saved text colour.
        assertEquals(200, dt.midlet.mauchu_R);

        dt.Bam(DienThoai.MEM_PHAI, DienThoai.MEM_PHAI);
        dt.Cho(GiaoDienChinh.class);
        dt.Bam(DienThoai.CHON);
        sett = dt.Cho(Settings.class);
        assertEquals("200", Mau(sett, 10));
        dt.Bam(DienThoai.MEM_TRAI);
        // "Cài Đặt Gốc" puts up a new Settings screen and rewrites the records: the size group
        // goes back to its first button and the text colour to black.
        dt.ChonDong(sett.List_Menu, "Cài Đặt Gốc");
        assertNotSame(sett, dt.Cho(Settings.class));
        assertEquals("[1, 0, 0]", rs.ReadRecord(1).toString());
        assertEquals("[0, 0, 0]", rs.ReadRecord(3).toString());
        assertEquals("0", Mau((Settings) dt.HienTai(), 10));
    }

    @Test
    public void GiaTriMau() throws Exception
    {
        DienThoai dt = new DienThoai();
        Settings sett = TuyChon(dt);
        // 256 is shown as 255. An empty entry then keeps 255 both on screen and in the row's
        // Value.
        NhapMau(dt, sett, 11, "256");
        assertEquals("255", Mau(sett, 11));
        NhapMau(dt, sett, 11, "");
        assertEquals("255", Mau(sett, 11));
        assertEquals(255, ((VitCoTextBox) sett.List.Items.elementAt(11)).Value);
    }
}
