/*
 * Persists lists of strings in a MIDP record store named by the constructor argument, one record
 * per list, each record holding its strings back to back as written by DataOutputStream.writeUTF.
 * Each read and write method opens the store through OpenRecordStore, does its work and closes it
 * again, so no store handle is kept between calls. Records are addressed by 1-based position among
 * live records rather than by record ID: the positional read and both writes walk IDs upward from
 * 1 and skip deleted ones, so positions stay dense after deletions. getListRecord builds on
 * ReadRecord(1) and reads the first record as alternating text and URL pairs for a menu list.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class DocGhiRecord
{
   /**
    * Store name handed to RecordStore.openRecordStore on every call; the store is created on first
    * use.
    */
   String Name;
   public DocGhiRecord(String Name)
   {
       this.Name=Name;
   }
   /**
    * Returns the strings of all records merged into one flat Vector, so record boundaries are
    * lost; with a null comparator the RMS enumeration order is unspecified.
    */
   public Vector ReadRecord()
   {
       Vector vector=new Vector();
       DataInputStream din = null;
       RecordStore RS=OpenRecordStore();
       try
       {
           // keepUpdated is false, so the enumeration is a snapshot of the records present now.
           RecordEnumeration re =RS.enumerateRecords(null, null, false);
          while (re.hasNextElement())
          {
              try
              {
                  byte[] b = re.nextRecord();
                  ByteArrayInputStream in = new ByteArrayInputStream(b);
                  din= new DataInputStream(in);
                  try
                  {
                     // Reads strings until the record bytes run out; the EOFException that ends
                     // the loop is caught below as the normal exit, and strings read before it
                     // stay in the vector.
                     while (true)
                     {
                        vector.addElement(din.readUTF());
                     }
                  } catch (IOException ex) {ex.printStackTrace();}

              }
              catch(InvalidRecordIDException ex){ex.printStackTrace();}
              catch(RecordStoreNotOpenException ex){ex.printStackTrace();}
              catch(RecordStoreException ex){ex.printStackTrace();}
              catch(NullPointerException ex){ex.printStackTrace();}
          }
       }
       catch(RecordStoreNotOpenException ex){ex.printStackTrace();}
       // Runs after any caught enumeration error as well, pairing the open done at the top.
       try
       {
           RS.closeRecordStore();
       }
       catch (RecordStoreNotOpenException ex) {ex.printStackTrace();}
       catch (RecordStoreException ex) {ex.printStackTrace();}
       return vector;
   }
   /**
    * Returns the strings of the index-th live record, counting only IDs that still exist. An index
    * below 1 or above getNumRecords leaves b as the empty array, so the result is an empty Vector
    * rather than an error.
    */
   public Vector ReadRecord(int index)
   {
       Vector vector=new Vector();
       DataInputStream din=null;
       RecordStore RS=OpenRecordStore();
       byte b[] = {};
       try
       {
           if (index<=RS.getNumRecords())
           {
               int id=0;
               int ID=1;
               // Bo qua cac ID da bi xoa cho den ban ghi thu index
               while (id<index)
               {
                   try
                   {
                       b=RS.getRecord(ID);
                       id++;
                       ID++;
                       System.out.println(String.valueOf(id));
                   }
                   catch (InvalidRecordIDException ex)
                   {
                       ID++;
                       System.out.println(String.valueOf(id));
                   }
                   catch (RecordStoreNotOpenException ex)
                   {
                       ex.printStackTrace();
                   }
                   catch(RecordStoreException ex)
                   {
                       ex.printStackTrace();
                   }
               }
           }
       }
       catch(RecordStoreNotOpenException ex)
       {
           ex.printStackTrace();
       }
       try
       {
           ByteArrayInputStream in = new ByteArrayInputStream(b);
           din= new DataInputStream(in);
           try
           {
               // Ends on EOFException, caught silently below as the normal end of the record.
               while (true)
               {
                   vector.addElement(din.readUTF());
               }
           }
           catch(IOException ex)
           {
           }
       }
       catch(Exception ex) {}
       // Closes the store opened at the top whether or not a record was found.
       try
       {
           RS.closeRecordStore();
       }
       catch (RecordStoreNotOpenException ex)
       {
           ex.printStackTrace();
       }
       catch (RecordStoreException ex)
       {
           ex.printStackTrace();
       }
       return vector;
   }

				
    /**
     * Stores St as one record: replaces the index-th live record when index lies in
     * 1..getNumRecords, otherwise appends a new record, so 0 or any out-of-range index means
     * append.
     */
    public void WriteRecord(String St[],int index)
	{   	    

      RecordStore RS=OpenRecordStore();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dout = new DataOutputStream(out);
      try
        { 
	         // Each string becomes a 2-byte length plus modified UTF-8, the layout ReadRecord
	         // decodes. A string over 65535 encoded bytes makes writeUTF throw; the catch below
	         // prints it and the strings written before it are still stored.
	         int i=0;
      while(i<St.length)  {
	         dout.writeUTF(St[i]);
                 i++; 
			}
			dout.flush();
            out.close(); 
        } 
		catch (IOException ex)
	     	{
              ex.printStackTrace();
	    }
      byte[] record = out.toByteArray();
      
	  try
	    {
	    	
         // Same walk as ReadRecord(int): counts live IDs from 1 until index of them have been
         // seen.
         if (index>0 && index <= RS.getNumRecords())  
		 {
	           int id=0;
               int ID=1;
			   while ((id<index))  
			    { 
				     try 
				       {
						  RS.getRecord(ID);
					     id++;
						 ID++;
						 System.out.println(String.valueOf(id));
			   } 
					 
			 catch (InvalidRecordIDException ex)
			 { ID++;
			  
			 }
				 catch (RecordStoreNotOpenException ex)
				 {
					 

				  ex.printStackTrace();
		}catch(RecordStoreException ex)
		        {
				  ex.printStackTrace();
				}

			}
				  
                  // The walk leaves ID one past the last live record read, so ID-1 is the index-th
                  // live record; with live IDs 1 and 3 and index 2, ID ends at 4 and record 3 is
                  // overwritten.
                  try
				   {
				      RS.setRecord(ID-1,record,0,record.length);
					 }

                  catch(RecordStoreNotOpenException ex)
					{
					  ex.printStackTrace();
					}
				  catch(InvalidRecordIDException ex)
					{
					   ex.printStackTrace();
					}
				catch(RecordStoreException ex)
					{
					  ex.printStackTrace();
					}
			}
									       
	          else
			  {
			     try
			       {   
				        
				        // addRecord takes the next unused ID, so the new record becomes the last
				        // position, equal to the new getNumRecords.
				        RS.addRecord(record,0,record.length);
				         
				         System.out.println(String.valueOf(RS.getNumRecords()));
			            
				   }
			       
				  catch(RecordStoreNotOpenException ex)
	                 {
				     
				      ex.printStackTrace();
				     }
			      catch(RecordStoreException ex)
	              {
				      ex.printStackTrace();
			      }
				
			   
			}
      }
      catch(RecordStoreNotOpenException ex) 
	  {
        ex.printStackTrace();
      }
	  
	  // Pairs the open done at the top; runs after any caught write error too.
	  try
	  {
         
        
		   RS.closeRecordStore();   
      }
	  catch (RecordStoreNotOpenException ex) 
	  {
	    ex.printStackTrace();
	  }
      catch (RecordStoreException ex) 
	  {
	    ex.printStackTrace();
	  }
	} 	



   /**
    * Same as the String[] overload except each element is converted with String.valueOf, so
    * non-string elements are stored as their toString text and null elements as the text "null".
    */
   public void WriteRecord(Vector St,int index)
	{   	    

      RecordStore RS=OpenRecordStore();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      DataOutputStream dout = new DataOutputStream(out);
      try
        { 
	         int i=0;
      while(i<St.size())  {
	    
			 dout.writeUTF(String.valueOf(St.elementAt(i))); 
                 i++; 
		 }
			dout.flush();
            out.close(); 
        } 
		catch (IOException ex)
	     	{
              ex.printStackTrace();
	    }
      byte[] record = out.toByteArray();      
	  try
	    {
	    	
         if (index>0 && index <= RS.getNumRecords())  
		 {
	           int id=0;
               int ID=1;
			   while ((id<index))  
			    { 
				     try 
				       {
						  RS.getRecord(ID);
					     id++;
						 ID++;
						 System.out.println(String.valueOf(id));
			   } 
					 
			 catch (InvalidRecordIDException ex)
			 { ID++;
			  
			 }
				 catch (RecordStoreNotOpenException ex)
				 {
					 

				  ex.printStackTrace();
		}catch(RecordStoreException ex)
		        {
				  ex.printStackTrace();
				}

			}
				  
                  try
				   {
				      RS.setRecord(ID-1,record,0,record.length);
					 }

                  catch(RecordStoreNotOpenException ex)
					{
					  ex.printStackTrace();
					}
				  catch(InvalidRecordIDException ex)
					{
					   ex.printStackTrace();
					}
				catch(RecordStoreException ex)
					{
					  ex.printStackTrace();
					}
			}
									       
	          else
			  {
			     try
			       {   
				        
				        RS.addRecord(record,0,record.length);
				         
				         System.out.println(String.valueOf(RS.getNumRecords()));
			            
				   }
				  catch(RecordStoreNotOpenException ex)
	                 {
				     
				      ex.printStackTrace();
				     }
			      catch(RecordStoreException ex)
	              {
				      ex.printStackTrace();
			      }

			}
      }
      catch(RecordStoreNotOpenException ex) 
	  {
        ex.printStackTrace();
      }
	  
	  try
	  {
         
        
		   RS.closeRecordStore();   
      }
	  catch (RecordStoreNotOpenException ex) 
	  {
	    ex.printStackTrace();
	  }
      catch (RecordStoreException ex) 
	  {
	    ex.printStackTrace();
	  }
	} 	   
	/**
	 * Opens the store named Name, creating it if absent; any failure is printed and null is
	 * returned. In MIDP, repeated opens of one store share an instance and each open needs its own
	 * closeRecordStore before the store really closes.
	 */
	RecordStore OpenRecordStore()
	{
      RecordStore RS=null;
      try
       {
	 RS=RecordStore.openRecordStore(Name,true);
       } 
	   catch(Exception ex)
	  {
        ex.printStackTrace();
      }
	return RS; 
   }
    /**
     * Builds a menu list from record 1: each even-position string becomes an item text and the
     * string after it that item's URL, so four strings give two items and an odd trailing string
     * is dropped by the integer division. The list takes canvas.img_main's size.
     */
    public VitCoList getListRecord(GiaoDien canvas)
	{
	  // This handle is separate from the one ReadRecord opens and closes; the close at the end
	  // balances it.
	  RecordStore RS=OpenRecordStore();
      Vector vector=ReadRecord(1);
      Vector vectorItem=new Vector();
      
      int i=0;

      while(i<vector.size()/2)
      {
       ItemMenu item= new ItemMenu((String)vector.elementAt(2*i),null);
       item.URL =(String)vector.elementAt(2*i+1);
       vectorItem.addElement(item);
       i++;
      }
      VitCoList list=new VitCoList(vectorItem,canvas.img_main.getWidth(),canvas.img_main.getHeight(),true);

      try
          {
              RS.closeRecordStore();
      }
      catch (RecordStoreNotOpenException ex) {ex.printStackTrace();}
      catch (RecordStoreException ex) {ex.printStackTrace();}
      return list;
    }
}
