/*
 * Narrows the library's file picker so that, in file modes, only files with listed document or
 * image extensions appear, while directories follow the base rules.
 */
package com.ralmetec.util.filepicker;

import android.support.annotation.NonNull;

import com.nononsenseapps.filepicker.FilePickerFragment;

import java.io.File;

public class FilteredFilePickerFragment extends FilePickerFragment {

    private String getExtension(@NonNull File file) {
        String path = file.getPath();
        // The result runs from the last dot in the whole path, e.g. "a/report.PDF" gives ".PDF". A
        // path with no dot gives null, which hides the file.
        int i = path.lastIndexOf(".");
        if (i < 0) {
            return null;
        } else {
            return path.substring(i);
        }
    }

    @Override
    protected boolean isItemVisible(final File file) {
        boolean ret = super.isItemVisible(file);
        if (ret && !isDir(file)) {
            if ((mode == FilePickerFragment.MODE_FILE) || (mode == FilePickerFragment.MODE_FILE_AND_DIR)) {
                String ext = getExtension(file);
                // Lowercasing first lets ".JPG" match.
                return (ext != null) && ext.toLowerCase().matches(".txt|.pdf|.doc|.docx|.ppt|.pptx|.xls|.xlsx|.jpg|.jpeg|.png");
            }
        }
        return ret;
    }
}
