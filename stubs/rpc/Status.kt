// Stand-in for the gRPC role Status, renamed into rpc (not served): only the members this app's code names.
package rpc

class Status
