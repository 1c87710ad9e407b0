// Stand-in for the Apache OpenNLP Snowball catalan stemmer, renamed into app.stemming (not served): only the members this app's code names.
package app.stemming

class CatalanWordStemmer(repeat: Int)
