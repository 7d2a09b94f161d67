import static org.junit.Assert.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class DocGhiRecordTest
{
    @Test
    public void BoQuaBanGhiDaXoa() throws Exception
    {
        new DienThoai();
        DocGhiRecord rs = new DocGhiRecord("kho");
        rs.WriteRecord(new String[] {"a", "1"}, 1);
        rs.WriteRecord(new String[] {"b"}, 2);
        rs.WriteRecord(new String[] {"c"}, 3);
        RecordStore store = RecordStore.openRecordStore("kho", false);
        store.deleteRecord(2);
        store.closeRecordStore();

        assertEquals("[a, 1]", rs.ReadRecord(1).toString());
        assertEquals("[c]", rs.ReadRecord(2).toString());
        assertEquals("[]", rs.ReadRecord(3).toString());
        rs.WriteRecord(new String[] {"d"}, 2);
        rs.WriteRecord(new String[] {"e"}, 3);
        store = RecordStore.openRecordStore("kho", false);
        assertEquals("d", new String(store.getRecord(3), 2, 1));
        assertEquals("e", new String(store.getRecord(4), 2, 1));
        assertEquals(3, store.getNumRecords());
        store.closeRecordStore();
        assertEquals("[e]", rs.ReadRecord(3).toString());
    }
}
