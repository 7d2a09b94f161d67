/**
 * Runs the file load on its own thread and passes the Loading screen so the load can set its Stop
 * flag.
 */
class ThrLoadFile1 implements Runnable{
    Loading load;
    public ThrLoadFile1(Loading _load){
        load = _load;
    }
    public void run() {
        // The load waits for the Loading screen to show, so that the reader or the error alert
        // comes after it.
        while(!load.isShown())
            Thread.yield();
        load.viewfile.LoadFile(load);
    }
    
}
