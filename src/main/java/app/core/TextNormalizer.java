/*
 * Fetches the shared NFKD normalizer and discards it, so the call's only effect is whatever
 * loading that fetch triggers.
 */
package app.core;

import android.icu.text.Normalizer2;

public abstract class TextNormalizer {
    public static void initNormalizer() {
        Normalizer2.getNFKDInstance();
    }
}
