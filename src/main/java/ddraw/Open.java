package ddraw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class Open{
	
	/** 
	 * Ouvre le File file et le passe dans le Dendrogram
	 * 
	 * @param file le File a lire
	 * @param dendro le dendro dans lequel on va le passer
	 */
	public static void openDen(File file,Dendrogram dendro)throws OurException{
		String str;//chaine du readLine
		int i=0;//pour savoir quelle ligne a ete lue
		BufferedReader denFile=null;//buffer pour lire le fichier du dendro
		str=null;
		String str1,str2,str3;
		double dist;	
		try{
			denFile = new BufferedReader(new FileReader(file));
			str=denFile.readLine();
			i++;
			while(str!=null){
				StringTokenizer s =new StringTokenizer(str);
				if (s.countTokens()!=4) throw new OurException("File Format Error (line "+i+") :\n "+str);
				str1=s.nextToken();
				str2=s.nextToken();
				dist=(new Double(s.nextToken()));
				str3=s.nextToken();
				if (!dendro.getHash().containsKey(str1)){
					dendro.getHash().put(str1,new Node(str1));
				}
				if (!dendro.getHash().containsKey(str2)){
					dendro.getHash().put(str2,new Node(str2));
				} 
				dendro.getHash().put(str3,new Node((Node)dendro.getHash().get(str1),(Node)dendro.getHash().get(str2),str3,dist));
				// The last line read becomes the root.
				dendro.setLastNode(str3);
				str=denFile.readLine();
				i++;
			}		
		}catch(FileNotFoundException fnfe){
			throw new OurException("File not found :\n"+fnfe);
		}
		catch(NumberFormatException nfe){
			throw new OurException("File Format Error (line "+i+") : "+str+"\nA number was expected");
		}
		catch (IOException ioe){
			throw new OurException("IO Error");			
		}
		finally{
			try{
				// A NullPointerException here means the file never opened, so there is nothing to
				// close.
				denFile.close();
			}catch (IOException ioe){
			}catch (NullPointerException npe){
			}
		}	
	}

	/**
	 * Ouvre le File file et le passe dans le Mst
	 * 
	 * @param file le File a lire
	 * @param mst le mst dans lequel on va le passer
	 */
	public static void openMst(File file,Mst mst)throws OurException{
		BufferedReader mstFile=null;//sert a lire les points
		String str=null; //ligne du readline
		int i=0;//pour savoir quelle ligne a ete lue
		try{
			mstFile=new BufferedReader(new FileReader(file));
			str=mstFile.readLine();
			i++;
			// A non-numeric first line ends up in the NumberFormatException handler as a format
			// error on line 1.
			int dim=new Integer(str);
			mst.setDimensions(dim);
			str=mstFile.readLine();
			i++;
			while (str!=null){
				StringTokenizer st = new StringTokenizer(str); 
				if (st.countTokens()!=dim+1) throw new OurException("File Format Error (line "+i+") :\n "+str);
				double as[]=new double[dim];
				for(int k=0;k<dim;k++){
					as[k]=new Double(st.nextToken()).doubleValue();
				}
				String n=new String(st.nextToken());
				Points j=new Points(as,n);
				mst.addPoint(j);
				str=mstFile.readLine();
				i++;
			}
		
		}catch(FileNotFoundException fnfe){
			throw new OurException("File not found :\n"+fnfe);
		}
		catch(NumberFormatException nfe){
			throw new OurException("File Format Error (line "+i+") : "+str+"\nA number was expected");
		}catch(IOException ioe){
			 throw new OurException("IO Error");
		}finally{
			try{
				mstFile.close();
			}
			catch(IOException ioe){
			}catch (NullPointerException npe){
			}
		}
	}
}
