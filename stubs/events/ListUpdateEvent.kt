// Stand-in for the grpc-okhttp role Request, renamed into events (not served): only the members this app's code names.
package events

import io.sentry.internal.debugmeta.c_2

class ListUpdateEvent(builder: c_2)
