// Stand-in for the FastAdapter role IAdapter, renamed into adapter (not served): only the members this app's code names.
package adapter

interface ItemAdapter
