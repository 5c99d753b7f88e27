/*
 * Plays the user's side of the program's windows for the tests. answer posts the action on the
 * event thread and, from the test thread, waits for each expected window in turn and answers it
 * with a later event. That event can still run while the action is blocked in a modal dialog,
 * since a modal dialog keeps dispatching events. Steps must come in the order the windows appear;
 * a step whose window never shows fails after about ten seconds.
 */
package ddraw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program as DDraw.main does and answers its modal windows as a user
 * would, from the test thread, on the EDT.
 */
class User {

    /** Step that cancels a file chooser. */
    static final Object CANCEL = new Object();

    /** The main window, started once for all the tests. */
    static DDisplay display() throws Exception {
        // An already showing main window is reused, so the program starts only once.
        for (Frame f : Frame.getFrames())
            if (f instanceof DDisplay && f.isShowing()) return (DDisplay) f;
        // Building DDraw is expected to show the main window, which the second pass then finds.
        SwingUtilities.invokeAndWait(() -> new DDraw());
        return display();
    }

    /**
     * Runs action on the EDT and answers the windows it opens, one step each: a File is chosen in
     * a file chooser, CANCEL cancels it, a String clicks the button of that text.
     *
     * @return the text areas of the windows answered by a button ("Error Box" messages)
     */
    static List<String> answer(Runnable action, Object... steps) throws Exception {
        // The list is filled on the event thread and read on the test thread; Vector's methods are
        // synchronized.
        List<String> texts = new Vector<>();
        CountDownLatch done = new CountDownLatch(1);
        // invokeLater is used because the action may block in a modal dialog while the test thread
        // answers it.
        SwingUtilities.invokeLater(() -> { action.run(); done.countDown(); });
        for (Object step : steps) {
            Component c = await(step);
            // Text areas are read before the click, since the click may close their window.
            SwingUtilities.invokeLater(() -> {
                if (step instanceof String) {
                    for (Component t : all(SwingUtilities.getWindowAncestor(c)))
                        if (t instanceof JTextArea) texts.add(((JTextArea) t).getText());
                    ((AbstractButton) c).doClick();
                } else if (step == CANCEL) {
                    ((JFileChooser) c).cancelSelection();
                } else {
                    ((JFileChooser) c).setSelectedFile((File) step);
                    ((JFileChooser) c).approveSelection();
                }
            });
        }
        // The message lists the texts gathered so far, to show how far the action got.
        assertTrue("the action did not end; windows answered: " + texts, done.await(10, TimeUnit.SECONDS));
        return texts;
    }

    /** Waits for a showing window that holds what the step needs. */
    private static Component await(Object step) throws Exception {
        // An array lets the lambda hand its result back to this thread.
        Component[] found = new Component[1];
        // 200 polls of 50 ms give about ten seconds.
        for (int i = 0; i < 200 && found[0] == null; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> {
                // If several showing windows match, the last one found is used.
                for (Window w : Window.getWindows())
                    if (w.isShowing())
                        for (Component c : all(w))
                            if (step instanceof String ? c instanceof AbstractButton && step.equals(((AbstractButton) c).getText())
                                    : c instanceof JFileChooser)
                                found[0] = c;
            });
        }
        assertNotNull("no window for the step " + step, found[0]);
        return found[0];
    }

    /** The component and all that it holds. */
    static List<Component> all(Component c) {
        // The component comes first, then each child's tree depth-first.
        List<Component> list = new Vector<>();
        list.add(c);
        if (c instanceof Container)
            for (Component child : ((Container) c).getComponents()) list.addAll(all(child));
        return list;
    }
}
