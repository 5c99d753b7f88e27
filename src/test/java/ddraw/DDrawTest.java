/*
 * Drives the running program through its own menu items and popup menu, as a user would, and
 * checks the files, frames, images and messages that result. All tests share one main window, so
 * frames drawn by one test stay on its desktop for later ones, and tests that count frames compare
 * against a count they read first. Menu actions run on the event thread through User.answer, which
 * answers their modal windows from the test thread. Direct changes to components go through edt,
 * which waits until they are done.
 */
package ddraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the program, through its own menus, and the error paths they rest on.
 */
public class DDrawTest {

    /**
     * The path is relative, so the tests need the project root as working directory.
     */
    static final File EXAMPLE = new File("example/Example_results.txt");

    /**
     * Set once and never replaced, so the desktop keeps frames left by earlier tests.
     */
    static DDisplay dd;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        dd = User.display();
    }

    /**
     * invokeAndWait returns only after r has run on the event thread, so the next assertion sees
     * its effect.
     */
    static void edt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Each string becomes one line of a new file in this test's temporary folder.
     */
    File write(String name, String... lines) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), Arrays.asList(lines));
        return f;
    }

    /** File > Draw Dendrogram on a results file; the new frame is the selected one. */
    static Jif draw(File results) throws Exception {
        // The frame is read only after answer returns, when the menu action has ended.
        User.answer(dd.open_den::doClick, results);
        return (Jif) dd.desktop.getSelectedFrame();
    }

    /** The example's dendrogram, painted once so that its nodes have their places. */
    static Dendrogram example() throws Exception {
        Dendrogram d = draw(EXAMPLE).getDendro();
        edt(() -> d.paint(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB).createGraphics()));
        return d;
    }

    static Point at(Dendrogram d, String node) {
        // The cast assumes that every name in the table maps to a Node.
        return ((Node) d.getHash().get(node)).getLocation();
    }

    @Test
    public void launchMstWritesTheMergesAndDrawsThem() throws Exception {
        // The file does not exist yet; the program creates it under the name chosen in its save
        // chooser.
        File results = new File(tmp.getRoot(), "results.txt");
        // The steps come in the order the windows appear: the coordinates file, then the Browse
        // button, then the file to save to.
        User.answer(dd.open_mst::doClick, new File("example/Example_coordinates.txt"), "Browse", results);
        // A(0,0) B(20,0) C(100,0) D(100,60) E(240,0): A-B 20, C-D 60, then B-C 80, then C-E 140
        assertEquals(Arrays.asList("B\tA\t20.0\tN1", "D\tC\t60.0\tN2", "N2\tN1\t80.0\tN3", "N3\tE\t140.0\tN4"),
                Files.readAllLines(results.toPath()));
        // The example results hold the same four merges, so the other tests draw this same tree.
        assertEquals(Files.readAllLines(EXAMPLE.toPath()), Files.readAllLines(results.toPath()));
        Jif jif = (Jif) dd.desktop.getSelectedFrame();
        assertEquals("Dendrogram : results.txt", jif.getTitle());
        // The root is the last merge, at the largest distance, holding all five leaves.
        Node root = jif.getDendro().getLastNode();
        assertEquals("N4", root.getName());
        assertEquals(140.0, root.getDistance(), 0);
        assertEquals(5, root.getNbChild());
    }

    @Test
    public void drawDendrogramPlacesLeavesAndNodes() throws Exception {
        Dendrogram d = example();
        assertEquals("Dendrogram : Example_results.txt", ((Jif) dd.desktop.getSelectedFrame()).getTitle());
        // leaves at x 30, a row of 30 for each leaf and each node drawn before them
        assertEquals(new Point(30, 30), at(d, "D"));
        assertEquals(new Point(30, 90), at(d, "C"));
        assertEquals(new Point(30, 210), at(d, "A"));
        assertEquals(new Point(30, 270), at(d, "E"));
        // nodes at 30 + distance, midway between their children
        assertEquals(new Point(90, 60), at(d, "N2"));
        // B takes the row at 150, so N1 sits at (150 + 210) / 2 = 180.
        assertEquals(new Point(50, 180), at(d, "N1"));
        assertEquals(new Point(110, 120), at(d, "N3"));
        // N4 is at 30 + 140 = 170 across and at (120 + 270) / 2 = 195 down.
        assertEquals(new Point(170, 195), at(d, "N4"));
        // root distance + 50 wide, 30 per node + 50 high
        assertEquals(new Dimension(190, 320), d.getPreferredSize());
    }

    @Test
    public void zoomBySliderAndByClicks() throws Exception {
        Jif jif = draw(EXAMPLE);
        Dendrogram d = jif.getDendro();
        JSlider slider = jif.getZoom();
        edt(() -> slider.setValue(-2));
        // A negative value divides by its size (190 / 2 = 95, 320 / 2 = 160), and a positive one
        // multiplies (190 x 3 = 570).
        assertEquals(new Dimension(95, 160), d.getSize());
        edt(() -> slider.setValue(3));
        assertEquals(new Dimension(570, 960), d.getSize());
        edt(() -> slider.setValue(0));
        assertEquals(new Dimension(190, 320), d.getSize());

        // A right-button release flagged as a popup trigger opens the popup menu.
        edt(() -> d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON3_MASK, 5, 5, 1, true)));
        assertTrue(d.popstar.isVisible());
        // The third entry of the popup is the zoom submenu, whose items are No Zoom, Zoom - and
        // Zoom +.
        JMenu zoom = (JMenu) d.popstar.getComponent(2);
        Runnable leftClick = () -> d.dispatchEvent(new MouseEvent(d, MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 5, 5, 1, false));
        // The chosen item sets what later left clicks do, and choosing it hides the popup.
        edt(zoom.getItem(2)::doClick); // Zoom +
        assertFalse(d.popstar.isVisible());
        edt(() -> slider.setValue(9));
        edt(leftClick);
        edt(leftClick);
        // The first click raises the slider from 9 to 10, and the second stays at 10; the size is
        // then ten times 190 by 320.
        assertEquals(10, slider.getValue());
        assertEquals(new Dimension(1900, 3200), d.getSize());
        edt(zoom.getItem(1)::doClick); // Zoom -
        edt(() -> slider.setValue(-9));
        edt(leftClick);
        edt(leftClick);
        // Under Zoom -, clicks lower the slider in the same way and stop at -10.
        assertEquals(-10, slider.getValue());
        edt(zoom.getItem(0)::doClick); // No Zoom
        edt(() -> slider.setValue(0));
        // Under No Zoom, a left click leaves the slider where it is.
        edt(leftClick);
        assertEquals(0, slider.getValue());
    }

    @Test
    public void saveWritesTheDendrogramAtItsZoomAsJpeg() throws Exception {
        Jif jif = draw(EXAMPLE);
        edt(() -> jif.getZoom().setValue(2));
        File jpeg = new File(tmp.getRoot(), "dendrogram.jpg");
        User.answer(dd.save::doClick, jpeg);
        // The image comes back at the zoomed size, twice 190 by 320. JPEG compression shifts
        // colours, so the line is tested as dark in its low (blue) byte rather than as exact
        // black.
        BufferedImage image = ImageIO.read(jpeg);
        assertEquals(380, image.getWidth());
        assertEquals(640, image.getHeight());
        // the root's vertical line, at 2 x 170
        assertTrue((image.getRGB(340, 2 * 195) & 0xff) < 100);
    }

    @Test
    public void printerDrawsTheDendrogramOnOnePage() throws Exception {
        Printer printer = new Printer(example());
        BufferedImage page = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        PageFormat format = new PageFormat(); // Letter, printable from (72, 72)
        // The lambda cannot assign locals, so the two page answers come out through this array.
        int[] answers = new int[2];
        edt(() -> {
            answers[0] = printer.print(page.createGraphics(), format, 0);
            answers[1] = printer.print(page.createGraphics(), format, 1);
        });
        assertEquals(Printable.PAGE_EXISTS, answers[0]);
        assertEquals(Printable.NO_SUCH_PAGE, answers[1]);
        // At scale 1, shifted by the printable origin, the root's line at (170, 195) lands at
        // (242, 267). The page is not compressed, so the pixel is exact black.
        assertEquals(Color.black.getRGB(), page.getRGB(72 + 170, 72 + 195));
    }

    @Test
    public void closeDisposesTheSelectedFrame() throws Exception {
        Jif jif = draw(EXAMPLE);
        // Close disposes the selected frame, the one just drawn.
        edt(dd.close::doClick);
        assertFalse(Arrays.asList(dd.desktop.getAllFrames()).contains(jif));
    }

    @Test
    public void aboutIsModalAndHelpClosesOnItsOwn() throws Exception {
        // About is modal: its doClick does not return until "ok" is clicked, so the answer must be
        // given here.
        User.answer(dd.about::doClick, "ok");
        // Help is not modal, so the click returns and the help window is found among the showing
        // frames.
        edt(dd.help::doClick);
        HelpBox help = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof HelpBox && f.isShowing()) help = (HelpBox) f;
        assertEquals("DDRaw: Help", help.getTitle());
        assertTrue(help.jta.getText().contains("V File Format"));
        HelpBox closing = help;
        // A window-closing event disposes the help window alone, while the main window keeps
        // showing.
        edt(() -> closing.dispatchEvent(new WindowEvent(closing, WindowEvent.WINDOW_CLOSING)));
        assertFalse(help.isDisplayable());
        assertTrue(dd.isShowing());
    }

    @Test
    public void formatErrorsNameTheirLineAndDrawNothing() throws Exception {
        // Earlier tests leave frames, so the check compares against this count rather than zero.
        int frames = dd.desktop.getAllFrames().length;
        File results = write("bad_results.txt", "B A 20.0 N1", "D C 60.0");
        assertTrue(User.answer(dd.open_den::doClick, results, "Ok").get(0).startsWith("File Format Error (line 2)"));
        // The first line gives the point count, and the third line's "x" stands where a coordinate
        // is expected.
        File coordinates = write("bad_coordinates.txt", "2", "0 0 A", "1 x B");
        String error = User.answer(dd.open_mst::doClick, coordinates, "Ok").get(0);
        assertTrue(error, error.startsWith("File Format Error (line 3)") && error.endsWith("A number was expected"));
        assertEquals(frames, dd.desktop.getAllFrames().length);
    }

    @Test
    public void missingFileAndCancelDrawNothing() throws Exception {
        int frames = dd.desktop.getAllFrames().length;
        // The chooser accepts a name that does not exist, and opening it brings up the error
        // window.
        List<String> texts = User.answer(dd.open_den::doClick, new File(tmp.getRoot(), "none.txt"), "Ok");
        assertTrue(texts.get(0).startsWith("File not found"));
        // A cancelled chooser ends the action with no message window.
        assertEquals(Arrays.asList(), User.answer(dd.open_den::doClick, User.CANCEL));
        // Cancelling the save chooser aborts the MST after its Browse step, with one message.
        texts = User.answer(dd.open_mst::doClick, new File("example/Example_coordinates.txt"), "Browse", User.CANCEL, "Ok");
        assertTrue(texts.contains("MST Aborted\nNo File To Save Results"));
        assertEquals(frames, dd.desktop.getAllFrames().length);
    }

    @Test
    public void savePrintAndCloseNeedASelectedDendrogram() throws Exception {
        // With every frame disposed, nothing is selected.
        edt(() -> {
            for (JInternalFrame f : dd.desktop.getAllFrames()) f.dispose();
        });
        for (JMenuItem item : new JMenuItem[] {dd.save, dd.print, dd.close})
            assertEquals(Arrays.asList("No Dendrogramm Selected"), User.answer(item::doClick, "Ok"));
    }
}
