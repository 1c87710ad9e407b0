// Stand-in for the gRPC role ServerMethodDefinition, renamed into rpc (not served): only the members this app's code names.
package rpc

class BoundMethod(val method: MethodSpec)
