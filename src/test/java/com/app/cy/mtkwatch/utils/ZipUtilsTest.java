package com.app.cy.mtkwatch.utils;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

/**
 * A downloaded 7z dial package unpacks next to itself, where the dial screens look for the file
 * whose name starts with "Clock".
 */
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void sevenZDialUnpacksToItsClockFile() throws Exception {
        File dir = folder.newFolder("dial");
        byte[] dialBytes = "dial resource bytes".getBytes(StandardCharsets.UTF_8);
        File z7File = new File(dir, "dial_0x0101.7z");
        try (SevenZOutputFile out = new SevenZOutputFile(z7File)) {
            SevenZArchiveEntry entry = new SevenZArchiveEntry();
            entry.setName("Clock_0x0101.bin");
            out.putArchiveEntry(entry);
            out.write(dialBytes);
            out.closeArchiveEntry();
        }

        ZipUtils.unCompress(z7File, z7File.getParentFile());

        // as DialListFragment / DialInfoActivity: the last file in the folder named Clock…
        File pushFile = null;
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith("Clock")) {
                pushFile = f;
            }
        }
        assertNotNull(pushFile);
        assertArrayEquals(dialBytes, Files.readAllBytes(pushFile.toPath()));
    }
}
