/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener:
 * told when a document has loaded.
 */
package com.github.barteksc.pdfviewer.listener;

/** Told the page count of the loaded document. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
