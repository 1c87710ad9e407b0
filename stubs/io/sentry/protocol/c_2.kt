// Stand-in for the Sentry SDK class io.sentry.protocol.c_2 (obfuscated Contexts; not served): used as a type only.
package io.sentry.protocol

class c_2
