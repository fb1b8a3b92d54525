/*
 * Runs Tool's main class in a separate JVM, with a temporary folder as its working directory, and
 * checks which files it removes under libBase/src/assets/frame. Only the listed png names sitting
 * directly in a subfolder of frame are deleted. A jpg, a text file, a png directly in frame and
 * one nested a level deeper all stay. The printed folder and deletion lines are checked as well.
 */
package com.obvavex.annotation

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.nio.file.Files

class ToolTest {
    @Test
    fun deletesTheListedPngsFromEachFrameSubfolder() {
        val root = Files.createTempDirectory("tool").toFile()
        val frame = File(root, "libBase/src/assets/frame")
        // Each file just holds the text "png"; only its path and name matter.
        fun make(path: String) = File(frame, path).apply { parentFile.mkdirs(); writeText("png") }
        val deleted = listOf("rank/home_card_rank_2.png", "rank/home_card_party_4.png", "party/home_card_family_159.png").map(::make)
        val kept = listOf("rank/home_card_rank_3.png", "rank/home_card_rank_37.jpg", "party/notes.txt",
            "home_card_rank_2.png", "rank/more/home_card_rank_6.png").map(::make)

        // The child JVM's class path is wherever Tool was loaded from, so it runs the same
        // compiled classes as the test.
        val classes = File(Class.forName("com.obvavex.annotation.Tool").protectionDomain.codeSource.location.toURI()).path
        val java = File(System.getProperty("java.home"), "bin/java").path
        // UTF-8 keeps the Chinese output lines readable by the decoding below. Merging stderr into
        // stdout means one stream is read and the child cannot block on the other.
        val process = ProcessBuilder(java, "-Dfile.encoding=UTF-8", "-cp", classes, "com.obvavex.annotation.Tool")
            .directory(root).redirectErrorStream(true).start()
        val output = process.inputStream.readBytes().toString(Charsets.UTF_8)
        assertEquals(0, process.waitFor())

        deleted.forEach { assertFalse(it.path, it.exists()) }
        kept.forEach { assertTrue(it.path, it.exists()) }
        // The deletion lines are sorted before comparing, so the order in which Tool visits the
        // folders does not matter.
        val lines = output.lines().filter { it.startsWith("删除 ") }.sorted()
        assertEquals(listOf("删除 home_card_family_159.png", "删除 home_card_party_4.png", "删除 home_card_rank_2.png"), lines)
        assertTrue(output.contains("目录：rank") && output.contains("目录：party"))
        root.deleteRecursively()
    }
}
