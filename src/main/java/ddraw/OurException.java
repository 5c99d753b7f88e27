package ddraw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;

/**
 * cette classe vas servir a regrouper tous les problemes possibles 
 */
public class OurException extends Exception{

	/**
	 * la JDialog d'erreur
	 * @see #displayError
	 */
	JDialog errorBox;

	
	/**
	 * Construit l'exception et affiche le message
	 * 
	 * @param message a afficher dans l'exception
	 */
	public OurException(String message){
		super(message);
		displayError(message);
	
	}
	
	/**
	 * Construit une exception sans message ni affichage,
	 * par exemple quand l'utilisateur a annule la procedure
	 * 
	 * @see Mst
	 */
	public OurException(){
		
	}
	
	/**
	 * contruit une JDialog qui va afficher le message a afficher
	 * 
	 * @param message String a afficher dans la JDialog
	 */
	public void displayError(String message){
		errorBox=new JDialog();
		errorBox.getContentPane().setLayout(new FlowLayout());
		errorBox.setTitle("Error Box");
		
        	JButton ok= new JButton("Ok");
		ok.setSize(20,10);
		ok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				errorBox.dispose();
	    		}
	    	});
		JTextArea text=new JTextArea(message);
	    	text.setEditable(false);
	    	text.setBackground(Color.lightGray);
	    	text.setForeground(new Color(102, 102, 153));
	    	text.setFont(new java.awt.Font(null, Font.BOLD, 12));
	    	errorBox.getContentPane().add(text);
	    	errorBox.getContentPane().add(ok);	
	    	errorBox.setSize((int)(text.getPreferredSize().getWidth()+50),100);
	    	errorBox.getContentPane().setBackground(Color.lightGray);
	    		
		Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
	    	// Centres the dialog on the screen.
	    	errorBox.setLocation(((dim.width)-(errorBox.getWidth()))/2,((dim.height)-(errorBox.getHeight()))/2);
	    	errorBox.setResizable(false);
	    	errorBox.setModal(true);
	    	errorBox.setVisible(true);
	}
	
	
}
