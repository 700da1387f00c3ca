/*
 * Plugs FilteredFilePickerFragment into the nononsense file picker. The library calls getFragment
 * with the picker options, and this returns the filtered fragment set up with those same options.
 */
package com.ralmetec.util.filepicker;

import android.support.annotation.Nullable;

import com.nononsenseapps.filepicker.AbstractFilePickerActivity;
import com.nononsenseapps.filepicker.AbstractFilePickerFragment;

import java.io.File;

/**
 * The file picker screen, showing only the document and image files FilteredFilePickerFragment accepts.
 */
public class MyPickerActivity extends AbstractFilePickerActivity<File> {

    @Override
    protected AbstractFilePickerFragment<File> getFragment(@Nullable String startPath, int mode, boolean allowMultiple,
                                                           boolean allowCreateDir, boolean allowExistingFile, boolean singleClick) {
        FilteredFilePickerFragment fragment = new FilteredFilePickerFragment();
        // Every option is passed through unchanged, so mode, multiple selection and directory
        // creation stay as the caller asked.
        fragment.setArgs(startPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick);
        return fragment;
    }
}
