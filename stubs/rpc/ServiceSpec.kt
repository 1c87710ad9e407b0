// Stand-in for the gRPC role ServiceDescriptor (and its Builder), renamed into rpc (not served): only the members this app's code names.
package rpc

class ServiceSpec(builder: Builder) {
    val name: String? = builder.name
    val methods: List<MethodSpec> = ArrayList(builder.methods)

    class Builder(val name: String?) {
        val methods: MutableList<MethodSpec> = ArrayList()
    }

    companion object {
        @JvmStatic
        fun newBuilder(name: String?): Builder = Builder(name)
    }
}
