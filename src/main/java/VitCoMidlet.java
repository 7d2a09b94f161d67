/*
 * Entry point of the MIDlet: it builds the main screen GiaoDienChinh and an OpenFile object, each
 * given this instance, then loads display settings and shows the main screen when started.
 * LoadSettings reads four records from the "@SETTINGS" store through DocGhiRecord: size flags,
 * style flags, text RGB and background RGB. It keeps the results in public fields and combines
 * them into font. getDate and getTime reformat the current time taken from Date.toString().
 */
import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class VitCoMidlet extends MIDlet
{	
	//Lua chon ng dung
	public OpenFile openfile;
	
	//Mo Desktop	
	public GiaoDienChinh Destop;	
	
	//Mo Setting		
	public int mauchu_R; // RED    
	public int mauchu_G;  // GREEN
	public int mauchu_B;  // BLUE	
	public int maunen_R;
	public int maunen_G;
	public int maunen_B;
	
	public int chu_co;
	public int chu_kieu;
	public int chu_khuon;
	
	public Font font;
	
	//Khoi tao	
	public VitCoMidlet(){
		Destop = new GiaoDienChinh(this);  
		openfile = new OpenFile(this);
		// Settings are loaded after both screens are built, so the fields still hold their default
		// values while those constructors run.
		LoadSettings();
	}
	public void startApp() {
		Display.getDisplay(this).setCurrent(Destop);
    }
    public void pauseApp() {
    }    
    public void destroyApp(boolean unconditional) {
    	notifyDestroyed();
    }
    public void exitMIDlet() {
        destroyApp(true);
        notifyDestroyed();
    }
    public void LoadSettings()
    {
    	try
    	{
    		//mo ban ghi settings
    		DocGhiRecord RS_SETTINGS = new DocGhiRecord("@SETTINGS");
    		//Doc chu co
    		Vector vector_Item = RS_SETTINGS.ReadRecord(1);
    		// Each flag is a numeric string, and a later nonzero flag overrides an earlier one, so
    		// flags 0 and 2 both set give SIZE_LARGE. With no flag set, chu_co keeps its current
    		// value.
    		if(vector_Item != null)
    		{
    			if(Integer.parseInt((String)vector_Item.elementAt(0)) != 0)
    				chu_co = Font.SIZE_SMALL; // 8
    			if(Integer.parseInt((String)vector_Item.elementAt(1)) != 0)
    				chu_co = Font.SIZE_MEDIUM; // 0
    			if(Integer.parseInt((String)vector_Item.elementAt(2)) != 0)
    				chu_co = Font.SIZE_LARGE; // 16   			   			
    		}
    		//Doc kieu chu
    		vector_Item = RS_SETTINGS.ReadRecord(2);
    		if(vector_Item != null)
    		{
	    		// Only one style survives, the last nonzero flag, so bold and italic are never
	    		// combined here.
	    		if(Integer.parseInt((String)vector_Item.elementAt(0)) != 0)
	    			chu_kieu = Font.STYLE_PLAIN; // 0
	    		if(Integer.parseInt((String)vector_Item.elementAt(1)) != 0)
	    			chu_kieu = Font.STYLE_BOLD; // 1
	    		if(Integer.parseInt((String)vector_Item.elementAt(2)) != 0)
	    			chu_kieu = Font.STYLE_ITALIC; //2
	    		if(Integer.parseInt((String)vector_Item.elementAt(3)) != 0)
	    			chu_kieu = Font.STYLE_UNDERLINED; //4
    		}
    		//Doc mau chu
    		vector_Item = RS_SETTINGS.ReadRecord(3);
    		if(vector_Item != null)
    		{
    			mauchu_R = Integer.parseInt((String)vector_Item.elementAt(0));    		
    			mauchu_G = Integer.parseInt((String)vector_Item.elementAt(1));    		
    			mauchu_B = Integer.parseInt((String)vector_Item.elementAt(2));
    		}
    		//Doc mau nen
    		vector_Item = RS_SETTINGS.ReadRecord(4);
    		if(vector_Item != null)
    		{
    			maunen_R = Integer.parseInt((String)vector_Item.elementAt(0)); 
    			maunen_G = Integer.parseInt((String)vector_Item.elementAt(1)); 
    			maunen_B = Integer.parseInt((String)vector_Item.elementAt(2));
    		}    		
    	}
    	catch (Exception ex)
    	{
    		// Any failure, such as a missing store, a non-numeric string or too few elements,
    		// resets every setting to the defaults, including values already read.
    		chu_co	= Font.SIZE_SMALL;
    		chu_kieu = Font.STYLE_PLAIN;
    		// chu_khuon is assigned only here and is not passed below; the font is always built
    		// with FACE_SYSTEM.
    		chu_khuon = Font.FACE_SYSTEM;
    		
    		mauchu_R = 0;    		
    		mauchu_G = 0;    		
    		mauchu_B = 0;
    		
    		maunen_R = 255; 
    		maunen_G = 255; 
    		maunen_B = 255;
    	}
    	// Reached on both paths, so font always reflects whatever size and style are set at this
    	// point.
    	font = Font.getFont(Font.FACE_SYSTEM,chu_kieu,chu_co);
    }
    String time="";
    String date="";
    /**
     * Slices Date.toString() by fixed positions in its "EEE MMM dd HH:mm:ss zzz yyyy" layout:
     * characters 11 to 18 give the time, and the last 4 give the year. date becomes "<weekday
     * name> dd-m-yyyy"; a weekday or month that matches no case keeps its English abbreviation.
     */
    void getdatetime()
    {
        Date datetime = new Date();
        time=datetime.toString();
        String dow =time.substring(0,3);
        String mon =time.substring(4,7);
        String dd =time.substring(8,10);
        date=time.substring(time.length()-4);
        time=time.substring(11,19);
        if(dow.compareTo("Sun")==0) dow="Chu Nhat";
        else if(dow.compareTo("Mon")==0) dow="Thu Hai";
        else if(dow.compareTo("Tue")==0) dow="Thu Ba";
        else if(dow.compareTo("Wed")==0) dow="Thu Tu";
        else if(dow.compareTo("Thu")==0) dow="Thu Nam";
        else if(dow.compareTo("Fri")==0) dow="Thu Sau";
        else if(dow.compareTo("Sat")==0) dow="Thu Bay";
        if(mon.compareTo("Jan")==0) mon="1";
        else if(mon.compareTo("Feb")==0) mon="2";
        else if(mon.compareTo("Mar")==0) mon="3";
        else if(mon.compareTo("Apr")==0) mon="4";
        else if(mon.compareTo("May")==0) mon="5";
        else if(mon.compareTo("Jun")==0) mon="6";
        else if(mon.compareTo("Jul")==0) mon="7";
        else if(mon.compareTo("Aug")==0) mon="8";
        else if(mon.compareTo("Sep")==0) mon="9";
        else if(mon.compareTo("Oct")==0) mon="10";
        else if(mon.compareTo("Nov")==0) mon="11";
        else if(mon.compareTo("Dec")==0) mon="12";
        date=dow+" "+dd+"-"+mon+"-"+date;
    } 
    /**
     * Each call reads the clock again, so separate calls to getDate and getTime can fall in
     * different seconds.
     */
    String getDate() {
        getdatetime();
        return date;
    }
    String getTime() {
        getdatetime();
        return time;
    }
}
