/**
 * Repaints the Loading screen about once a second on its own thread, until that screen's Stop flag
 * is set.
 */
class ThrLoadFile implements Runnable{
    Loading load;
    public ThrLoadFile(Loading _load){
        load = _load;
    }
    public void run() {
        while(!load.Stop){
            load.repaint();
            try{
                Thread.sleep(1000);
            }catch(InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
    
}
