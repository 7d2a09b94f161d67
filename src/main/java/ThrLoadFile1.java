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
        load.viewfile.LoadFile(load);
    }
    
}
