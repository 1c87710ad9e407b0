// Stand-in for the Sentry SDK class io.sentry.internal.debugmeta.a_2 (obfuscated IDebugMetaLoader; not served): only the members this app's code names.
package io.sentry.internal.debugmeta

import java.util.Properties

interface a_2 {
    fun j(): List<Properties>?
}
