/*
 * Checks DocGhiRecord's index against the emulator's record stores. The index counts the records
 * still present, in order, rather than raw record IDs. An index one past the end, or 0, appends a
 * record, and reading past the end gives an empty vector.
 */
import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class DocGhiRecordTest
{
    @Test
    public void BoQuaBanGhiDaXoa() throws Exception
    {
        // Starts the emulator with memory record stores, which the RecordStore calls below need.
        new DienThoai();
        DocGhiRecord rs = new DocGhiRecord("kho");
        rs.WriteRecord(new String[] {"a", "1"}, 1);
        rs.WriteRecord(new String[] {"b"}, 2);
        rs.WriteRecord(new String[] {"c"}, 3);
        RecordStore store = RecordStore.openRecordStore("kho", false);
        // After this delete, IDs 1 and 3 remain, so index 2 now names ID 3.
        store.deleteRecord(2);
        store.closeRecordStore();

        assertEquals("[a, 1]", rs.ReadRecord(1).toString());
        assertEquals("[c]", rs.ReadRecord(2).toString());
        assertEquals("[]", rs.ReadRecord(3).toString());
        rs.WriteRecord(new String[] {"d"}, 2);
        rs.WriteRecord(new String[] {"e"}, 3);
        store = RecordStore.openRecordStore("kho", false);
        // The letter sits at byte 2 of each record. ID 3 was overwritten through index 2, and the
        // write to index 3 appended ID 4.
        assertEquals("d", new String(store.getRecord(3), 2, 1));
        assertEquals("e", new String(store.getRecord(4), 2, 1));
        // The live records are IDs 1, 3 and 4.
        assertEquals(3, store.getNumRecords());
        store.closeRecordStore();
        assertEquals("[e]", rs.ReadRecord(3).toString());
    }

    @Test
    public void GhiChiSo0() throws Exception
    {
        new DienThoai();
        DocGhiRecord rs = new DocGhiRecord("kho0");
        // index 0 names no record, so each form appends one
        rs.WriteRecord(new String[] {"a"}, 0);
        Vector b = new Vector();
        b.addElement("b");
        rs.WriteRecord(b, 0);
        assertEquals("[a]", rs.ReadRecord(1).toString());
        assertEquals("[b]", rs.ReadRecord(2).toString());
    }
}
