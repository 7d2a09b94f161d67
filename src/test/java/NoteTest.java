/*
 * Drives the notes tab. The first test writes a note, adds the time, and saves it as a .txt file
 * through the browser in save mode. It then checks the file's bytes, the @NOTE record, the viewer
 * and deletion. The second test checks that bad or taken file names are refused, and that the time
 * command fills the name box with the date.
 */
import static org.junit.Assert.*;

import java.nio.file.Files;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import org.junit.Test;
import org.microemu.device.DeviceFactory;

public class NoteTest
{
    /**
     * From the notes list: "Tạo ghi chú", the text, OK, then the browser in save mode.
     */
    static OpenFile VietGhiChu(DienThoai dt, Note note, String text) throws Exception
    {
        // The left soft key opens the notes popup.
        dt.Bam(DienThoai.MEM_TRAI);
        dt.ChonDong(note.List_Menu, "Tạo ghi chú");
        assertSame(note.tb_Content, dt.HienTai());
        note.tb_Content.setString(text);
        dt.Lenh(note.okCommand, note.tb_Content);
        OpenFile of = dt.Cho(OpenFile.class);
        assertEquals("Ghi Tệp", of.TextTitle);
        return of;
    }

    static Note GhiChu(DienThoai dt) throws Exception
    {
        // Makes a folder on the memory card for the browser to save into.
        dt.Tep("c/ghi").mkdirs();
        // Right three times reaches tab 3, the notes tab.
        dt.Bam(DienThoai.PHAI, DienThoai.PHAI, DienThoai.PHAI, DienThoai.CHON);
        return dt.Cho(Note.class);
    }

    @Test
    public void TaoGhiChu() throws Exception
    {
        DienThoai dt = new DienThoai();
        Note note = GhiChu(dt);
        VietGhiChu(dt, note, "Việc cần làm: ");
        // The time command appends a space and HH:MM to the text.
        dt.Lenh(note.timeCommand, note.tb_Content);
        String text = note.tb_Content.getString();
        assertTrue(text, text.matches("Việc cần làm: .+ \\d\\d:\\d\\d"));
        dt.Lenh(note.okCommand, note.tb_Content);
        // at the list of roots there is nowhere to write
        dt.Bam(DienThoai.MEM_TRAI);
        dt.DongThongBao();
        dt.MoTep("c/", "ghi/");
        // Inside a folder, the left soft key asks for a file name.
        dt.Bam(DienThoai.MEM_TRAI);
        assertSame(note.tb_Name, dt.HienTai());
        note.tb_Name.setString("viec");
        dt.Lenh(note.okCommand, note.tb_Name);
        assertEquals("Da Ghi Tep Thanh Cong ^_^!", dt.Cho(Alert.class).getString());
        dt.DongThongBao();
        assertSame(note, dt.Cho(Note.class));
        // the name box has let go of the keypad
        assertEquals(0, DeviceFactory.getDevice().getInputMethod().getInputMode());

        byte[] data = Files.readAllBytes(dt.Tep("c/ghi/viec.txt").toPath());
        // The file holds U+FEFF followed by the note text, encoded as UTF-8.
        assertEquals("\uFEFF" + text, new String(data, "UTF-8"));
        // The saved note becomes the highlighted row.
        assertEquals("viec", note.List.getCurrentItem().text);
        assertEquals("[viec, file:///c/ghi/viec.txt]", new DocGhiRecord("@NOTE").ReadRecord(1).toString());

        dt.Bam(DienThoai.CHON);
        VitCoRichTextBox tb = dt.Cho(ViewFile.class).vc_textbox;
        // The viewer wraps the note into two rows at a space, so joining them with a space gives
        // the text back.
        assertEquals(text, tb.Rows.elementAt(0) + " " + tb.Rows.elementAt(1));
        dt.Bam(DienThoai.MEM_PHAI);
        dt.Cho(Note.class);
        dt.Bam(DienThoai.MEM_TRAI);
        dt.ChonDong(note.List_Menu, "Xóa ghi chú");
        // Deleting leaves both the list and the stored record empty.
        assertEquals(0, note.List.Items.size());
        assertEquals("[]", new DocGhiRecord("@NOTE").ReadRecord(1).toString());
    }

    @Test
    public void TenTep() throws Exception
    {
        DienThoai dt = new DienThoai();
        Note note = GhiChu(dt);
        dt.GhiTep("c/ghi/co.txt", "x".getBytes());
        VietGhiChu(dt, note, "x");
        dt.MoTep("c/", "ghi/");
        // Each name contains one of \ / : ? " * | < >, starts with a space or a dot, or is "co",
        // which matches the existing co.txt. Every one must raise an error alert and bring the
        // name box back.
        String[] sai = {"a\\b", "a/b", "a:b", "a?b", "a\"b", "a*b", "a|b", "a<b", "a>b", " a", ".a", "co"};
        for (String ten : sai)
        {
            dt.Bam(DienThoai.MEM_TRAI);
            note.tb_Name.setString(ten);
            dt.Lenh(note.okCommand, note.tb_Name);
            assertEquals(ten, AlertType.ERROR, dt.Cho(Alert.class).getType());
            dt.DongThongBao();
            assertSame(ten, note.tb_Name, dt.HienTai());
            // The back command returns to the browser before the next attempt.
            dt.Lenh(note.backCommand, note.tb_Name);
        }
        // Nothing new was written: the folder still holds only co.txt.
        assertEquals(1, dt.Tep("c/ghi").list().length);
        dt.Bam(DienThoai.MEM_TRAI);
        dt.Lenh(note.timeCommand, note.tb_Name);
        // The time command in the name box puts the MIDlet's date into it.
        assertEquals(dt.midlet.getDate(), note.tb_Name.getString());
    }
}
