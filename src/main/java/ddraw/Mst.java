package ddraw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;

/**
 * cette classe permet de construire l'arbre de recouvrement minimum
 * en sauvant les resultats dans un fichier
 * et en le renvoyant à l'interface pour qu'il l'ouvre
 *
 */
public class Mst {
	
	private File fileden;//fichier de l dendro
	private Vector vpoints = new Vector();//vector contenant les points
	private int dimensions;//nombre de dimensions
	private JDialog chooseDial;//jdialog pour choisir le fichier d'enregistremnt
	/**
	 * Only entries with row > column are filled, so the chosen pair always has x > y.
	 */
	private double [][] matrix;//matrice des distances entre points, triangle inferieur
	
	/**
	 * lance l'algo de l'arbre de recouvrement minimum
	 *@return le fichier ou se trouve l'arbre
	 */
	public File run()throws OurException{
		/* nombre de points */
		int n=vpoints.size();
		/* les 2 ensembles a comparer */
		int x=0,y=0;
		int nb=1;
		double minCurrent=0;
		try{
			chooseFile();
			BufferedWriter buf = new BufferedWriter(new FileWriter(fileden));
			// Runs n-1 times, and each pass merges two entries into one, so vpoints ends as a
			// single cluster. With fewer than two points nothing is written.
			for(int i=n;i>=2;i--){
				// The matrix is rebuilt each pass because clustering changes vpoints' size and
				// order.
				int k=vpoints.size();
				matrix=new double[k][k];
				for(int j=0;j<vpoints.size();j++){
					for(int t=j+1;t<vpoints.size();t++){
						matrix[t][j]=minDistance((Points)vpoints.elementAt(t),(Points)vpoints.elementAt(j));
						/* pour recup le min de la premiere comparaison */
						if(j==0 && t==1){
							minCurrent=matrix[t][j];
							x=t;
							y=j;
						}
						else{
							if(matrix[t][j]<minCurrent){
								minCurrent=matrix[t][j];
								x=t;
								y=j;
							}
						}
					}
				}
				buf.write(((Points)vpoints.elementAt(x)).getName()+"\t");
				buf.write(((Points)vpoints.elementAt(y)).getName()+"\t");
				buf.write(minCurrent+"\t");
				// Each line holds the two merged names, their distance and the new cluster's name,
				// which is the format Open.openDen reads back.
				buf.write("N"+nb);
				buf.newLine();
				clustering(nb,(Points)vpoints.elementAt(x),(Points) vpoints.elementAt(y),x,y);
				nb++; 
			}
			buf.close();
		}catch (IOException oe){
			throw new OurException("File Error :\n"+oe);
		}
		catch (NullPointerException npe){
			// Reached when no file was chosen (fileden null), giving a silent exception with no
			// dialog.
			throw new OurException();
		}
		return fileden;	
	}

	/**
	 * cree un 3eme ensemble par la fusion des 2 ensembles passes en parametres
	 * @param nb int indiquant le numero du cluster
	 * @param p1 Points 
	 * @param p2 Points
	 * @param x int indexe representant la position dans le vector du premier point
	 * @param y int indexe representant la position dans le vector du second point
	 */

	public void clustering(int nb,Points p1,Points p2,int x, int y){
		Vector vtemp=new Vector();
		if (!p1.isCluster() && !p2.isCluster())
			{
				vtemp.addElement(p1);
				vtemp.addElement(p2);
			}
		else{
				if(p1.isCluster() && !p2.isCluster()) {
					vtemp.addElement(p2);
					Enumeration en=(p1.getClusterPoints()).elements();
					while(en.hasMoreElements()){
						vtemp.addElement(en.nextElement());
					}
				}
				if(!p1.isCluster() && p2.isCluster()) {
					vtemp.addElement(p1);
					Enumeration en=(p2.getClusterPoints()).elements();
					while(en.hasMoreElements()){
						vtemp.addElement(en.nextElement());
					}
				}
				if(p1.isCluster() && p2.isCluster()) {
					Enumeration en=(p1.getClusterPoints()).elements();
					while(en.hasMoreElements()){
						vtemp.addElement(en.nextElement());
					}
					Enumeration en2=(p2.getClusterPoints()).elements();
					while(en2.hasMoreElements()){
						vtemp.addElement(en2.nextElement());				
					}
				}
			}
		Points r=new Points(vtemp,"N"+nb);

		// x is removed first because x > y, so index y still points to the same element
		// afterwards.
		vpoints.remove(x);
		vpoints.remove(y);

		vpoints.addElement(r);
	}
	
	/**
	 * retroune la distance minimale entre 2 points
	 * @param p1 Points
	 * @param p2 Points
	 * @return min double
	 */
	public double minDistance(Points p1, Points p2){
		double min=0;
		if (!p1.isCluster() && !p2.isCluster())
 			min=euclidianDistance(p1,p2);
		else{
				if(p1.isCluster() && !p2.isCluster()) {
					Enumeration en=(p1.getClusterPoints()).elements();
					double dist=0;
					double minloc = 0;
					int i=0;
					while(en.hasMoreElements()){
						dist=euclidianDistance((Points)en.nextElement(),p2);
						if (i==0) minloc=dist;
						else minloc=Math.min(minloc,dist);						
						i++;
					}
					min=minloc;
				}
				if(!p1.isCluster() && p2.isCluster()) {
					Enumeration en=(p2.getClusterPoints()).elements();
					double dist=0;
					double minloc = 0;
					int i=0;
					while(en.hasMoreElements()){
						dist=euclidianDistance(p1,(Points)en.nextElement());
						if (i==0) minloc=dist;
						else minloc=Math.min(minloc,dist);
						i++;
					}
					min=minloc;
				}
				if(p1.isCluster() && p2.isCluster()){
					Enumeration en1=(p1.getClusterPoints()).elements();
					double dist=0;
					double minloc = 0;
					int i = 0;
					while (en1.hasMoreElements()){
						Points g1_current = (Points)en1.nextElement();
						Enumeration en2=(p2.getClusterPoints()).elements();
						while (en2.hasMoreElements()){
							dist=euclidianDistance(g1_current,(Points)en2.nextElement());
							if (i==0) minloc=dist;
							else minloc=Math.min(minloc,dist);	
							i++;
						}
					}
					min = minloc;
				}
			}
		return min;
	}
	
	/**
	 * retourne la distance euclidienne entre les 2 points
	 * @param x Points 
	 * @param y Points
	 * @return dist double
	 */
	public double euclidianDistance(Points x,Points y){

		double dist_x[]=x.getCoords();
		double dist_y[]=y.getCoords();		
		double to_return=0;
		for(int i=0;i<dimensions;i++){
			to_return+=(dist_y[i]-dist_x[i])*(dist_y[i]-dist_x[i]);
	  	}
		return Math.sqrt(to_return);
	}

	/**
	 * setter de dimensions de l'objet
	 * @param d nombre de dimensions
	 */
	public void setDimensions(int d){ dimensions=d; }
	
	/**
	 * ajoute un point dans le vecor vpoints
	 * @param p Points
	 */	
	public void addPoint(Points p){ vpoints.addElement(p); }
    

		
	/**
	 * on laisse l'utilisateur choisir le nom du fichier pour l'arbre
	 *
	 */
	public void chooseFile()throws IOException{
		chooseDial=new JDialog();
		chooseDial.setTitle("Save Results");
		chooseDial.getContentPane().setLayout(new FlowLayout());
		JButton save= new JButton("Browse");
		save.setSize(20,10);
		save.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try{
					chooseDial.dispose();
					JFileChooser chooser = new JFileChooser();
					chooser.setDialogTitle("Save Results");
					chooser.setCurrentDirectory(new File("."));
					if (chooser.showSaveDialog(chooser) != JFileChooser.APPROVE_OPTION)
						throw new OurException("MST Aborted\nNo File To Save Results");
					fileden = chooser.getSelectedFile();
				}catch(OurException oe){}
	    		}
	    	});
	    	JTextArea text=new JTextArea("\nChoose the file to save the MST results.");
	    	text.setEditable(false);
	    	text.setBackground(Color.lightGray);
	    	text.setForeground(new Color(102, 102, 153));
	    	text.setFont(new java.awt.Font(null, Font.BOLD, 12));
	    	chooseDial.getContentPane().add(text);
	    	chooseDial.getContentPane().add(save);	
	    	chooseDial.setSize((int)(text.getPreferredSize().getWidth()+50),100);
	    	chooseDial.getContentPane().setBackground(Color.lightGray);
	    		
		Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
	    	chooseDial.setLocation(((dim.width)-(chooseDial.getWidth()))/2,((dim.height)-(chooseDial.getHeight()))/2);
	    	chooseDial.setResizable(false);
	    	chooseDial.setModal(true);
	    	chooseDial.setVisible(true);
		
	}

}
