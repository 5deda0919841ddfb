/*
 * Builds and shows a one-button dialog with AlertDialog.Builder. The OK button gets a null
 * listener, so clicking it only dismisses the dialog, and nothing is returned to the caller.
 */
package veterinary.gujrat.sfa.gujratveterinary.activity;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shows a titled message with an OK button that dismisses it.
 */
public class AlertDialogManager {

    /**
     * The status picks the icon: true for information, false for an alert.
     */
    public void showAlertDialog(Context context, String title, String message, boolean status)
    {
        // show() creates and displays the dialog in one step, so the context has to be able to
        // host a window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(status ? android.R.drawable.ic_dialog_info : android.R.drawable.ic_dialog_alert)
                .setPositiveButton("OK", null)
                .show();
    }
}
