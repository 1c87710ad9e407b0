// Stand-in for the Material class com.google.android.material.navigation.NavigationBarView (not in served material 1.2.1): only the listener interface this app's code names.
package com.google.android.material.navigation;

import android.view.MenuItem;

public class NavigationBarView {
    private NavigationBarView() {
    }

    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
