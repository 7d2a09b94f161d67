/*
 * Builds rich text boxes straight from byte arrays, 176 pixels wide and 196 high. The tests check
 * UTF-8 decoding, line breaks, and wrapping to the width.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class VitCoRichTextBoxTest
{
    /**
     * A single phone serves the whole class, since each box needs the running MIDlet.
     */
    static DienThoai dt;

    @BeforeClass
    public static void KhoiDong() throws Exception
    {
        dt = new DienThoai();
    }

    static VitCoRichTextBox Doc(byte[] data) throws Exception
    {
        return new VitCoRichTextBox(dt.midlet, new DataInputStream(new ByteArrayInputStream(data)), data.length, 176, 196);
    }

    static String Dong(byte[] data) throws Exception
    {
        return Doc(data).Rows.toString();
    }

    @Test
    public void GiaiMaUTF8() throws Exception
    {
        // A leading U+FEFF is dropped. The rows always end with one " " row, so empty input gives
        // just [ ].
        assertEquals("[Ấn bản, đọc,  ]", Dong("\uFEFFẤn bản\nđọc".getBytes("UTF-8")));
        assertEquals("[Ấn bản,  ]", Dong("Ấn bản".getBytes("UTF-8")));
        assertEquals("[hi,  ]", Dong("hi".getBytes("UTF-8")));
        assertEquals("[ ]", Dong(new byte[0]));
        // a four-byte sequence, or one cut short, ends the text there
        assertEquals("[ab,  ]", Dong(new byte[] {'a', 'b', (byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, 'c'}));
        assertEquals("[ab,  ]", Dong(new byte[] {'a', 'b', (byte) 0xE1, (byte) 0xBA}));
    }

    @Test
    public void XuongDong() throws Exception
    {
        // A \r before \n is kept as the trailing space of "cd ".
        assertEquals("[ab, cd , ef,  ]", Dong("ab\ncd\r\nef".getBytes("UTF-8")));
    }

    @Test
    public void NganDong() throws Exception
    {
        String text = "Trăm năm trong cõi người ta, chữ tài chữ mệnh khéo là ghét nhau. Trải qua một cuộc bể dâu";
        // Tries every prefix of the line, trimmed, so that each wrap point is covered.
        for (int n = 1; n <= text.length(); n++)
        {
            String part = text.substring(0, n).trim();
            VitCoRichTextBox tb = Doc(part.getBytes("UTF-8"));
            StringBuilder rows = new StringBuilder();
            // Skips the final " " row.
            for (int i = 0; i < tb.Rows.size() - 1; i++)
            {
                String row = (String) tb.Rows.elementAt(i);
                // Every row must measure under 176 - 5 = 171 pixels in the box's font.
                assertTrue(row, tb.font.stringWidth(row) < 176 - 5);
                rows.append(i > 0 ? " " : "").append(row);
            }
            // Joining the rows with single spaces must give back the prefix, so wrapping breaks
            // only at spaces and drops them.
            assertEquals(part, rows.toString());
        }
    }
}
