package ddraw;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;

import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * This class is a graphical interface used to display the dendrogram.
 * 
 */
public class DDisplay extends JFrame {

    //Variables
    JMenu mfile;
    JMenu mhelp;
    JMenuBar menubar;
    JDesktopPane desktop;
    JMenuItem open_mst;
    JMenuItem open_den;
    JMenuItem save;
    JMenuItem print;
    JMenuItem close;
    JMenuItem quit;
    JMenuItem about;
    JMenuItem help;
    /**
     * Inside the anonymous listeners "this" is the listener, so they use this field to reach the
     * frame.
     */
    DDisplay ddthis = this; //permits to give the instance to a method rather than "this"

    /**
     * Constructor
     *
     */
    public DDisplay() {
        super("DDraw");

	// Closing the main window ends the whole application, not just the frame.
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    System.exit(0);
		}
	    });

	//FILE MENU
	mfile=new JMenu("File", true);

	//Select and run the MST algorithm.
	open_mst= new JMenuItem("Launch MST");
	open_mst.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    open(0);
		}
	    });

	//Select a file containing your dendrogram.
	open_den= new JMenuItem("Draw Dendrogram");
	open_den.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    open(1);
		}
	    });

	//JPEG exporter
	save=new JMenuItem("Save image as Jpeg");
	save.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    try{
			// With no selected internal frame the exception is caught and ignored, so the item
			// does nothing.
			if(desktop.getSelectedFrame()==null)
			    throw new OurException("No Dendrogramm Selected");
			//call your Dendrogram and your Frame containing your dendrogram
			Save.saveDen(((Jif)desktop.getSelectedFrame()).getDendro(), ddthis);}
		    
		    catch(OurException oe){}
		}
	    });

	//Printer menu
	print=new JMenuItem("Print");
	print.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    try{
			// Same no-op-on-nothing-selected rule as the save item.
			if(desktop.getSelectedFrame()==null)
			    throw new OurException("No Dendrogramm Selected");
			//call your Dendrogram and your Frame containing your dendrogram
			Printer.printComponent(((Jif)desktop.getSelectedFrame()).getDendro());}
		    
		    catch(OurException oe){}
		}
	    });

	//Close the internal window
	close=new JMenuItem("Close");
	close.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    try{
			// Same no-op-on-nothing-selected rule as the save item.
			if(desktop.getSelectedFrame()==null)
			    throw new OurException("No Dendrogramm Selected");
			((Jif)desktop.getSelectedFrame()).dispose();}
		    catch(OurException oe){}
		}
	    });
	
	//Close window and kill the application
	quit= new JMenuItem("Quit");
	quit.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    System.exit(0);
		}
	    });

	mfile.add(open_mst);
	mfile.add(open_den);
	mfile.add(save);
	mfile.add(print);
	mfile.add(close);
	mfile.add(quit);


//HELP MENU
	mhelp=new JMenu("Help", true);

	about= new JMenuItem("About");
	about.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		    //call the authors infos
		    AboutBox ab= new AboutBox(ddthis);
		    Dimension ms=getSize();
		    Point lp=getLocation();
		    double frameWidth=ms.getWidth();
		    double frameHeight=ms.getHeight();

		    // Centres the dialog on the main frame, e.g. frame at x=10, 900 wide, dialog 400 wide
		    // gives x = 10 + (900-400)/2 = 260.
		    double x=lp.x+(frameWidth-ab.getWidth())/2;
		    double y=lp.y+(frameHeight-ab.getHeight())/2;
		    ab.setLocation((int)x,(int)y);
		    //show the about box
		    ab.setModal(true);
		    ab.show();
		}
	    });

	help= new JMenuItem("Help");
	help.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e) {
		    //call the help
		    HelpBox hb= new HelpBox();
		    // Must run before pack-dependent sizing, since constructHelp() fills the frame and
		    // packs it.
		    hb.constructHelp();

		    Dimension ms=getSize();
		    Point lp=getLocation();
		    double frameWidth=ms.getWidth();
		    double frameHeight=ms.getHeight();

		    double x=lp.x+(frameWidth-hb.getWidth())/2;
		    double y=lp.y+(frameHeight-hb.getHeight())/2;
		    hb.setLocation((int)x,(int)y);
		    // The help frame is not modal and closes independently of the main window.
		    hb.setVisible(true);}
	    });

	mhelp.add(about);
	mhelp.add(help);


//Desktop and menu constructor
	menubar= new JMenuBar();
	menubar.add(mfile);
	menubar.add(mhelp);
	setJMenuBar(menubar);

	desktop = new JDesktopPane();
	getContentPane().add(desktop);

    }//end of constructor

    /**
     * Method open
     * It construct a new internal frame that will receive the dendrogram built calling the appropriate way
     * @param t int : -> 0 if MST -> 1 if Load Dendro
     */
    public void open(int t){
	//Choose your file in a GUI
	File file=null;

	JFileChooser chooser = new JFileChooser();
	chooser.setCurrentDirectory(new File("."));

	// The chooser is shown for both modes before the mode is tested; only an approved choice goes
	// on.
	int o = chooser.showOpenDialog(chooser);

	try{
	    if(t==0){
		//set the cursor
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Cancel throws so nothing is added; the catch below swallows it.
		if (o != JFileChooser.APPROVE_OPTION) throw new OurException(); else;
		
		Mst mst = new Mst();
		Open.openMst(chooser.getSelectedFile(), mst);	    
		// In MST mode the file returned by mst.run() is what gets drawn, not the file the user
		// picked.
		file = mst.run();
	    }
	    Jif jfb= new Jif();
	    
	    if(t==1){
		if (o != JFileChooser.APPROVE_OPTION) throw new OurException(); else;
		file=chooser.getSelectedFile();
	    }

	    // add the Jfif as a desktop
	    Open.openDen(file, jfb.getDendro());
	    jfb.setup(file);
	    desktop.add(jfb);
	    // Selecting the frame may be vetoed; that exception is swallowed with the cancel case.
	    jfb.setSelected(true);
	}
	//catch the user clic on "annuler"
	catch(OurException  | PropertyVetoException oe){}
	//re-set the cursor in any case
	finally{
	    //re-set the cursor
	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }
}
