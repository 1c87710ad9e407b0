// Stand-in for the Retrofit role Converter, renamed into app.http (not served): only the members this app's code names.
package app.http

interface BodyConverter {
    fun convert(value: Any?): Any?
}
