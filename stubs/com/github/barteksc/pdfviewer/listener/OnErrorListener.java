/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnErrorListener: told
 * when a document can't be loaded.
 */
package com.github.barteksc.pdfviewer.listener;

/** Told why the document could not be loaded. */
public interface OnErrorListener {
    void onError(Throwable t);
}
