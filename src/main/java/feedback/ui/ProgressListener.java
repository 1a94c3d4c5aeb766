/*
 * Callback interface that receives progress updates as a single int.
 */
package feedback.ui;

public interface ProgressListener {
    void onProgress(int progress);
}
