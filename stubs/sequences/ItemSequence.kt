// Stand-in for a renamed SDK class in sequences (origin unknown, not served): only the members this app's code names.
package sequences

class ItemSequence(items: List<*>)
