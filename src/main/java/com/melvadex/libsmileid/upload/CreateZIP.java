package com.melvadex.libsmileid.upload;

import com.melvadex.libsmileid.utils.SIDLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Call generateFileList on the source folder first, then zipIt. Entries are collected in fileList
 * and accumulate across calls.
 */
class CreateZIP {
    private static final String TAG = "LanreNix";
    private static final int MAX_BUFFER_SIZE = 1024;
    private List<String> fileList = new ArrayList<>();
    private String sourceFolder;

    CreateZIP(String sourceFolder) {
        this.sourceFolder = sourceFolder;
    }

    /**
     * Zip it
     *
     * @param zipFile output ZIP file location
     */
    void zipIt(String zipFile) {
        byte[] buffer = new byte[MAX_BUFFER_SIZE];

        try {
            FileOutputStream fos = new FileOutputStream(zipFile);
            ZipOutputStream zos = new ZipOutputStream(fos);
            for (String file : this.fileList) {
                ZipEntry ze = new ZipEntry(file);
                zos.putNextEntry(ze);

                // The entry name is joined back onto sourceFolder to find the file on disk.
                FileInputStream in = new FileInputStream(sourceFolder + File.separator + file);

                int len;
                // Copies the file in chunks of up to MAX_BUFFER_SIZE bytes.
                while ((len = in.read(buffer)) > 0) {
                    zos.write(buffer, 0, len);
                }
                in.close();
            }

            // putNextEntry closes the previous entry itself, so a single closeEntry after the loop
            // is enough.
            zos.closeEntry();
            //remember close it
            zos.close();
        } catch (IOException ex) {
            // Errors are logged and rethrown, so the caller does not use an incomplete ZIP.
            ex.printStackTrace();
            SIDLog.e(TAG, "CreateZip : zipIt() : An error occurred.  " + ex.getMessage());
            throw new RuntimeException("CreateZip : zipIt() : ZIP could not be written", ex);
        }
    }

    /**
     * Traverse a directory and get all files,
     * and add the file into fileList
     *
     * @param node file or directory
     */
    void generateFileList(File node) {
        //add file only
        if (node.isFile()) {
            // Entry names are absolute paths with the sourceFolder prefix removed. For example,
            // sourceFolder "/d/x" and file "/d/x/a.jpg" give "/a.jpg". The node must lie under
            // sourceFolder.
            fileList.add(generateZipEntry(node.getAbsoluteFile().toString()));
        }

        if (node.isDirectory()) {
            String[] subNote = node.list();
            // Recurses into subdirectories, so nested files are included with their relative path.
            for (String filename : subNote) {
                generateFileList(new File(node, filename));
            }
        }
    }

    /**
     * Format the file path
     *
     * @param file - original file path
     * @return - formatted file path
     */
    private String generateZipEntry(String file) {
        return file.substring(sourceFolder.length());
    }

}
