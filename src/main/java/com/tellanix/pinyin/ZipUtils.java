/*
 * Extracts every entry of a zip archive into a target folder, creating folders as it goes.
 * Directory entries only create their folder, and file entries are copied through one shared 8 KB
 * buffer. Failures propagate as exceptions to the caller.
 */
package com.tellanix.pinyin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {
    // Unpacks every entry of the zip into targetDir; a missing or broken zip throws.
    public static void UnZipFolder(String zipPath, String targetDir) throws Exception {
        try (ZipFile zip = new ZipFile(zipPath)) {
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names are resolved relative to targetDir, so "img/a.txt" becomes
                // targetDir/img/a.txt.
                File file = new File(targetDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent folders are created here too, because a file entry may come before its
                // directory entry or have none.
                file.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
