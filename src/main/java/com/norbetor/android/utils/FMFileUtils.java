/*
 * Static helpers for file I/O on Android: reading and writing whole files, unpacking a zip archive
 * into a directory, copying files out of the app's assets, creating directories, and deriving an
 * id from a map file path. Byte transfers funnel through copy, which moves data in 1024-byte
 * chunks, and the streams these methods open are released through closeQuietly in finally blocks,
 * so a failed close does not replace an exception already in flight. Directory creation goes
 * through forceMkdir, which decompressionZipFile and copyFileFromAssets call before writing any
 * output.
 */
package com.norbetor.android.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FMFileUtils {

    private FMFileUtils(){

    }

    public static byte[] readFile(File file) throws IOException {
        // A missing file gives null rather than an exception; an existing file is read completely
        // into memory, so its size bounds the memory used.
        if (file.exists()) {
            InputStream is = new BufferedInputStream(new FileInputStream(file));
            try {
                // toByteArray already closes the stream on success; the finally still releases it
                // when reading throws first.
                return toByteArray(is);
            } finally {
                closeQuietly(is);
            }
        }
        return null;
    }

    public static void writeFile(File filePath, byte[] data, boolean append) throws IOException {
        // With append false an existing file is truncated, otherwise data goes at its end; a
        // missing file is created, but its parent directory must already exist.
        FileOutputStream fos = new FileOutputStream(filePath, append);
        try {
            fos.write(data);
            fos.flush();
        } finally {
            closeQuietly(fos);
        }
    }

    public static void decompressionZipFile(File file, String targetPath) throws IOException {
        // The target directory is created up front, so it exists even if the archive holds no
        // entries.
        forceMkdir(new File(targetPath));
        ZipFile zipFile = new ZipFile(file);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while ((entries.hasMoreElements())) {
                ZipEntry entry = entries.nextElement();
                // Each entry name is checked before its data is written; one that resolves outside
                // targetPath aborts the extraction with an IOException, leaving entries already
                // written in place.
                File entryFile = resolveZipEntry(targetPath, entry.getName());
                if (entry.isDirectory()) {
                    forceMkdir(entryFile);
                } else {
                    // Parents are made per file because an archive may list a file without a
                    // separate directory entry for its folder.
                    forceMkdirParent(entryFile);
                    InputStream is = zipFile.getInputStream(entry);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(entryFile);

                        // An existing file with the same name is overwritten.
                        FMFileUtils.copy(is, fos);
                    } finally {
                        FMFileUtils.closeQuietly(is, fos);
                    }
                }
            }
        } finally {
            // Closed in finally so the archive is released whether extraction succeeds or throws.
            zipFile.close();
        }
    }

    /**
     * Builds the output file for an entry and rejects any whose canonical path lies outside the
     * target directory. Example: target /data/out with entry ../x.txt canonicalizes to
     * /data/x.txt, which fails the prefix test and throws. The separator is appended before
     * startsWith so a sibling such as /data/out2/a is not taken as inside /data/out; a path equal
     * to the directory itself is allowed.
     */
    private static File resolveZipEntry(String targetPath, String entryName) throws IOException {
        File entryFile = new File(targetPath + File.separator + entryName);
        String dirPath = new File(targetPath).getCanonicalPath();
        String entryPath = entryFile.getCanonicalPath();
        String dirPrefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        if (!entryPath.equals(dirPath) && !entryPath.startsWith(dirPrefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + entryName);
        }
        return entryFile;
    }

    /**
     * copy assets file into targetFile
     *
     * @param context            context
     * @param assetsFilePath     copy source
     * @param targetFileFullPath copy target
     * @throws IOException
     */
    public static void copyFileFromAssets(Context context, String assetsFilePath, String targetFileFullPath) throws IOException {
        copyFileFromAssets(context, assetsFilePath, targetFileFullPath, false);
    }

    /**
     * copy assets file into targetFile
     *
     * @param context            context
     * @param assetsFilePath     copy source
     * @param targetFileFullPath copy target
     * @param isCover            force cover exist file
     * @throws IOException
     */
    public static void copyFileFromAssets(Context context,
                                   String assetsFilePath,
                                   String targetFileFullPath,
                                   boolean isCover) throws IOException {
        File tagertFile = new File(targetFileFullPath);
        String dirPath = tagertFile.getParent();
        // The parent directory is created even when the copy is then skipped because the target
        // already exists.
        forceMkdir(new File(dirPath));
        // With isCover false an existing target is left untouched, so repeated calls copy the
        // asset only once.
        if (!isCover && tagertFile.exists()) {
            return;
        }

        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(assetsFilePath);
            fos = new FileOutputStream(tagertFile);
            FMFileUtils.copy(is, fos);
        } finally {
            FMFileUtils.closeQuietly(is, fos);
        }
    }

    /**
     * Copies until end of stream; neither stream is flushed or closed here, so callers own both.
     */
    public static void copy(InputStream input, OutputStream output)
            throws IOException {

        byte[] buff = new byte[1024];
        int count;
        while((count = input.read(buff)) != -1) {
            output.write(buff, 0, count);
        }
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        // Reads the stream to its end into memory and then closes it, even though the caller
        // opened it.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        FMFileUtils.copy(input, output);
        FMFileUtils.closeQuietly(input);
        return output.toByteArray();
    }

    /**
     * Closes a closeable, caught IOException
     * @param closeable closeable to be closed
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and an IOException from close is swallowed, so this can run in finally
        // blocks without hiding an earlier exception.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Closes a bunch of closeables
     * @param closeables closeables to be closed
     */
    public static void closeQuietly(Closeable... closeables) {
        if(closeables == null) {
            return;
        }

        // Closes each argument in order, skipping nulls; one failing close does not stop the rest.
        for(Closeable closeable:closeables) {
            closeQuietly(closeable);
        }
    }

    public static void forceMkdir(File directory) throws IOException {
        // Succeeds only if a directory exists afterwards; throws if a non-directory is in the way
        // or creation fails. mkdirs also creates any missing parents.
        if (directory.exists()) {
            if (!directory.isDirectory()) {
                String message =
                        "File "
                                + directory
                                + " exists and is "
                                + "not a directory. Unable to create directory.";
                throw new IOException(message);
            }
        } else {
            if (!directory.mkdirs()) {
                // mkdirs() may fail although the directory exists by now
                if (!directory.isDirectory()) {
                    String message =
                            "Unable to create directory " + directory;
                    throw new IOException(message);
                }
            }
        }
    }

    /**
     * Creates a parent directory of the file, if it does not exist.<br>
     * Equivalent to calling #forceMkdir(java.io.File) on the parent file.
     *
     * @param file the file whose parent is to be created
     * @throws java.io.IOException if the directory cannot be created
     */
    public static void forceMkdirParent(File file) throws IOException {
        File parent = file.getParentFile();
        // A file with no parent component, such as a bare name, needs nothing created.
        if (parent == null) {
            return;
        }
        forceMkdir(parent);
    }

    public static String getFMapId(String fmapPath) {
        // Strips every occurrence of ".fmap", then keeps the text after the last separator.
        // Example with separator /: /sdcard/maps/10001.fmap becomes /sdcard/maps/10001 and then
        // 10001; a path without a separator is returned after just the strip.
        String tempStr = fmapPath.replace(".fmap", "");
        int index = tempStr.lastIndexOf(File.separator);
        if (index < 0) {
            return tempStr;
        } else {
            return tempStr.substring(index + 1);
        }
    }

    /**
     * 读取assets目录下的文本文件
     */
    public static String readTextFromSDcard(Context context, String fileName) {
        // Reads an asset as UTF-8 and joins its lines with the line breaks dropped, so lines a and
        // b give ab. Returns null if opening or reading fails.
        StringBuilder builder = new StringBuilder();
        InputStreamReader is = null;
        try {
            is = new InputStreamReader(context.getAssets()
                    .open(fileName), "UTF-8");
            BufferedReader reader = new BufferedReader(is);
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            is.close();
            reader.close();
        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a subclass of IOException, so its catch must come
            // first; both paths print the trace and return null.
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The closes inside the try run only on success, so this releases the underlying
            // stream when reading throws.
            FMFileUtils.closeQuietly(is);
        }
        return builder.toString();
    }
}
