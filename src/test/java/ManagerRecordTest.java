/*
 * Drives the "Sách Ưa Thích" tab. It adds books through the file browser in add mode and checks
 * what @FAVORITIES stores, then opens a book and deletes one. Adding a.txt again moves its pair to
 * the end instead of storing it twice.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class ManagerRecordTest
{
    /**
     * Adds a book through the popup's "Thêm Sách" and the browser in add mode.
     */
    static void ThemSach(DienThoai dt, ManagerRecord mnR, String... rows) throws Exception
    {
        // Takes rows as given: the first add starts at the roots, so it needs "c/", and later adds
        // need only the file name.
        dt.Bam(DienThoai.MEM_TRAI);
        dt.ChonDong(mnR.List_Menu, "Thêm Sách");
        assertEquals("Thêm Tệp", dt.Cho(OpenFile.class).TextTitle);
        dt.MoTep(rows);
        // Picking the file returns to the same ManagerRecord instance.
        assertSame(mnR, dt.Cho(ManagerRecord.class));
    }

    @Test
    public void SachUaThich() throws Exception
    {
        DienThoai dt = new DienThoai();
        dt.GhiTep("c/a.txt", "A".getBytes());
        dt.GhiTep("c/b.txt", "B".getBytes());
        dt.Bam(DienThoai.PHAI, DienThoai.CHON);
        ManagerRecord mnR = dt.Cho(ManagerRecord.class);
        assertEquals("Sách Ưa Thích", mnR.TextTitle);
        ThemSach(dt, mnR, "c/", "a.txt");
        ThemSach(dt, mnR, "b.txt");
        ThemSach(dt, mnR, "a.txt");
        Vector sach = new DocGhiRecord("@FAVORITIES").ReadRecord(1);
        // After adding a, b and a, the order is b then a.
        assertEquals("[b.txt, file:///c/b.txt, a.txt, file:///c/a.txt]", sach.toString());

        // The cursor is on a.txt, so select opens it.
        dt.Bam(DienThoai.CHON);
        assertEquals("file:///c/a.txt", dt.Cho(ViewFile.class).FileName);
        dt.Bam(DienThoai.MEM_PHAI);
        dt.Cho(ManagerRecord.class);
        dt.Bam(DienThoai.MEM_TRAI);
        dt.ChonDong(mnR.List_Menu, "Xóa Sách");
        // Only the b.txt pair is left.
        sach = new DocGhiRecord("@FAVORITIES").ReadRecord(1);
        assertEquals("[b.txt, file:///c/b.txt]", sach.toString());
        dt.Bam(DienThoai.MEM_PHAI);
        dt.Cho(GiaoDienChinh.class);
    }
}
