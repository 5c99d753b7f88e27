package ddraw;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Sauvegarde le dendrogramme actif en .jpeg
 *
 */
public class Save {
	
	private JFrame jf;
	private Dendrogram d;

	/** 
	 * Construit un objet Save permetant
	 * de selectionner le dendro a sauvegarder
	 * et la jframe servant de base a la BoiteADialogue
	 * 
	 * @param d le dendro a sauvegarder
	 * @param jf la frame pour la boite de dialogue
	 */
	public Save(Dendrogram d,JFrame jf) {
		this.d=d;
		this.jf=jf;
	}

	/** 
	 * 
	 * Sauvegarde le Dendrogram d dans une image, via une boite de dialogue
	 * realisee a partir de jf
	 * 
	 * @param d le dendro a sauvegarder
	 * @param jf la frame pour la boite de dialogue
	 */
	public static void saveDen(Dendrogram d, JFrame jf)throws OurException{
		new Save(d,jf).save();
	}

	/** 
	 * construit l image du dendro sauvegarde
	 * l'image faisant la taille du dendro 
	 */
	public BufferedImage imageBuilder(){
		// The image is sized from the preferred size, not the visible part. TYPE_INT_RGB has no
		// alpha.
		BufferedImage BI=new BufferedImage((int)d.getPreferredSize().getWidth(),(int)d.getPreferredSize().getHeight(),BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d =BI.createGraphics();
		d.paintComponent(g2d);
		return BI;
	
	}
	
	/** 
	 * Methode principale
	 * sauvegarde				  		
	 * 
	 */
	public void  save() throws OurException{
		JFileChooser sfc=new JFileChooser();
		sfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		int returnVal=sfc.showSaveDialog(jf);
                try{			
			if(returnVal==JFileChooser.APPROVE_OPTION){
				String name =sfc.getSelectedFile().getPath();
                                FileOutputStream out=new FileOutputStream(name);
				try{
					ImageIO.write(imageBuilder(),"jpeg",out);
				}finally{
					out.close();
				}
			}else{
				// Cancelling the dialog gives a silent exception with no message box.
				throw new OurException();
			}
		}catch (IOException ioe){
			throw new OurException ("Save Error");
		}
	}
}
