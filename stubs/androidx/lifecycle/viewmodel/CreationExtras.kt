// Stand-in for the androidx class androidx.lifecycle.viewmodel.CreationExtras (not in served lifecycle 2.4.0): only the members this app's code names.
package androidx.lifecycle.viewmodel

/**
 * This stub has no get(key). In androidx, Empty returns null for every key.
 */
abstract class CreationExtras {
    object Empty : CreationExtras()
}
