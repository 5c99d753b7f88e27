package ddraw;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

/**
 * Classe servant a imprimer la scene du JPane passe
 * en constructeur
 *
 */
public class Printer implements Printable {
	
	private Component compoToPrint; //le compo a imprimer

	/**
	 * la methode rend le Component
	 * printable 
	 * 
	 * @param c le Component a rendre printable 
	 */
	public Printer(Component c) {
		compoToPrint = c;
	}

		/** 
	 * le truc de base a appelle poour 
	 * imprimer un Component
	 * 
	 * @param component Component a imprimer
	 */
	public static void printComponent(Component component) throws OurException {
		new Printer(component).print();
	}

	/** 
	 * ouvre la boite de dialogue 
	 * d'impression
	 */
	public void print() throws OurException {
		PrinterJob printJob = PrinterJob.getPrinterJob();
		printJob.setPrintable(this);
		if (printJob.printDialog())
			try {
				printJob.print();
			} catch (PrinterException pe) {
				throw new OurException("Printing Error :\n"+pe);
			}
	}

	/** 
	 * Cette methode est appelee par le 
	 * PrintJob lorsqu'il imprime le Component.
 	 * 
  	 * @param g Graphics
	 * @param pageFormat PageFormat
	 * @param pageIndex int
	 */
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) {
		if (pageIndex > 0)	return NO_SUCH_PAGE;

		Graphics2D g2d = (Graphics2D) g;
		// Moves the origin inside the printable margins.
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		// With buffering off, Swing draws straight into the printer graphics. It is a
		// RepaintManager-wide switch, turned back on after painting.
		disableDoubleBuffering(compoToPrint);
		int tmpY=(int)pageFormat.getImageableHeight();
		compoToPrint.paint(g2d);
		// The component must be a Dendrogram, or this cast fails. The caption baseline sits at the
		// bottom edge of the printable area.
		g2d.drawString("Dendrogram from the file "+((Dendrogram)compoToPrint).getName(),0,tmpY);
		enableDoubleBuffering(compoToPrint);
		return Printable.PAGE_EXISTS;
	}

	/** 
	 * enleve le double buffering afin d'imprimer
	 * 
	 * @param c le Component a 'debuffer'
	 */
	public static void disableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(false);
	}

	/**
	 * remet le double buffering
	 * 
	 * @param c le Component a 'rebuffer'
	 */
	public static void enableDoubleBuffering(Component c) {
		RepaintManager currentManager = RepaintManager.currentManager(c);
		currentManager.setDoubleBufferingEnabled(true);
	}

}
