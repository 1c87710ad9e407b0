package app.rest

/** An HTTP response: [raw] is the OkHttp response, [body] the converted body (null on an error). */
class ApiResponse(val raw: okhttp3.Response, val body: Any?)
