// Stand-in for the SLF4J class org.slf4j.ILoggerFactory (renamed/obfuscated form; the real slf4j-api declares getLogger(String) instead): only the member this app's code names.
package org.slf4j

interface ILoggerFactory {
    fun e(name: String): Any?
}
