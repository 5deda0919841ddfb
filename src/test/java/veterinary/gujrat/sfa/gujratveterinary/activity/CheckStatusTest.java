/*
 * Drives the CheckStatus activity under Robolectric against a local HTTP server on port 8089,
 * launched as a separate Java process from stubs/StatusServer.java. The class-level hooks start
 * that process once and poll until the port accepts connections. Each test types a registration
 * number, clicks submit, then pumps the main looper until the progress dialog closes, and inspects
 * whichever dialog appeared last. The final test kills the server to force a failed lookup and
 * restarts it afterwards.
 */
package veterinary.gujrat.sfa.gujratveterinary.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.Socket;

import veterinary.gujrat.sfa.gujratveterinary.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the lookup against the server stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class CheckStatusTest {

    /**
     * Shared by every test; noReadableReplyShowsAnError stops it and reassigns it through
     * startServer.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Uses the JVM running the tests; launching a .java file directly relies on single-file
        // source launch, available from Java 11.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The relative path resolves against the test process's working directory, so tests must
        // run from the project root; server errors go to the test output.
        server = new ProcessBuilder(java, "stubs/StatusServer.java").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Retries every 100 ms, about 30 s at most. It rethrows the connection error after the
        // 301st failure, or at once if the process has already exited, for example when the script
        // fails to compile.
        for (int i = 0; ; i++) {
            // A successful connect only proves the port is listening; try-with-resources closes
            // the socket immediately.
            try (Socket socket = new Socket("localhost", 8089)) {
                return;
            } catch (Exception e) {
                if (i == 300 || !server.isAlive()) throw e;
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /**
     * JUnit makes a new instance per test method, so each test gets a freshly created and resumed
     * activity.
     */
    private final CheckStatus activity = Robolectric.setupActivity(CheckStatus.class);

    /** Submits the number and idles the main looper until the reply has closed the progress dialog. */
    private Dialog lookUp(String regNo) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_reg_no)).setText(regNo);
        // The request completes off the main thread, while the paused main looper only delivers
        // callbacks when idled.
        activity.findViewById(R.id.btn_submit).performClick();
        // Assumes the progress dialog is the newest dialog right after the click.
        Dialog progress = ShadowDialog.getLatestDialog();
        // Sleeps so the network thread can progress, then idles to run posted callbacks; at most
        // 1500 × 20 ms, about 30 s.
        for (int i = 0; i < 1500 && progress.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // Fails here if no reply closed the progress dialog within the time limit.
        assertFalse(progress.isShowing());
        // After the progress dialog closes, the newest dialog is either the status dialog or the
        // error alert.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyNumberIsRefusedAndNothingSent() {
        // The field is left empty.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please enter registration number",
                ((EditText) activity.findViewById(R.id.et_reg_no)).getError().toString());
        // No dialog at all means no progress dialog was shown, so no lookup started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void knownNumbersFillAndRefillTheStatusDialog() throws Exception {
        Dialog dialog = lookUp("GVC1001");
        assertTrue(dialog.isShowing());
        assertEquals("GVC1001", text(dialog, R.id.txt_reg));
        assertEquals("Asha Patel", text(dialog, R.id.txt_name));
        assertEquals("asha.patel@example.com", text(dialog, R.id.txt_email));
        assertEquals("9876500001", text(dialog, R.id.txt_mobile));
        assertEquals("31-12-2027", text(dialog, R.id.txt_valid));

        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());

        // assertSame shows that the activity reuses one status dialog and refills its fields,
        // instead of building a new one.
        assertSame(dialog, lookUp("GVC1003"));
        assertTrue(dialog.isShowing());
        assertEquals("Meena Shah", text(dialog, R.id.txt_name));
        assertEquals("31-03-2028", text(dialog, R.id.txt_valid));
    }

    @Test
    public void unknownNumberShowsTheServersError() throws Exception {
        lookUp("GVC9999");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        // The alert's message is the Error text the server sends for a number it does not know.
        assertEquals("No registration found for GVC9999", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void noReadableReplyShowsAnError() throws Exception {
        stopServer();
        // Waiting for the process to exit ensures the port is closed, so the lookup fails instead
        // of reaching a dying server.
        server.waitFor();
        try {
            lookUp("GVC1001");
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        } finally {
            // Runs even when an assertion fails, so tests running later in the class still find a
            // server.
            startServer();
        }
    }
}
