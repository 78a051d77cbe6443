/*
 * Shows or hides the soft keyboard through InputMethodManager, starting from either a Context or a
 * View. Hiding needs the view's window token and does nothing for a null view.
 */
package br.com.renrozo.phonecorp.old.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
	
	public static void show(final Context context) {
		 InputMethodManager inputMethodManager = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);
		 // toggleSoftInput flips the current state, so if the keyboard is already up this call
		 // hides it.
		 inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	    }

	public static void hide(final Context context, final View view) {
		if (view != null) {
		InputMethodManager inputMethodManager = (InputMethodManager)  context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static void hide(final View view) {
		if (view == null) {
			return;
		}

		final InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// This overload also tolerates a missing service; hide(Context, View) does not check for
		// one.
		if (imm != null)
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void show(final View view) {
		final InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (imm == null) {
			return;
		}

		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		// Focus is requested after the toggle so typed input goes to this view.
		view.requestFocus();
	}
}
