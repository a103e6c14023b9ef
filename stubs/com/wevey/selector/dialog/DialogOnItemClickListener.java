// Stand-in for the dialog selector library (com.wevey.selector.dialog): DialogOnItemClickListener.
package com.wevey.selector.dialog;

import android.widget.Button;

/**
 * Tap on an item of a NormalSelectionDialog: the item's button and its position in the data list.
 */
public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
