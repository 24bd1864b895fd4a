// Stand-in for Firebase ML Model Downloader (package not served): no model server here, so every download fails.
package com.google.firebase.ml.modeldownloader;

public enum DownloadType {
    LOCAL_MODEL,
    LOCAL_MODEL_UPDATE_IN_BACKGROUND
}
