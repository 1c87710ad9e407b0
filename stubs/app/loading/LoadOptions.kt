// Stand-in for renamed SDK load options in app.loading (origin unknown, not served): only the members this app's code names.
package app.loading

interface LoadOptions
