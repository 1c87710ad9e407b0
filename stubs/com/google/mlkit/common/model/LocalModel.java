// Stand-in for the ML Kit class com.google.mlkit.common.model.LocalModel (not served): only the members this app's code names.
package com.google.mlkit.common.model;

public class LocalModel {
    private final String assetFilePath;

    private LocalModel(String assetFilePath) {
        this.assetFilePath = assetFilePath;
    }

    public String getAssetFilePath() {
        return assetFilePath;
    }

    public static class Builder {
        private String assetFilePath;

        public Builder setAssetFilePath(String assetFilePath) {
            this.assetFilePath = assetFilePath;
            return this;
        }

        public LocalModel build() {
            // Builds even with no path set, whereas ML Kit rejects a builder that has no model
            // path.
            return new LocalModel(assetFilePath);
        }
    }
}
