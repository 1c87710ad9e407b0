// Stand-in for a renamed SDK load target in loadtargets (origin unknown, not served): only the members this app's code names.
package loadtargets

interface LoadTarget
