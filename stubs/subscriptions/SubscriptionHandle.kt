// Stand-in for the RxJava role Disposable, renamed into subscriptions (not served): only the members this app's code names.
package subscriptions

interface SubscriptionHandle
