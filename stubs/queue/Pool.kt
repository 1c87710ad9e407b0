// Stand-in for a renamed SDK class in queue (origin unknown, not served): only the members this app's code names.
package queue

class Pool(kind: Int)
