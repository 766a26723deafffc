/*
 * Click listener that dismisses the dialog it was built with; it keeps only the dialog, not the
 * parent argument.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.welbero.android.Activities.MainActivity;

public class DismissClickListener implements View.OnClickListener
{
    public final Dialog dialog;
    
    public DismissClickListener( MainActivity.EmptyHolder parent, Dialog dialog ) {
        this.dialog = dialog;
    }
    
    
    @Override
    public void onClick( View view )
    {
        dialog.dismiss();
    }
}
