package app.dialog;

import android.app.Dialog;

/** The dialog a controller has open, cleared when that dialog goes. */
public final class ActiveDialogHolder {
    public Dialog dialog;
}
