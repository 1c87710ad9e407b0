// Stand-in for the gRPC role MethodDescriptor, renamed into rpc (not served): only the members this app's code names.
package rpc

class MethodSpec(val fullMethodName: String, val serviceName: String?)
