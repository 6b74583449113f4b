/*
 * Saves the body to a file: creates the folder if needed, deletes the old file, streams the body
 * into a new one, and returns the File.
 */
package com.talnobex.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes the answer's body to fileName in dir, replacing any file there.
 */
public abstract class FileCallback extends Callback<File> {

    public final String dir;
    public final String fileName;

    public FileCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Exception {
        File folder = new File(dir);
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders.
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        if (file.exists()) {
            // Made writable first so that a read-only old file can still be deleted.
            file.setWritable(true);
            file.delete();
        }
        // With no body the old file has been deleted already, so the returned File does not exist
        // on disk.
        if (response.body() == null) {
            return file;
        }
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in chunks of 4096 bytes; a 10,000-byte body takes three reads (4096, 4096,
            // 1808).
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed even if copying fails, which can leave a partly written
            // file.
            out.close();
            in.close();
        }
        return file;
    }
}
