// Stand-in for Firebase ML Model Downloader (package not served): no model server here, so every download fails.
package com.google.firebase.ml.modeldownloader;

import java.io.File;

/** Never instantiated: no model is ever downloaded here. */
public abstract class CustomModel {
    private CustomModel() {}

    public abstract File getFile();
}
