// Stand-in for the FastAdapter role IItem, renamed into app.items (not served): only the members this app's code names.
package app.items

interface ListItem
