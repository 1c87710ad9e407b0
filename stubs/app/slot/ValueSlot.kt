// Stand-in for a renamed SDK slot type in app.slot (RxJava/coroutines internals; not served): only the members this app's code names.
package app.slot

interface ValueSlot
