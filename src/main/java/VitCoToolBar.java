/*
 * Paints a horizontal strip of equal-width cells into an offscreen image, each cell showing one
 * ItemMenu's image centred in it. Index marks the selected cell, which is drawn with a rounded
 * highlight. Left and Right move Index with wrap-around and repaint, and getCurrentItem returns
 * the selected item.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VitCoToolBar {

	ItemMenu[] Items;
	
	public Image image;
	
	Graphics gr_image;
	int Width;
	int Height;
	boolean Visited=false;
	int Index;
	public VitCoToolBar(ItemMenu[] Items,int Width,int Height)
	{
		this.Items=Items;
		this.Width=Width;
		this.Height=Height;
		image=Image.createImage(Width,Height);
		gr_image=image.getGraphics();
		Display();		
	}
	
	public void Display()
	{
		gr_image.setColor(181,207,247);
		gr_image.fillRect(0,0,Width,Height);
		for (int i=0;i<Items.length;i++)
		{
			if (i==Index)
			{
                if (Visited)
                	gr_image.setColor(0,0,100);
                else
                	gr_image.setColor(255,255,255);
                
                gr_image.setColor(255,231,181);
				// Cell i starts at i*Width/n and is Width/n wide. With Width 120 and 4 items, cell
				// 2 spans 60 to 90, and a 16 px icon in it is drawn at x 67.
				gr_image.fillRoundRect(i*Width/Items.length,1,Width/Items.length,Height-2,4,4);
				gr_image.setColor(0,0,132);
				gr_image.drawRoundRect(i*Width/Items.length,1,Width/Items.length,Height-2,4,4);
			}
			gr_image.drawImage(Items[i].image,
					               i*Width/Items.length+(Width/Items.length-Items[i].image.getWidth())/2,
					               (Height-Items[i].image.getHeight())/2,0);			
		}
	}
	public void Right()
	{
		if (Index==Items.length-1)
			Index=0;
		else
			Index++;
		Display();		
	}
	public void Left()
	{
		if (Index==0)
			Index=Items.length-1;
		else
			Index--;
		Display();	
	}
	public ItemMenu getCurrentItem()
	{
		return Items[Index];
	}
}
