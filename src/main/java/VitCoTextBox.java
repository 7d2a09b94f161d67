/*
 * Makes a menu item act as a text box that holds its label, an integer Value and an optional
 * image, marked by isTextBox.
 */
import javax.microedition.lcdui.Image;

public class VitCoTextBox extends ItemMenu
{
	int Value=0;
	public VitCoTextBox(String text)
	{
		super(text);
		isTextBox=true;		
	}
	public VitCoTextBox(String text,int Value,Image image)
	{
		super(text);
		this.Value=Value;
		this.image=image;
		isTextBox=true;		
	}
	public void SetText(String text)
	{
		this.text=text;
	}
	public void SetValue(int Value)
	{
		this.Value=Value;
	}
	
}
