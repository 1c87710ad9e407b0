package entities

/** The stored question with its citations, under the name the Q&A list uses. */
typealias QaWithCitation = app.qa.model.QaWithCitation
