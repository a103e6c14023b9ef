// Stand-in for the app's variant of the support library's ItemTouchHelper
// (android.support.v7.widget.helper.MItemTouchHelper): an ItemTouchHelper that hands back its callback.
package android.support.v7.widget.helper;

/**
 * Drag and swipe of RecyclerView rows, driven by its Callback.
 */
public class MItemTouchHelper extends ItemTouchHelper {

    private final Callback callback;

    public MItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    /** The callback given to the constructor. */
    public Callback getCallback() {
        return callback;
    }

    public abstract static class Callback extends ItemTouchHelper.Callback {
    }
}
