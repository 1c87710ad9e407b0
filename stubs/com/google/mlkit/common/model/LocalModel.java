// Stand-in for the ML Kit class com.google.mlkit.common.model.LocalModel (not served): only the members this app's code names.
package com.google.mlkit.common.model;

public class LocalModel {
    private LocalModel() {
    }

    public static class Builder {
        public Builder setAssetFilePath(String assetFilePath) {
            return this;
        }

        public LocalModel build() {
            return new LocalModel();
        }
    }
}
