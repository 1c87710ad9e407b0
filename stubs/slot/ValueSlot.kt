// Stand-in for the RxJava role Disposable, renamed into slot (not served): only the members this app's code names.
package slot

interface ValueSlot
