/*
 * Extracts a 7z archive with Apache Commons Compress. It walks the entries in order, creates
 * directory entries, and streams each file's bytes into the same relative path under destDir. Both
 * the archive and each output file are closed by try-with-resources, even when an IOException
 * propagates.
 */
package com.app.cy.mtkwatch.utils;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 表盘包解压（7z）
 */
public class ZipUtils {

    /**
     * 把 7z 包解压到 destDir，保留包内的文件名和目录
     */
    public static void unCompress(File archive, File destDir) throws IOException {
        try (SevenZFile sevenZFile = new SevenZFile(archive)) {
            byte[] buffer = new byte[8192];
            SevenZArchiveEntry entry;
            // read() reads only the current entry, so each file is copied in full before
            // getNextEntry moves on. The inner loop ends when read reports the entry's end.
            while ((entry = sevenZFile.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // The parent folders are created because an archive can list a file without a
                // separate directory entry for its folder.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int len;
                    while ((len = sevenZFile.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
