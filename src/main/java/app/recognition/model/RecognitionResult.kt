package app.recognition.model

/** A photo recognition as the screens show it, under the name the recognition list uses. */
typealias RecognitionResult = results.RequestResult
