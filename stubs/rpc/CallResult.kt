// Stand-in for a renamed SDK result type in rpc (origin unknown, not served): only the members this app's code names.
package rpc

interface CallResult
