import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The tests' phone: starts VitCoMidlet in MicroEmulator without a window, with a memory card
 * (the JSR-75 roots c/ and e/) and record stores of its own, and sends it the keys and commands
 * that the emulator's keypad and soft keys send.
 */
class DienThoai
{
    static final int LEN = -1, XUONG = -2, TRAI = -3, PHAI = -4, CHON = -5, MEM_TRAI = -6, MEM_PHAI = -7;

    File home;
    VitCoMidlet midlet;

    DienThoai() throws Exception
    {
        home = File.createTempFile("vitco", "");
        home.delete();
        home.mkdirs();
        System.setProperty("java.awt.headless", "true");
        System.setProperty("user.home", home.getPath());
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--impl", "org.microemu.cldc.file.FileSystem", "VitCoMidlet"});
        midlet = (VitCoMidlet) MIDletBridge.getCurrentMIDlet();
        Cho(GiaoDienChinh.class);
    }

    File Tep(String path)
    {
        return new File(home, ".microemulator/filesystem/" + path);
    }

    void GhiTep(String path, byte[] data) throws IOException
    {
        File file = Tep(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }

    Displayable HienTai()
    {
        return Display.getDisplay(midlet).getCurrent();
    }

    DisplayAccess Man()
    {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    void Bam(int... keys) throws InterruptedException
    {
        for (int key : keys)
        {
            Man().keyPressed(key);
            Doi();
        }
    }

    void Lenh(Command command, Displayable displayable) throws InterruptedException
    {
        Man().commandAction(command, displayable);
        Doi();
    }

    /**
     * Dismisses the alert now showing with its OK soft key.
     */
    void DongThongBao() throws InterruptedException
    {
        Lenh(Alert.DISMISS_COMMAND, Cho(Alert.class));
    }

    /**
     * Moves down a list until the row reads text, then selects it.
     */
    void ChonDong(VitCoList list, String text) throws InterruptedException
    {
        for (int i = 0; i < list.Items.size() && !text.equals(list.getCurrentItem().text); i++)
            Bam(XUONG);
        assertTrue(text, text.equals(list.getCurrentItem().text));
        Bam(CHON);
    }

    /**
     * In the file browser now showing, selects each row in turn: a root, folders, then a file.
     */
    void MoTep(String... rows) throws InterruptedException
    {
        for (String row : rows)
            ChonDong(Cho(OpenFile.class).list_files, row);
    }

    /**
     * Waits until the events queued so far, and those that they queue in turn, have run.
     */
    void Doi() throws InterruptedException
    {
        for (int i = 0; i < 3; i++)
        {
            final CountDownLatch latch = new CountDownLatch(1);
            Display.getDisplay(midlet).callSerially(latch::countDown);
            latch.await(5, TimeUnit.SECONDS);
        }
    }

    <T> T Cho(Class<T> type) throws InterruptedException
    {
        for (int i = 0; i < 200 && !type.isInstance(HienTai()); i++)
            Thread.sleep(25);
        assertTrue(type.getName() + " expected, " + HienTai() + " shown", type.isInstance(HienTai()));
        Doi();
        return type.cast(HienTai());
    }
}
