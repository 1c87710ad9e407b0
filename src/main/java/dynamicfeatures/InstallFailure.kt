package dynamicfeatures

/** Why a feature module install failed, as text for the user. */
data class InstallFailure(val message: String)
