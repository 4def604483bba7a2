/*
 * Checks the file side of the block upload. A file split at a given block size yields blocks that,
 * read in list order and joined, equal the file byte for byte. A file of exactly one block size
 * stays a single block. The check code is the file's MD5 as lowercase hex.
 */
package com.calmeno.ssfc.app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The block upload's file side: the blocks the server gets put the file back together. */
public class FileBlockSplitterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void blocksOfTheGivenSizeReassembleToTheFile() throws Exception {
        byte[] content = new byte[2500];
        // Bytes of i times 31 differ from block to block, so a misordered or repeated block would
        // fail the byte comparison.
        for (int i = 0; i < content.length; i++) content[i] = (byte) (i * 31);
        File file = folder.newFile("picture.jpg");
        Files.write(file.toPath(), content);

        // 2500 bytes at 1000 per block give blocks of 1000, 1000 and 500, with the remainder in
        // the last block.
        FileBlockSplitter.Companion.split(file, 1000L);
        List<File> blocks = FileBlockSplitter.Companion.getBlocks();

        assertEquals(3, blocks.size());
        assertEquals(1000, blocks.get(0).length());
        assertEquals(500, blocks.get(2).length());
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        for (File block : blocks) joined.write(Files.readAllBytes(block.toPath()));
        assertArrayEquals(content, joined.toByteArray());
    }

    @Test
    public void aFileOfExactlyOneBlockStaysWhole() throws Exception {
        File file = folder.newFile("one.bin");
        Files.write(file.toPath(), new byte[1000]);

        // A 1000-byte file at block size 1000 must give one block, not a second empty one.
        FileBlockSplitter.INSTANCE.split(file, 1000);

        assertEquals(1, FileBlockSplitter.INSTANCE.getBlocks().size());
    }

    @Test
    public void checkCodeIsTheFilesMd5() throws Exception {
        File file = folder.newFile("abc.txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));

        // The expected value is the MD5 digest of the three ASCII bytes, written as 32 lowercase
        // hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileBlockSplitter.DEFAULT.getFileMd5(file));
    }
}
