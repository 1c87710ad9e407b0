// Stand-in for the grpc-okhttp role HttpUrl, renamed into web (not served): only the members this app's code names.
package web

class RequestUrl
