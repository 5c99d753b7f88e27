package ddraw;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * classe définissant un JinternalFrame qui aura pour
 * tache d'afficher un dendrogramme
 */
public class Jif extends JInternalFrame {
	
	private Dendrogram d = new Dendrogram(this);//le dendro à contenir dans la jsp
	
	private JSlider zoom;
	private JPanel panzoom;
	private JScrollPane jsp;
	/**
	 * Shared by every frame; it only feeds the cascading placement below.
	 */
	static int compte=0;	

	/**
	 * Construit la fiche par défaut
	 *
	 */		
	public Jif(){
		super(null,true,true,true,true);
		
		this.setSize(200,200);
		this.getContentPane().setLayout(new BorderLayout());
		
		//pour le placement des fiches sur la JDesktopFrame.
		int inc=20*(compte++%20);
		// Offsets cycle from 0 to 380 in steps of 20, so the 21st frame lands back at (0,0).
		this.setLocation(inc,inc);
		
	}
	
	/**
	 * configure l'objet Jif
	 *
	 */
	public void setup(File file){
		
		this.setTitle("Dendrogram : "+file.getName());
		d.setName(file.getName());
		
		// Called before the scroll pane is built, so the viewport takes the dendrogram's initial
		// size.
		d.initSize();
		
		//rajout du scrollPane
		jsp = new JScrollPane (d,JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		jsp.getViewport().setBackground(Color.white);
		jsp.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		
		//pour le zoom		
		zoom=new JSlider(JSlider.VERTICAL,-10,10,0);
    	zoom.setMajorTickSpacing(5);
    	zoom.setMinorTickSpacing(1);
    	zoom.setPaintTicks(true);
    	zoom.setPaintLabels(true);
    	zoom.addChangeListener(new ChangeListener(){
        	public void stateChanged(ChangeEvent e){
            	// Slider values map to a zoom factor: negative n gives 1/|n| (-4 becomes 0.25), 0
            	// gives 1, and positive values pass through unchanged (3 stays 3).
            	double d2=((JSlider)e.getSource()).getValue();
				// valeurs negatives : zoom arriere en 1/|n|
				if(d2<0){
					d2=Math.abs(1/d2);
				}
				else if(d2>-1 && d2<1){
					d2 = 1;
				}

				d.setupZoom(d2);
            	
            	d.repaint();
            
        	}  
    	});

    	JLabel label = new JLabel("Zoom");

    	panzoom = new JPanel(new BorderLayout());
    	panzoom.add(zoom, BorderLayout.CENTER);
    	panzoom.add(label, BorderLayout.NORTH);
		
		d.repaint();		
		
		this.getContentPane().add(panzoom,BorderLayout.WEST);		
		this.getContentPane().add(jsp,BorderLayout.CENTER);
		this.setVisible(true);
		
	}
	
	/**
	 * retourne le dendro de la fiche
	 * 
	 * @return le dendro de la fiche
	 */
	public Dendrogram getDendro(){ return d; }
	
	/**
	 * retourne le slider de zoom de la fiche
	 * 
	 * @return le slider de zoom de la fiche
	 */
	public JSlider getZoom(){ return zoom; }
}
