// Stand-in for the Material class com.google.android.material.datepicker.d (obfuscated; not in served material 1.2.1): only the member this app's code names.
package com.google.android.material.datepicker;

import android.widget.EditText;

public class d {
    private d() {
    }

    public static void b(EditText editText) {
    }
}
