// Stand-in for the RxJava role Disposable, renamed into app.disposable (not served): only the members this app's code names.
package app.disposable

interface Disposable
