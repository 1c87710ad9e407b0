// Stand-in for the RxJava role FlowableEmitter (Firebase IAM triggers), renamed into events (not served): only the members this app's code names.
package events

interface TriggerEmitter
