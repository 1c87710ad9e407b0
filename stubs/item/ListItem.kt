// Stand-in for the FastAdapter role IItem, renamed into item (not served): only the members this app's code names.
package item

interface ListItem
