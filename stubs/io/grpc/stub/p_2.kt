// Stand-in for the gRPC class io.grpc.stub.p_2 (obfuscated ServerCallHandler; not served): used as a type only.
package io.grpc.stub

interface p_2
