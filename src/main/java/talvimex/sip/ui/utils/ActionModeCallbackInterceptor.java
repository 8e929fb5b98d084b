package talvimex.sip.ui.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Set as an input field's selection action mode callback, it keeps the copy / paste menu from
 * opening: the mode is refused when it is created.
 */
public class ActionModeCallbackInterceptor implements ActionMode.Callback {

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// Returning false aborts the action mode, so no selection menu appears and the other
		// callbacks are not reached.
		return false;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
	}
}
