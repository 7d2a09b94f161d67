/*
 * Help screen whose main area shows either a three-topic list or, once a topic is chosen, a
 * VitCoRichTextBox with a bundled text file. The active mode is found on each key press by
 * comparing the image currently set as main with the list's image, so SetMain is the only mode
 * switch. Up and down go to whichever control is showing, select opens the chosen topic, and the
 * right soft key returns to the list or, from the list, to the screen the caller stored in
 * GiaoDienNext.
 */
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

     public class Help extends GiaoDien
     {
     VitCoList List;
	 VitCoRichTextBox Rtb;
       public Help(VitCoMidlet midlet)
           { 
		      super(midlet);
		     // Xay dung giao dien cho Help, danh sach gom 3 muc chinh goi la gioi thieu, huong dan va tac gia
              DrawMenu();
              DrawTitle();
              Vector vector = new Vector();
              vector.addElement(new ItemMenu("Gi\u1edbi thi\u1ec7u", null));
              vector.addElement(new ItemMenu("H\u01b0\u1edbng D\u1eabn", null));
              vector.addElement(new ItemMenu("T\u00E1c Gi\u1EA3", null));
			  
		      // Full screen width and the height of the main area.
		      List=new VitCoList(vector,getWidth(),super.img_main.getHeight(),false);
  
		      SetTextTitle("Tr\u1EE3 Gi\u00FAp\n",null);
		      SetTextMenu("","M\u1edf","\u00AB");
		      SetMain(List.img_menu);
           
           }
// Bat su kien phim

   protected void keyPressed(int keyCode)
        { switch(keyCode)
		    { 
			case -1: // phim len
		    case KEY_NUM2:
			   // Reference comparison: img_main is the list's image only while the list is shown,
			   // because SetMain(Rtb.image) replaces it when a topic opens.
			   if (super.img_main==List.img_menu)
			     List.UpMenu();
			   else
			     Rtb.Up();
			     Display();
				  break;
		    case -2: // phim xuong
		    case KEY_NUM8:
			   if (super.img_main==List.img_menu)
			     List.DownMenu();
			   else
			     Rtb.Down();
			     Display();
				   break;
		  
		    case -5: // phim chon
		    case KEY_NUM5:
		         if (super.img_main==List.img_menu)
				   { 
			          // The soft-bar texts switch to the arrow glyphs as soon as select is pressed
			          // on the list, before the topic file loads.
			          SetTextMenu("","\u25B2\u25BC","\u00AB");
                      if (List.index==0)
	      			   { 
					      // Each topic reads its own text resource through the midlet's class; the
					      // numeric argument to VitCoRichTextBox differs per file.
					      DataInputStream din=new DataInputStream(midlet.getClass().getResourceAsStream("/Help/Gioi Thieu.txt"));
                          try
					       {
  						   	   Rtb=new VitCoRichTextBox(midlet,din,199,getWidth(),super.img_main.getHeight());
                               // The box draws the desktop screen's logo as its background before
                               // its image becomes the main area.
                               Rtb.img_back=midlet.Destop.img_vitco;
                               Rtb.Display();
   				               SetMain(Rtb.image);
                           }
					      catch(Exception ex) {}
		               }
			       else if(List.index==1)
			           {
                             DataInputStream din=new DataInputStream(midlet.getClass().getResourceAsStream("/Help/Huong Dan.txt"));
                            try
					        { 
					           Rtb=new VitCoRichTextBox(midlet,din,974,getWidth(),super.img_main.getHeight());
				             }
				            catch(Exception ex) {ex.printStackTrace();}
                      
	      
                            Rtb.img_back=midlet.Destop.img_vitco;
                            Rtb.Display();
   				            SetMain(Rtb.image);
                       }
				        else if(List.index==2)
				           { 
                            DataInputStream din=new DataInputStream(midlet.getClass().getResourceAsStream("/Help/Tac Gia.txt"));
                            try
					         {
						      Rtb=new VitCoRichTextBox(midlet,din,348,getWidth(),super.img_main.getHeight());
			                 }
			                 catch(Exception ex) {ex.printStackTrace();}
                  
	      
                            Rtb.img_back=midlet.Destop.img_vitco;
                            Rtb.Display();
   						    SetMain(Rtb.image);
                        }
                   }
                 Display();
                      break;

		    // From the list, leaves Help for GiaoDienNext; from a topic, restores the list and its
		    // soft-bar texts.
		    case -7: // phim mem phai
		         if (super.img_main==List.img_menu)
                    { 
                        Display.getDisplay(midlet).setCurrent(GiaoDienNext);
                   }
                 else
                    {
                        SetMain(List.img_menu);
                        SetTextMenu("","M\u1edf","\u00BB");
                        Display();
                   }
                      break;
                        }
                       }
     }
