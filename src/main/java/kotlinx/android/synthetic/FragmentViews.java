/*
 * Written by hand in place of the view cache that the Kotlin Android Extensions plugin generated
 * into each fragment: a view of the fragment's layout by id, or null while the fragment has no
 * view. Being Java, its result keeps a platform type, as the plugin's properties had.
 */
package kotlinx.android.synthetic;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentViews {
    private FragmentViews() {
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.findViewById(id);
    }
}
