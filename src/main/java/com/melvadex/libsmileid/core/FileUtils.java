/*
 * Copies a raw resource once into a file in the app-private "native_resources" directory, named
 * after the resource's entry name, and returns that File. Later calls reuse the copy while it is
 * not empty.
 */
package com.melvadex.libsmileid.core;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FileUtils copies raw resources into app-private files for native use
 */
public class FileUtils {

    private File meanHistFile, covInvFile;
    private final Context context;

    public FileUtils(Context context) {
        this.context = context;
    }

    public File getRawFile(int id) {

        InputStream is = context.getResources().openRawResource(id);
        String name = context.getResources().getResourceEntryName(id);

        // Android's getDir creates the directory if it is missing.
        File path = context.getDir("native_resources", Context.MODE_PRIVATE);
        File myFile = new File(path, name);
        // A length of 0 covers both a missing file and an empty one; any other length returns the
        // existing file unchanged, so an updated resource is not copied again.
        if ((myFile.length()) == 0) {
            populateResourceFile(context, id, myFile);
        }
        return myFile;
    }

    private void populateResourceFile(Context ctx, int id, File resourceFile) {

        InputStream is = ctx.getResources().openRawResource(id);
        int size;
        byte[] buffer = new byte[4096];
        // Copies in 4096-byte chunks; an IOException is printed and swallowed, so getRawFile still
        // returns the File, which may then be partial or empty.
        try {
            FileOutputStream os = new FileOutputStream(resourceFile);
            while ((size = is.read(buffer)) != -1 ) {
                os.write(buffer, 0, size);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
