/*
 * Paints a scrolling list menu into an offscreen image that callers read from img_menu. The
 * constructor flattens the given ItemMenu entries and their SubItem children into one Vector,
 * works out how many rows fit, and paints once. DrawMenu repaints the whole image from two
 * positions: indexUp, the first visible row, and index, the highlighted row. UpMenu, DownMenu,
 * AddElement and the color setters change that state and then call DrawMenu. RemoveElement changes
 * state without repainting, so img_menu shows the old list until DrawMenu runs again.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VitCoList 
{
    /**
     * Flat list of ItemMenu rows in display order; the constructor replaces this initial Vector
     * with its own copy.
     */
    public Vector Items = new Vector();

    public int width;
    public int height;

    public Image img_menu;
    public Graphics gr_menu;

    /**
     * Position in Items of the highlighted row, which getCurrentItem returns.
     */
    public int index;
    /**
     * Position in Items of the row drawn at the top; rows indexUp to indexUp + maxItemsShow - 1
     * are visible.
     */
    public int indexUp;

    int ItemHeight = ItemMenu.Height;
    /**
     * Rows that fit in the height, capped at the item count so a short list does not leave a
     * window past its end.
     */
    int maxItemsShow;
    
    public boolean haveLe	= false;
    boolean isShow			= true;
    boolean Visited 		= true; //Biến kiểm tra xem Menu có dược hiện tại hay không?
    
    //Fonts
    static Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font font2 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    int mauchu_R; // RED    
	int mauchu_G;  // GREEN
	int mauchu_B;  // BLUE	
	int maunen_R;
	int maunen_G;
	int maunen_B;
	int mauchon_R;  
	int mauchon_G;  
	int mauchon_B;
	
	Image img_le;
	Image img_tieude;
	
	/**
	 * When set, width is 5 pixels narrower than img_menu and those last 5 columns hold the
	 * scrollbar.
	 */
	boolean haveScroll = false;

    /** Creates a new instance of Menu */
    public VitCoList(Vector Items, int Width, int Height, boolean haveScroll) 
    {
    	// Children are placed directly after their parent and only one level deep, so A with
    	// subitems a1 and a2 followed by B becomes A, a1, a2, B.
    	this.Items = new Vector();
    	for(int i = 0; i < Items.size(); i++)
    	{
    		ItemMenu item = (ItemMenu)Items.elementAt(i);
    		this.Items.addElement(Items.elementAt(i));
    		if(item.SubItem != null)
    		{
    			for(int j = 0; j < item.SubItem.size(); j++)
    			{
    				this.Items.addElement(item.SubItem.elementAt(j));
    			}
    		}
    	}
    	if(haveScroll == false)
    		this.width = Width;
    	else
    		this.width = Width - 5;
        this.height = Height;
        this.haveScroll = haveScroll;
        
        maunen_R = 255;
        maunen_G = 255;
        maunen_B = 255;
        
        mauchu_R = 0;
        mauchu_G = 0;
        mauchu_B = 0;
        
        mauchon_R = 193;
        mauchon_G = 210;
        mauchon_B = 238;
        
        // For example, a height of 100 with a row height of 20 gives 5 rows, but with only 3 items
        // 100 > 60, so maxItemsShow becomes 3.
        maxItemsShow = Height/ItemHeight;
        if (Height > ItemHeight * this.Items.size()) 
        {
            maxItemsShow = this.Items.size();
        }
        img_menu = Image.createImage(Width, Height);
        gr_menu = img_menu.getGraphics();
        index = 0;
        indexUp = 0;
        DrawMenu();
    }

    public void DrawMenu() 
    {
    	// Both background images are built only on the first paint, so img_tieude keeps the width
    	// known at that time.
    	if(img_le == null)
    	{
	    	img_le = Image.createImage(16, ItemHeight);
	    	Graphics gr_imgle = img_le.getGraphics();
	    	for(int i =0; i < 16; i++)
	    	{
	    		// Horizontal shading across the 16-pixel strip: column 0 gets (227,239,255), and
	    		// integer division truncates column 15 to (141,178,230).
	    		gr_imgle.setColor(227 + (-92 * i / 16), 239 + (-66 * i / 16), 255 + (-27 * i / 16));
	    		gr_imgle.drawLine(i, 0, i, ItemHeight);
	    	}
    	}
    	if(img_tieude == null)
    	{
    		img_tieude = Image.createImage(width, ItemHeight);
    		Graphics gr_tieude = img_tieude.getGraphics();
    		// Filled rectangles are drawn from widest to narrowest, each over the left part of the
    		// one before, giving a gradient from (101,143,224) at the left edge to (195,218,248)
    		// at the right.
    		for(int z = width; z >=0; z--)
    		{
    			gr_tieude.setColor(101 + (94 * z / width), 143 + (75 * z / width), 224 + (24 * z / width));
    			gr_tieude.fillRoundRect(0, 0, z, ItemHeight, 2,2);
    		}
    	}
        gr_menu.setFont(font);
        gr_menu.setColor(maunen_R, maunen_G, maunen_B);
        gr_menu.fillRect(0, 0, width, height);

        if (Items.size() > 0) 
        {
            for (int i = indexUp; i < indexUp + maxItemsShow; i++) 
            {
               gr_menu.setFont(font);
                ItemMenu item = null;
                try
                {
                	// When the window runs past the end of Items, elementAt throws and the loop
                	// stops, leaving the remaining rows blank.
                	item = (ItemMenu) Items.elementAt(i);
                }
                catch (ArrayIndexOutOfBoundsException ex)
                {
                	break;
                }
                // Title rows use the gradient bar and a bold medium font, darker blue unless
                // selected, with a rule 2 pixels above the row's bottom edge.
                if(item.isTitle)
                {
                	gr_menu.drawImage(img_tieude, 0, ItemHeight * (i-indexUp), 0);
                	if (i == index) 
	        		{
	                    gr_menu.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	                    gr_menu.setColor(0,45, 200);
	                }
	                else
	                {
	                	gr_menu.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
	                	gr_menu.setColor(0,45,134);
	                }
	                // Text starts at x = 22 to clear the icon drawn at x = 3 or the 16-pixel
	                // strip, and it is centred vertically by (ItemHeight - font height) / 2.
	                gr_menu.drawString(item.text, 22, ItemHeight * (i-indexUp) + (ItemHeight - gr_menu.getFont().getHeight())/2, 0);
                	gr_menu.setColor(0, 0, 128);
                	gr_menu.drawLine(0, ItemHeight * (i-indexUp)+ ItemHeight - 2,img_menu.getWidth() ,ItemHeight * (i-indexUp)+ ItemHeight - 2);
                }
                else
                {
	                if (i == index) 
	                {
	                	// Visited only picks the highlight color: the mauchon color when true, a
	                	// fixed grey otherwise.
	                	if(Visited == true)
	                		gr_menu.setColor(mauchon_R, mauchon_G, mauchon_B);
	                	else
	                		gr_menu.setColor(225,230,232);
	                	// The strip is drawn before the rounded fill, so the highlight covers most
	                	// of it and only its 2-pixel edges show around the fill.
	                	if(item.image ==null)
	                		gr_menu.drawImage(img_le, 0, ItemHeight *(i-indexUp),0);
	                	gr_menu.fillRoundRect(2,ItemHeight * (i - indexUp) + 2,width-5,ItemHeight - 4, 2, 2);
	                	gr_menu.setColor(mauchu_R, mauchu_G, mauchu_B);
	                	if(item.image != null)
	                		gr_menu.drawImage(item.image, 3, ItemHeight * (i-indexUp) + (ItemHeight - item.image.getHeight()) / 2, 0);
	                    gr_menu.drawString(item.text, 22, ItemHeight * (i-indexUp) + (ItemHeight - font.getHeight())/2, 0);
	                	gr_menu.setColor(0, 0, 128);
	                	gr_menu.drawRoundRect(2,ItemHeight * (i - indexUp) + 2,width-5,ItemHeight - 4, 2, 2);
	                }
	                else
	                {
	                	gr_menu.setColor(mauchu_R, mauchu_G, mauchu_B);
	                	if(item.image != null)
	                		gr_menu.drawImage(item.image, 3, ItemHeight * (i-indexUp) + (ItemHeight - item.image.getHeight()) / 2, 0);
	                	else
	                		gr_menu.drawImage(img_le, 0, ItemHeight * (i-indexUp),0);
	                    gr_menu.drawString(item.text, 22, ItemHeight * (i-indexUp) + (ItemHeight - font.getHeight())/2, 0);
	                }
                }
            }
            //Draw scroll
            if(haveScroll)
            {
	            // The thumb length is proportional to the visible share: with height 101, 5 rows
	            // shown and 20 items, the thumb is 5 * 100 / 20 = 25 pixels.
	            int WidthScroll  	= maxItemsShow * (height - 1)/Items.size();
	            int srcY			= 0;
	            // The thumb follows index, not indexUp; with a single item the division is skipped
	            // and the thumb stays at the top. With 20 items, index 19 gives 19 * 75 / 19 = 75,
	            // so the thumb ends at pixel 100.
	            if(Items.size() - 1 > 0)
	            	srcY         	= index * (height -1- WidthScroll) / (Items.size() - 1);
	            gr_menu.setColor(140, 142, 148);
	        	gr_menu.drawLine(img_menu.getWidth()-5,0,img_menu.getWidth()-5,img_menu.getHeight());
	            gr_menu.setColor(214, 211, 222);
	        	gr_menu.drawLine(img_menu.getWidth()-4,0,img_menu.getWidth()-4,img_menu.getHeight());
	        	gr_menu.setColor(222, 219, 231);
	        	gr_menu.drawLine(img_menu.getWidth()-3,0,img_menu.getWidth()-3,img_menu.getHeight());
	        	gr_menu.setColor(255, 251, 255);
	        	gr_menu.drawLine(img_menu.getWidth()-2,0,img_menu.getWidth()-2,img_menu.getHeight());
	        	gr_menu.setColor(214, 215, 222);
	        	gr_menu.drawLine(img_menu.getWidth()-1,0,img_menu.getWidth()-1,img_menu.getHeight());
	        	gr_menu.setColor(198, 211, 255);
	        	gr_menu.drawLine(img_menu.getWidth()-4,srcY ,img_menu.getWidth()-5, srcY + WidthScroll); 
	        	gr_menu.setColor(239, 239, 247);
	        	gr_menu.drawLine(img_menu.getWidth()-3,srcY,img_menu.getWidth()-4, srcY + WidthScroll);
	        	gr_menu.setColor(222, 219, 231);
	        	gr_menu.drawLine(img_menu.getWidth()-2,srcY ,img_menu.getWidth()-3, srcY + WidthScroll);
	        	gr_menu.setColor(206, 211, 222);
	        	gr_menu.drawLine(img_menu.getWidth()-1,srcY,img_menu.getWidth()-2, srcY + WidthScroll);
	        	gr_menu.setColor(99,101,115);
	        	gr_menu.drawRect(img_menu.getWidth()-5,srcY, 4, WidthScroll);
            }
            // haveLe adds a one-pixel border around the whole menu area.
            if(haveLe)
            {
            	gr_menu.setColor(49,106,197);
	            gr_menu.drawRect(0,0,width-1, height-1);
            }
        }    	
    }

    /**
     * Moving up from the first row wraps to the last row and scrolls so that it sits in the bottom
     * visible row; otherwise the window scrolls only when the selection leaves its top.
     */
    public void UpMenu() 
    {
        if (Items.size() > 0) 
        {
            if (index <= 0) 
            {
                index = Items.size() - 1;
                indexUp = index - maxItemsShow + 1;
            } 
            else 
            {
                index--;
                if (index < indexUp) 
                {
                    indexUp = index;
                }
            }
            DrawMenu();
        }
    }

    /**
     * Moving past the last row wraps to the top; otherwise the window scrolls by one row only when
     * the selection passes the bottom visible row.
     */
    public void DownMenu(){
        index++;
        if (index >= Items.size()) {
            index = 0;
            indexUp = 0;
        } else if (index > (indexUp + maxItemsShow - 1)) {
            indexUp++;
        }

        DrawMenu();
    }

    /**
     * Recomputes the row count for the larger list, then selects the new last item and scrolls so
     * it is in the bottom row.
     */
    public void AddElement(ItemMenu item) {
        Items.addElement(item);
        maxItemsShow = height/ItemHeight;
        if (height > ItemHeight * Items.size()) {
            maxItemsShow = Items.size();
        }

        index = Items.size() - 1;
        indexUp = Items.size() - maxItemsShow;
        DrawMenu();
    }

    /**
     * An out-of-range position is caught and ignored, leaving every field unchanged.
     */
    public void RemoveElement(int i) {
        try {
            Items.removeElementAt(i);
            maxItemsShow = height/ItemHeight;
            if (height > ItemHeight * Items.size()) {
                maxItemsShow = Items.size();
            }

            // When the removed row was the selected last one, the selection moves to the new last
            // row.
            if (index >= Items.size()) {
                index --;
            }

            // Pulls the window back so it ends exactly at the last item instead of showing empty
            // rows.
            if ((indexUp + maxItemsShow) > Items.size()) {
                indexUp = Items.size() - maxItemsShow;
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
        }
    }

    /**
     * Returns null for an empty list; otherwise the row at index.
     */
    public ItemMenu getCurrentItem() {
    	if(Items.size() == 0)
    		return null;
    	else
    		return (ItemMenu) Items.elementAt(index);
    }

    /**
     * This setter and the two below store the components and repaint immediately; mauchon is used
     * only for the highlighted row while Visited is true.
     */
    public void SetMauChu(int R,int G,int B)
    {
    	mauchu_R = R;
    	mauchu_G = G;
    	mauchu_B = B;
    	DrawMenu();
    }
    public void SetMauNen(int R,int G,int B)
    {
    	maunen_R   = R;
    	maunen_G   = G;
    	maunen_B   = B;
    	DrawMenu();
    }
    public void SetMauChon(int R,int G,int B)
    {
    	mauchon_R  = R; 
    	mauchon_G  = G;  
    	mauchon_B  = B;
    	DrawMenu();
    }
}
