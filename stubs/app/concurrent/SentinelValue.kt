// Stand-in for a renamed SDK sentinel in app.concurrent (RxJava/coroutines internals; not served): only the members this app's code names.
package app.concurrent

class SentinelValue
