package ddraw;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Starts DDraw
 */


public class DDraw {
  public DDraw() {
    DDisplay f = new DDisplay();
    //Change the default size here
    f.setSize(900,700);
   

    //center and check the size of the main window (if screen < main window)
    Toolkit tk = Toolkit.getDefaultToolkit();
    Dimension ds = tk.getScreenSize();
    Dimension fs = f.getSize();

//to resize if it's not good (has to be different from default)

    if(fs.height>ds.height){
      // Shrinks only a dimension that exceeds the screen, leaving a 50-pixel margin.
      fs.height = ds.height-50;
      f.setSize(fs);
    }
    if(fs.width>ds.width){
      fs.width = ds.width-50;
      f.setSize(fs);
    }
    // Centres the window, e.g. 800x600 screen after shrinking to 750x550 gives location (25,25).
    f.setLocation((ds.width - fs.width)/2, (ds.height-fs.height)/2);
  
    f.setVisible(true);
  }
  public static void main(String[] args) {
    new DDraw();
  }

}
