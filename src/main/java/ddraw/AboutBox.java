/*
 * Builds an About dialog that stacks four text labels in a one-column grid above an "ok" button,
 * sizes itself with pack(), and disposes itself when the button is pressed.
 */
package ddraw;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class AboutBox extends JDialog implements ActionListener {

  JPanel p1=new JPanel();
  JPanel p2=new JPanel();
  JPanel ip1=new JPanel();
  JPanel ip2=new JPanel();
  JPanel ip3=new JPanel();
  JButton button1=new JButton("ok");
  JLabel l1;
  JLabel l2;
  JLabel l3;
  JLabel l4;
  BorderLayout bl1=new BorderLayout();
  BorderLayout bl2=new BorderLayout();
  FlowLayout fl1=new FlowLayout();
  FlowLayout fl2=new FlowLayout();
  GridLayout gl1=new GridLayout();
  /**
   * These strings become the four labels, which appear one per grid row in this order.
   */
  String product= new String(" DDraw ");
  String version= new String(" 1.0");
  String copyright = new String(" Copyright (c) Paul Bernard & Luc Moreau ");
  String comments = new String(" DESS IAB End of session Project (March 2002)");
  
  public AboutBox(Frame parent) {
    super(parent);
	l1=new JLabel(product);
	l2=new JLabel(version);
	l3=new JLabel(copyright);
	l4=new JLabel(comments);
    setTitle("About");
    p1.setLayout(bl1);
    p2.setLayout(bl2);
    ip1.setLayout(fl1);
    // ip2 reuses fl1 and gets no components, so with its 10-pixel border it only pads the west
    // side of p2.
    ip2.setLayout(fl1);
    ip2.setBorder(
      new EmptyBorder(10,10,10,10));
    // Four rows and one column give each label its own row.
    gl1.setRows(4);
    gl1.setColumns(1);
    ip3.setLayout(gl1);
    // The 60-pixel left inset indents the labels further than the other edges.
    ip3.setBorder(
      new EmptyBorder(10,60,10,10));
    // action listener
    button1.addActionListener(this);
    // layout manager handles these
    p2.add(ip2,BorderLayout.WEST);
    getContentPane().add(p1,null);
    ip3.add(l1,null);
    ip3.add(l2,null);
    ip3.add(l3,null);
    ip3.add(l4,null);
    p2.add(ip3,BorderLayout.CENTER);
    ip1.add(button1,null);
    p1.add(ip1,BorderLayout.SOUTH);
    p1.add(p2,BorderLayout.NORTH);
   
    
    setResizable(false);
    // ' packs' the frame for optimal display     
    pack();
  }
    
  void ok() {
    dispose();
  }

  /**
    * Listen for events.
    */
  public void actionPerformed(ActionEvent ae){
    // The source check means that any other component registered with this listener cannot close
    // the dialog.
    if(ae.getSource() == button1) ok();
  }
}
