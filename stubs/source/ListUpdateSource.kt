// Stand-in for the RxJava role of a parent observer's disposable reference, renamed into source (not served): only the members this app's code names.
package source

class ListUpdateSource
