package app.qa.ui

import entities.QaWithCitation

/** What a question row does with its item when tapped (open it, or delete it). */
typealias QuestionCallback = (QaWithCitation) -> Unit
