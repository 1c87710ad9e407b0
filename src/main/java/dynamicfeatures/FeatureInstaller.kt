package dynamicfeatures

/** The feature module installer lives in app.splitinstall. */
typealias FeatureInstaller = app.splitinstall.SplitInstaller
