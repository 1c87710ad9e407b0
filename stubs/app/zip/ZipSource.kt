// Stand-in for the RxJava role of a zip operator with its zipper function, renamed into app.zip (not served): only the members this app's code names.
package app.zip

import app.functions.MapFunction

interface ZipSource {
    val zipper: MapFunction
}
