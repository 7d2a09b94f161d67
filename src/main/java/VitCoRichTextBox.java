/*
 * Decodes a block of UTF-8 bytes from a stream into word-wrapped text rows, then renders a
 * scrolling window of those rows into an offscreen image with a scrollbar along its right edge.
 * The constructor and SetImage size the image and derive MaxLine, the number of visible rows, and
 * WidthScroll, the scrollbar thumb length. readUTF fills Rows once, before those values are
 * computed. Up, Down, PgUp, PgDown and SetImage move or clamp Index, the first visible row, and
 * each ends by calling Display, so the image always matches the current position.
 */
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class VitCoRichTextBox
{
	public Vector Rows=new Vector();
	int Height;
	int Width;
	Font font;
	public int Index=0;
	int MaxLine=0;
	int WidthScroll=0;
	VitCoMidlet midlet;
	Image image;
	Image img_back;
	Graphics gr_image;
	/**
	 * midlet.font is read here and used for every width and height measurement, so it must already
	 * be set before construction.
	 */
	public VitCoRichTextBox(VitCoMidlet midlet,DataInputStream din,int size,int width,int height) throws Exception
	{
		Width=width;
		Height=height;
		this.midlet=midlet;
		font=midlet.font;
		image=Image.createImage(Width,Height);
		gr_image=image.getGraphics();
		readUTF(din,size);
		// The extra " " row keeps Rows non-empty even for empty input, so the divisions by
		// Rows.size() below can never divide by zero.
		Rows.addElement(" ");
		// The row count is capped so that short texts don't reserve more lines than they have: 100
		// px high with 20 px rows gives 5, and only 3 rows of text give 3.
		MaxLine=Height/font.getHeight();
		if (MaxLine>Rows.size())
			MaxLine=Rows.size();
		// The thumb scales the track height by the visible fraction: height 100, 20 rows and 5
		// visible give 25 px. The 5 px floor keeps the thumb visible for long texts.
		WidthScroll=image.getHeight()*MaxLine/Rows.size();
		if (WidthScroll<5)
			WidthScroll=5;
		
		Index=0;
		Display();
	}
	/**
	 * Repaints everything from scratch: the background colour, then img_back pinned to the
	 * bottom-right corner if set, then up to MaxLine rows from Index, each one font height lower.
	 */
	public void Display()
	{
		gr_image.setFont(midlet.font);
		gr_image.setColor(midlet.maunen_R,midlet.maunen_G,midlet.maunen_B);
		gr_image.fillRect(0,0,Width,Height);
		
		if (img_back!=null)
			gr_image.drawImage(img_back,image.getWidth()-img_back.getWidth(),image.getHeight()-img_back.getHeight(),0);
		
		int i=Index;
		gr_image.setColor(midlet.mauchu_R,midlet.mauchu_G,midlet.mauchu_B);
		for (;i<Index+MaxLine && i<Rows.size();i++)
			gr_image.drawString((String)(Rows.elementAt(i)),0,font.getHeight()*(i-Index),0);
		
		
		// These five one-pixel lines in different shades form the scrollbar track in the rightmost
		// 5 columns, which readUTF keeps free by wrapping rows at Width-5.
		gr_image.setColor(140,142,148);
		gr_image.drawLine(image.getWidth()-5,0,image.getWidth()-5,image.getHeight());
		gr_image.setColor(214,211,222);
		gr_image.drawLine(image.getWidth()-4,0,image.getWidth()-4,image.getHeight());
		gr_image.setColor(222,219,231);
		gr_image.drawLine(image.getWidth()-3,0,image.getWidth()-3,image.getHeight());
		gr_image.setColor(255,251,255);
		gr_image.drawLine(image.getWidth()-2,0,image.getWidth()-2,image.getHeight());
		gr_image.setColor(214,215,222);
		gr_image.drawLine(image.getWidth()-1,0,image.getWidth()-1,image.getHeight());
		gr_image.setColor(198,211,255);
		
		
		// The thumb top moves linearly from 0 at Index 0 to height-WidthScroll-1 at the last full
		// page. With height 100, a 25 px thumb, 20 rows and 5 visible, Index 15 puts it at 74,
		// ending at 99.
		if (Rows.size()>MaxLine)
		{
			gr_image.setColor(198,211,255);
			gr_image.drawLine(image.getWidth()-4,
							   Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine),
							   image.getWidth()-5,
							   Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine)+WidthScroll);
			gr_image.setColor(239,239,247);
			gr_image.drawLine(image.getWidth()-3,
					          Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine),
					          image.getWidth()-4,
					          Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine)+WidthScroll);
			gr_image.setColor(222,219,231);
			gr_image.drawLine(image.getWidth()-2,
					          Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine),
					          image.getWidth()-3,
					          Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine)+WidthScroll);
			gr_image.setColor(206,211,222);
			gr_image.drawLine(image.getWidth()-1,
					          Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine),
					          image.getWidth()-2,
					          Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine)+WidthScroll);
			gr_image.setColor(99,101,115);
			gr_image.drawRect(image.getWidth()-5,
					          Index*(image.getHeight()-WidthScroll-1)/(Rows.size()-MaxLine),
					          4,
					          WidthScroll);						
		}
		
	}
	public void Up()
	{
		if (Index>0)			
			Index--;
		Display();
	}
	public void Down()
	{
		// Index is clamped to Rows.size()-MaxLine so the last page stays full. With 20 rows and 5
		// visible, Down from 15 reaches 16 and is pulled back to 15.
		if (Index<Rows.size()-1)			
		{
			Index++;			
			if (Rows.size()>=MaxLine && Index>Rows.size()-MaxLine)
				Index=Rows.size()-MaxLine;			
			if (Rows.size()<MaxLine)
				Index--;
		}
		Display();
	}
	public void PgUp()
	{
		// Steps back one page and stops at row 0: with 5 visible, Index 7 goes to 2 and Index 5
		// goes to 0.
		if (Index>MaxLine)			
			Index-=MaxLine;
		else
			Index=0;
		Display();
	}
	
	public void PgDown()
	{
		if (Index<Rows.size())			
		{
			// Steps forward one page, then clamps like Down: Index 12 plus 5 gives 17, which
			// becomes 15 with 20 rows.
			Index+=MaxLine;			
			if (Rows.size()>=MaxLine && Index>Rows.size()-MaxLine)
				Index=Rows.size()-MaxLine;			
		}
		Display();
	}
	/**
	 * Rebuilds the image for a new size and rederives MaxLine and WidthScroll as the constructor
	 * does. Index is pulled back if a taller view would otherwise leave blank rows past the end.
	 */
	public void SetImage(int width,int height)
	{
		Width=width;
		Height=height;
		image=Image.createImage(Width,Height);
		gr_image=image.getGraphics();
		MaxLine=Height/font.getHeight();
		if (MaxLine>Rows.size())
			MaxLine=Rows.size();	
		WidthScroll=image.getHeight()*MaxLine/Rows.size();
		if (WidthScroll<5)
			WidthScroll=5;
		if (Rows.size()>=MaxLine && Index>Rows.size()-MaxLine)
			Index=Rows.size()-MaxLine;
		Display();		
	}
	public void readUTF(DataInput in,int size) 
	{
		int c, char2, char3;
		int count = 0;
		int utflen=size;
		byte bytearr [] = new byte[size];

			// A read failure is only printed; decoding then runs over whatever the array holds.
			try {
				in.readFully(bytearr,0,size);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The row buffer holds one character per pixel of Width, so the narrowest glyphs fit.
			char chararr[] = new char[Width];
			
			int index = 0;
			int length=0;
			// skip the UTF-8 byte order mark
			if (size>=3 && bytearr[0]==(byte)0xEF && bytearr[1]==(byte)0xBB && bytearr[2]==(byte)0xBF)
				count=3;
			
			// The lead byte's high nibble picks the sequence length: 0-7 means one byte, 12-13 two
			// and 14 three. Continuation bytes and four-byte leads fall to default, which flushes
			// the row in progress and stops decoding. Truncated or malformed sequences do the
			// same.
			while (count < utflen) {
			c = bytearr[count] & 0xff;
			char ch;
			switch (c >> 4) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
			       ch = (char) c;
	              count++;
				break;
                                     
				case 12: case 13:
					// 110x xxxx   10xx xxxx
					count += 2;
					if (count > utflen) {
						Rows.addElement(new String(chararr,0,index));
					return; //malformed input: partial character at end
					}
					char2 = bytearr[count-1];
					if ((char2 & 0xC0) != 0x80) {
						Rows.addElement(new String(chararr,0,index));
						return; //malformed input around byte > count-1
					}
					ch = (char)(((c & 0x1F) << 6) | (char2 & 0x3F));

					break;
					case 14:
					// 1110 xxxx  10xx xxxx  10xx xxxx
					count += 3;
					if (count > utflen)
						{
						Rows.addElement(new String(chararr,0,index));
					return; //malformed input: partial character at end
						}
					char2 = bytearr[count-2];
					char3 = bytearr[count-1];
					if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
						{
						Rows.addElement(new String(chararr,0,index));
						return; //malformed input around byte count-1
						}
					ch = (char)(((c & 0x0F) << 12) |
									((char2 & 0x3F) << 6) |
									((char3 & 0x3F) << 0));
					break;
					default:
					// 10xx xxxx,  1111 xxxx
			  	  Rows.addElement(new String(chararr,0,index));
				  return;
			}
				// A newline ends the row. A carriage return stored just before it becomes a space,
				// which blanks the CR of a CRLF pair.
				if (ch=='\n')
				{					
					if (index>0 && chararr[index-1]=='\r')
						chararr[index-1]=' ';
			 		Rows.addElement(new String(chararr,0,index));
					index = 0;
					length=0;
					continue;
				}		
					chararr[index++] = ch;
				// length is the pixel width of the row so far. A row wraps once this width reaches
				// Width-5, which leaves the scrollbar strip clear.
				length+=font.charWidth(ch);		         
				if (length<Width-5)		
				 {
					// The last byte of input flushes the unfinished row here, because the loop
					// ends right after.
					if (count >= utflen)
					{
						Rows.addElement(new String(chararr,0,index));
					}
					continue;
				 }
					 
				// line is full: break it at the last space, or before the current char if there is none
				length=0;					 
				// Example: with 6 px glyphs and Width 60, the tenth char makes length 60. For the
				// buffer "abc defghi" the scan finds the space at 3, emits "abc" and shifts
				// "defghi" to the front. length ends at 36, the widths summed for the carried
				// chars during the scan.
				for (int i=index-1;i>=0;i--)
				{
					char cc=chararr[i];		
					if (cc==' ')
					{
						Rows.addElement(new String(chararr,0,i));
						for (int j=i+1;j<index;j++)
							chararr[j-i-1]=chararr[j];						
						index=index-i-1;
						break;
					}
					if (i==0)
					{
						// With no space, every char but the newest forms the row, and the newest
						// char starts the next one.
						Rows.addElement(new String(chararr,0,index-1));
						index=0;
						chararr[index++]=ch;
						length=font.charWidth(ch);
						break;
					}
									 
					length+=font.charWidth(cc);
					
				}
				// Input ended on a full line, so the carried-over text is flushed as the last row.
				if (count >= utflen)
					Rows.addElement(new String(chararr,0,index));
		     	 
			}
	   
	    
	}
}
