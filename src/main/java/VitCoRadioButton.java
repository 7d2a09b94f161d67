/*
 * A menu item that acts as a radio button, with its icon switched between shared on and off images
 * as Checked changes. Check clears every radio-button sibling in Parent.SubItem, then marks this
 * item.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class VitCoRadioButton extends ItemMenu
{
	/**
	 * Shared by all instances and reloaded by each constructor; if loading fails both are null, so
	 * the items are drawn without an icon.
	 */
	static Image img_checkon;
	static Image img_checkoff;
	
	int Checked		= 0;
	
	public VitCoRadioButton(String text, int Value) 
	{
		super(text);
		try 
		{
			img_checkon  = Image.createImage("/Images/Control/RadioButton_on.png");
			img_checkoff = Image.createImage("/Images/Control/RadioButton_off.png");
		} 
		catch (IOException ex) 
		{
			ex.printStackTrace();
			img_checkon  = null;
			img_checkoff = null;
		}
		isRadioButton = true;
		Checked = Value;
		if(Checked == 0)
			image = img_checkoff;
		else
			image = img_checkon;
	}
	public void Check()
	{
		// The sibling loop also clears this item, which is then set again below; with no Parent,
		// only this item changes.
		if(Parent != null)
		{
			for(int i = 0; i < Parent.SubItem.size(); i++)
			{
				ItemMenu item = (ItemMenu) Parent.SubItem.elementAt(i);
				if(item.isRadioButton == true)
				{
					((VitCoRadioButton)item).NotCheck();
				}
			}
		}
		Checked = 1;
		image = img_checkon;
	}
	public void NotCheck()
	{
		Checked = 0;
		image = img_checkoff;
	}

}
