// Stand-in for a renamed SDK load target in app.loading (origin unknown, not served): only the members this app's code names.
package app.loading

interface LoadTarget
