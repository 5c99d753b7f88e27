package ddraw;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This class builds the dendrogramm and all the Swing elements that are linked to it
 */

public class Dendrogram extends JComponent{

    //Variables
  
    private int shift;   //Offset of the Dendrogram from the component edges
    /**
     * Maps node name to Node; setLastNode looks the root up here by name.
     */
    private Hashtable ht; //container for the Nodes

    private Node lastnode;
    private String name;

    //Zoom variables and Popup menu
    private double zoomvalue;
    double zoomcoeff;
    boolean zoomenabled;
    JPopupMenu popstar;
    /**
     * Lets the anonymous listeners reach this component rather than themselves.
     */
    Dendrogram denthis;    //this dendrogram
    Jif denJif;            //the Jif that contains this dendrogram
    

      //Graphics variables
    private Dimension minSize;
    private Dimension size;
    private double stepWidth;
    private double stepHeight;
    private int x;
    private int y;
    private int nbDrawingNodes;
    private int widthBetweenLeaves;


/*__________________________________________________________________________________________*/

    /**
     * Constructor
     */

    public Dendrogram(Jif denJif){ 
	this.denJif=denJif;
	denthis=this;
	shift=30;  //default offset is 30
	zoomvalue=1;

	ht= new Hashtable();
	widthBetweenLeaves= 30;

	createPopup();
	
	// Both stay 0x0 until initSize() runs, so nothing is drawn to a real size before then.
	minSize= new Dimension(0,0);
	size=new Dimension(minSize);
    }//end of constructor
      
/*__________________________________________________________________________________________*/

    /**
     * getPreferredSize - return the preferred size of this component
     */
    public Dimension getPreferredSize() {
	// Returns the live size object, which setupZoom and initSize change in place.
	return size;
    }

      /**
      * getMinimalSize - return the minimal size of this component
      */
    public Dimension getMinimalSize() {
	return size;
    }

      /**
      * getMaximalSize - return the maximal size of this component
      */
    public Dimension getMaximalSize() {
	return size;
    }
      /**
      * getCurrentSize - return the current size of this component
      */
    public Dimension getCurrentSize() {
	return size;
    }

    /**
     * setupZoom - setup the zoom value (multiply by the zoomvalue)
     */
    public void setupZoom(double zv){
	zoomvalue=zv;
	// Scales from the unzoomed minSize, truncating, e.g. 450x350 at zoom 1.5 gives 675x525.
	size.setSize(new Dimension((int)(minSize.width*zoomvalue),(int)(minSize.height*zoomvalue)));
	setSize(size);
    }

    /**
     * initSize - initialize the size of this component
     */
    public void initSize(){
	// Needs lastnode set first. Width is root distance + 50 and height is 30 per table entry + 50,
	// e.g. distance 400 with 10 entries gives 450x350.
	minSize.setSize((int)lastnode.getDistance()+50,(ht.size()*widthBetweenLeaves)+50);
        size.setSize(minSize);
        setSize(size);
    }

    /**
     * paintComponent - draw the dendrogram
     */
    public void paintComponent(Graphics g) {
	int fontSize;
	//white background
	g.setColor(Color.white);
	g.fillRect(0,0,size.width,size.height);
	g.setColor(Color.black);
	//font stuff
	if(zoomvalue>=1) fontSize=((int)zoomvalue)*10; else fontSize=(int)(zoomvalue*10)+3;
	g.setFont(new Font(null, Font.PLAIN, fontSize)); //set the dendro font
	//initialization
	stepWidth=minSize.width/lastnode.getDistance();
	stepHeight=widthBetweenLeaves;
	// Must be reset on every repaint, because buildMe derives each leaf's row from this running
	// count.
	nbDrawingNodes=0;
	//run the recursive method
	buildMe(lastnode,g);
    }

/*__________________________________________________________________________________________*/

    /**
     * buildMe - recursive method buildMe - build the dendrogram from the root to the leaves
     */
    public void buildMe(Node node, Graphics g) {
	// A node with distance 0 is treated as a leaf; any other node must have both children.
	if (node.getDistance()!=0){
	    buildMe(node.getLc(), g);
	    // Internal nodes also take a row between their subtrees, so leaves are not packed tightly.
	    // With two leaves A, B under N, A is at y=30, the count reaches 2, and B is at y=90.
	    nbDrawingNodes++;
	    buildMe(node.getRc(), g);
	    // Drawn after both subtrees so the children already have locations.
	    drawLines(node,g);
	} else { //it's a leaf so I write it's name
	    x=shift; //x= leaves alignment (fixed)
	    y=(int)(shift+stepHeight*nbDrawingNodes); //y= nb of this leaf*step (height)
	    node.setLocation(x,y); //I add this info to the node structure
	    // Labels sit at a fixed x of 15*zoom, left of the leaf line start at shift.
	    g.drawString(node.getName(), (int)(15*zoomvalue) , (int)(y*zoomvalue)+5);
	    nbDrawingNodes++;
	}
    }

/*__________________________________________________________________________________________*/

      /**
      * drawLines - draw the lines of the dendrogram
      */
    public void drawLines(Node node, Graphics g) {
	int cxr,cyr,cxl,cyl,cxn,cyn;
	// get children node location
	cxr=node.getRc().getLocation().x;
        cyr=node.getRc().getLocation().y;
        cxl=node.getLc().getLocation().x;
        cyl=node.getLc().getLocation().y;
        
	// x grows with the node's distance, e.g. distance 100 gives 130 before zoom.
	cxn=(int)(shift+node.getDistance());  //node x coordinate
	// Midway between the children, e.g. leaves at 30 and 90 put the parent at 60.
	cyn=(cyl+cyr)/2;   //node y coordinate

	//Give location to the node so what to draw is easy for children nodes
	node.setLocation(cxn,cyn);
	g.drawString(node.getName(), (int)(cxn*zoomvalue)+5 , (int)(cyn*zoomvalue)-5);

	g.drawLine((int)(cxl*zoomvalue),(int)(cyl*zoomvalue),(int)(cxn*zoomvalue),(int)(cyl*zoomvalue));//left node horizontal
	g.drawLine((int)(cxr*zoomvalue),(int)(cyr*zoomvalue),(int)(cxn*zoomvalue),(int)(cyr*zoomvalue));// right node horizontal
	g.drawLine((int)(cxn*zoomvalue),(int)(cyl*zoomvalue),(int)(cxn*zoomvalue),(int)(cyr*zoomvalue));//vertical
    }

/*__________________________________________________________________________________________*/
    
  /**
   * Hashtable get
   */
  public Hashtable getHash(){
    return ht;
}

  /**
   * Getters
   */

  public Node getLastNode() {
    return lastnode;
  }

  public String getName() {
    return name;
  }

  /**
   * Setters
   */

  public void setLastNode(String last) {
    // Leaves lastnode null if no node has this name.
    lastnode=(Node)ht.get(last);
  }

  public void setName(String name) {
    this.name=name;
  }



/*__________________________________________________________________________________________*/

  /**
   * Popup menus stuff - Constructor
   */
    public void createPopup() {


	popstar= new JPopupMenu();

	JMenuItem printpop= new JMenuItem("Print");
	printpop.addMouseListener(new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
		    // Fires on mouse press rather than through an action listener.
		    try{
			Printer.printComponent(denthis);
		    }catch(OurException oe){}
		    popstar.setVisible(false);
		}
	    });
	//Save the dendrogram as an image
	JMenuItem jpg=new JMenuItem("Save");
	jpg.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    try{ 
			Save.saveDen(denthis, (JFrame)denthis.getTopLevelAncestor());
			popstar.setVisible(false);
		    }catch(OurException oe){}}
	    });

	//a Submenu for zooming in/out
	JMenu mz= new JMenu("Zoom");
	JMenuItem zf=new JMenuItem("Zoom +");
	zf.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
		    zoomenabled=true;
		    // +1 or -1 is the step added to the Jif's zoom slider on each left click while zoom
		    // mode is on.
		    zoomcoeff=1d;
		    denthis.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		    popstar.setVisible(false);
    		}});

	JMenuItem zmin=new JMenuItem("Zoom -");
	zmin.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
		    zoomenabled=true;
		    zoomcoeff=-1d;
		    denthis.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		    popstar.setVisible(false);
  		}});

	JMenuItem nozoom=new JMenuItem("No Zoom");
	nozoom.addActionListener(new ActionListener(){
    		public void actionPerformed(ActionEvent e) {
		    zoomenabled=false;
		    denthis.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		    popstar.setVisible(false);
  		}});

	//the sub-menu
	mz.add(nozoom);
	mz.add(zmin);
	mz.add(zf);

	//the main popup
	popstar.add(printpop);
	popstar.add(jpg);
	popstar.add(mz);

	addMouseListener(new MouseAdapter() {
		public void mouseReleased(MouseEvent e) {
		    maybeShowPopup(e);
		}
		public void maybeShowPopup(MouseEvent e) {
		    // Exact comparison, so the popup opens only for button 3 with no modifier keys held.
		    if(e.getModifiers()==MouseEvent.BUTTON3_MASK ){
			popstar.show(e.getComponent(),e.getX(),e.getY());
		    }
		    if((e.getModifiers()==MouseEvent.BUTTON1_MASK)&&zoomenabled){
		    	int zall= denJif.getZoom().getValue()+ (int)zoomcoeff;

	   		// Keeps the slider value within -10..10.
	   		if (zall>10) zall=10;
			if (zall<-10) zall=-10;
			denJif.getZoom().setValue(zall);
		    }
		}
        });
    }
}
