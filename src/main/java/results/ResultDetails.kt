package results

/** Extra information about a recognised photo: [label] and [value], shown when [enabled]. */
data class ResultDetails(
    val value: String,
    val label: String,
    val enabled: Boolean
)
