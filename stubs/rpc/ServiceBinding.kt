// Stand-in for the gRPC role ServerServiceDefinition, renamed into rpc (not served): only the members this app's code names.
package rpc

class ServiceBinding(val descriptor: ServiceSpec, val methods: Map<String, BoundMethod>)
