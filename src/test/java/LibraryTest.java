/*
 * Drives the library tab. It adds shelves through a name box and checks that an empty name is
 * refused, and that "Tho " adds no shelf beside "Tho". It puts a book on a shelf and opens it,
 * then deletes a shelf and checks that its record store is gone.
 */
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.TextBox;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class LibraryTest
{
    /**
     * Uses the popup's "Thêm Kho Sách" entry, types the name into the text box that shows, and
     * confirms with OK.
     */
    static void ThemKho(DienThoai dt, Library lib, String ten) throws Exception
    {
        dt.Bam(DienThoai.MEM_TRAI);
        dt.ChonDong(lib.List_Menu, "Thêm Kho Sách");
        dt.Cho(TextBox.class).setString(ten);
        dt.Lenh(lib.okCommand, lib.tb_Name);
    }

    @Test
    public void ThuVien() throws Exception
    {
        DienThoai dt = new DienThoai();
        dt.GhiTep("c/a.txt", "A".getBytes());
        dt.Bam(DienThoai.PHAI, DienThoai.PHAI, DienThoai.CHON);
        Library lib = dt.Cho(Library.class);
        ThemKho(dt, lib, "");
        // An empty name leaves the name box showing; the back command dismisses it.
        assertSame(lib.tb_Name, dt.HienTai());
        dt.Lenh(lib.backCommand, lib.tb_Name);
        ThemKho(dt, lib, "Truyen");
        ThemKho(dt, lib, "Tho");
        ThemKho(dt, lib, "Tho ");
        assertSame(lib, dt.Cho(Library.class));
        assertEquals(2, lib.List.Items.size());
        // The shelf names are kept in order as record 1 of @LIBRARY.
        assertEquals("[Truyen, Tho]", new DocGhiRecord("@LIBRARY").ReadRecord(1).toString());

        // The cursor is on the last shelf added, so select opens "Tho".
        dt.Bam(DienThoai.CHON);
        ManagerRecord kho = dt.Cho(ManagerRecord.class);
        assertEquals("Tho", kho.TextTitle);
        ManagerRecordTest.ThemSach(dt, kho, "c/", "a.txt");
        dt.Bam(DienThoai.MEM_PHAI);
        assertSame(lib, dt.Cho(Library.class));
        // Each book is stored as a pair: display name, then file URL.
        assertEquals("[a.txt, file:///c/a.txt]", new DocGhiRecord("Tho").ReadRecord(1).toString());
        // The first select opens the shelf, and the second opens its first book.
        dt.Bam(DienThoai.CHON);
        dt.Bam(DienThoai.CHON);
        assertEquals("file:///c/a.txt", dt.Cho(ViewFile.class).FileName);
        dt.Bam(DienThoai.MEM_PHAI, DienThoai.MEM_PHAI);

        dt.Cho(Library.class);
        // Up moves from "Tho" to "Truyen", which the popup then deletes.
        dt.Bam(DienThoai.LEN, DienThoai.MEM_TRAI);
        dt.ChonDong(lib.List_Menu, "Xóa Kho Sách");
        assertEquals("[Tho]", new DocGhiRecord("@LIBRARY").ReadRecord(1).toString());
        dt.Bam(DienThoai.MEM_PHAI);
        dt.Cho(GiaoDienChinh.class);
        dt.Bam(DienThoai.CHON);
        dt.Cho(Library.class);
        // Deleting a shelf also removes its record store, while "Tho" keeps its own.
        Vector kho2 = new Vector(Arrays.asList(RecordStore.listRecordStores()));
        assertFalse(kho2.contains("Truyen"));
        assertTrue(kho2.contains("Tho"));
    }
}
