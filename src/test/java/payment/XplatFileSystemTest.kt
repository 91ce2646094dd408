/*
 * Exercises the platform file system through promises, with each call awaited by a polling helper.
 * A chain of steps runs on the flags' pending and activated config paths: a directory is created,
 * a file is written, a range is read, an overwrite is refused, the file is moved, and existence is
 * checked. A second test reads an open-ended byte range. A third shows the flags store refusing a
 * reply without flags and keeping its saved set. That set is checked again through a fresh store
 * over the same files.
 */
package payment

import com.yandex.xplat.common.DefaultFileSystem
import com.yandex.xplat.common.Encoding
import com.yandex.xplat.common.YSError
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ByteRange
import unnamed.MakeDirectoryParameters
import unnamed.Promise
import unnamed.WriteOptions
import unnamed.WriteParameters

/** The xplat file system the SDK keeps its flags and state in: write, read a range, move, and refusals. */
@RunWith(RobolectricTestRunner::class)
class XplatFileSystemTest {
    /**
     * Blocks for up to 5 seconds until the promise settles, sleeping 5 ms between checks. On
     * timeout `result` is still null, so `!!` throws and the test fails.
     */
    private fun <T> await(promise: Promise<T>): Result<T> {
        var result: Result<T>? = null
        promise.then({ result = Result.success(it) }, { result = Result.failure(it) })
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) Thread.sleep(5)
        return result!!
    }

    @Test
    fun filesAreWrittenReadAndMovedAndMistakesRefused() {
        val context = RuntimeEnvironment.getApplication()
        val fs = DefaultFileSystem(context)
        // The wrapper's base directory is the app's files directory, so the flags paths fall under
        // it.
        val paths = com.yandex.xplat.xflags.FlagsPaths.create(com.yandex.xplat.common.FileSystem(
            object : com.yandex.xplat.common.Directories {
                override fun baseDirectory() = context.filesDir.absolutePath
            },
            com.yandex.xplat.common.PathUtils(),
            fs,
        ))
        val dir = File(paths.pendingConfigPath).parent!!
        // Created before the first write, since the parent of the pending path may not exist yet.
        await(fs.makeDirectory(dir, MakeDirectoryParameters(true))).getOrThrow()
        val pending = paths.pendingConfigPath
        await(fs.writeAsString(pending, "{\"flags\":[]}", WriteParameters(Encoding.Utf8, false))).getOrThrow()
        // ByteRange(1, 7) takes seven characters starting at offset 1 of {"flags":[]}, which is
        // the quoted word "flags".
        assertEquals("\"flags\"", await(fs.readAsString(pending, ByteRange(1L, 7L, Encoding.Utf8))).getOrThrow())

        // Writing again to the now existing file, with the same false flag, fails with YSError;
        // the open-ended range test writes with true instead.
        val refused = await(fs.writeAsString(pending, "{}", WriteParameters(Encoding.Utf8, false)))
        assertTrue(refused.exceptionOrNull() is YSError)

        val activated = paths.activatedConfigPath
        // After the move, the pending path no longer exists and the activated path holds the exact
        // content that was written.
        await(fs.move(pending, activated, WriteOptions(false, false))).getOrThrow()
        assertEquals(false, await(fs.exists(pending)).getOrThrow())
        assertEquals("{\"flags\":[]}", await(fs.readAsString(activated, ByteRange(null, null, Encoding.Utf8))).getOrThrow())
        // Reading the moved-away file fails with a message that starts with "File not found".
        assertTrue(await(fs.readAsString(pending, ByteRange(null, null, Encoding.Utf8))).exceptionOrNull()!!.message!!.startsWith("File not found"))
    }
    /** A negative length sets no limit: the read runs from the offset to the end of the file. */
    @Test
    fun aNegativeLengthReadsToTheEndOfTheFile() {
        val context = RuntimeEnvironment.getApplication()
        val fs = DefaultFileSystem(context)
        val path = File(context.filesDir, "range.txt").absolutePath
        await(fs.writeAsString(path, "abcdef", WriteParameters(Encoding.Utf8, true))).getOrThrow()
        // From offset 2 of "abcdef" the rest of the file is "cdef".
        assertEquals("cdef", await(fs.readAsString(path, ByteRange(2L, -1L, Encoding.Utf8))).getOrThrow())
    }
    /** The flags store keeps only flags sets: a reply without one is refused and the stored set stays current. */
    @Test
    fun flagsStoreRefusesAReplyThatIsNotAFlagsSet() {
        val context = RuntimeEnvironment.getApplication()
        val fs = DefaultFileSystem(context)
        val fileSystem = com.yandex.xplat.common.FileSystem(fs, com.yandex.xplat.common.PathUtils(), fs)
        val store = com.yandex.xplat.xflags.FlagsInit.createFlagsStore(fileSystem, com.yandex.xplat.common.JsonSerializer())
            as com.yandex.xplat.xflags.FlagsStore
        fun reply(text: String) = com.yandex.xplat.common.parseJsonItem(text).getValue()
        // A reply with a flags array is saved, and its flag `a` with value 1 becomes the single
        // configuration.
        await(store.save(reply("{\"flags\":[{\"name\":\"a\",\"value\":\"1\"}],\"exp_boxes\":\"x\"}"))).getOrThrow()
        // A reply that lacks flags fails to save with YSError.
        assertTrue(await(store.save(reply("{\"status\":\"ok\"}"))).exceptionOrNull() is YSError)
        // The configuration saved earlier survives the refused save.
        assertEquals("1", store.getFlow().value.configurations.single().values["a"])

        // A fresh store over the same file system loads the saved set, showing that the save
        // reached the files and not just memory.
        val restarted = com.yandex.xplat.xflags.FlagsInit.createFlagsStore(fileSystem, com.yandex.xplat.common.JsonSerializer())
            as com.yandex.xplat.xflags.FlagsStore
        assertEquals(mapOf("a" to "1"), await(restarted.load()).getOrThrow().configurations.single().values)
    }
}
