/*
 * AlertDialog whose window gets a solid green ColorDrawable background as soon as it is
 * constructed.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class GreenBackgroundDialog extends AlertDialog {
    public GreenBackgroundDialog (Context context) {
        super(context);
        // Dialog creates its window in the super constructor, so getWindow already returns it
        // here.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.GREEN));
    }
    
    // Showing this dialog does nothing.
    @Override
    public void show () {
    }
}
