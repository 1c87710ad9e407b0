// Stand-in for the FastAdapter role IAdapter, renamed into app.adapters (not served): only the members this app's code names.
package app.adapters

interface ParentAdapter
