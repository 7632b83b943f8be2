/*
 * Robolectric test of the QQ SDK's logging through f on the stubbed tracers. In logcat it expects
 * each line at its own level. In the log file it expects a header, the info line, no verbose line,
 * and the error line followed by its stack trace. It also expects a second header before the line
 * logged after the second f.b() call.
 */
package com.tencent.open.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.tencent.tauth.Tencent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void linesGoToLogcatAndMaskedLevelsToTheLogFile() throws Exception {
        Tencent.createInstance("1", RuntimeEnvironment.getApplication());
        // c.c plus c.e is openSDK.log, the same name that b.file(0) builds for the current file.
        File log = new File(f.c(), c.c + c.e);
        f.b();
        // Deleting the file keeps lines from earlier runs out of the checks on its first lines.
        log.delete();

        f.c("Fishing", "info line");
        f.a("Fishing", "verbose line");
        f.b("Fishing", "error line", new IllegalStateException("boom"));
        f.b();
        f.d("Fishing", "after release");
        f.b();

        List<ShadowLog.LogItem> logcat = ShadowLog.getLogsForTag("Fishing");
        assertEquals(Log.INFO, logcat.get(0).type);
        assertEquals("info line", logcat.get(0).msg);
        assertEquals(Log.VERBOSE, logcat.get(1).type);
        assertEquals(Log.ERROR, logcat.get(2).type);

        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        String[] lines = text.split("\n");
        assertTrue(lines[0], lines[0].contains("openSDK_LOG: ") && lines[0].contains("SDK_VERSION:3.2.1.lite"));
        // The level letter comes from a's LEVELS through e.priority: Log.INFO is 4, and
        // LEVELS.charAt(4) is 'I'.
        assertTrue(lines[1], lines[1].matches("\\S+ \\S+ I \\[.+\\] Fishing: info line"));
        assertFalse(text.contains("verbose line"));
        assertTrue(lines[2], lines[2].endsWith(" E [" + Thread.currentThread().getName() + "] Fishing: error line"));
        // a appends the trimmed stack trace after a newline, so the exception's first trace line
        // is the next file line.
        assertTrue(lines[3], lines[3].startsWith("java.lang.IllegalStateException: boom"));
        // lastIndexOf finds the last header; being past offset 0 shows a second header was
        // written.
        int header = text.lastIndexOf("openSDK_LOG: ");
        assertTrue(header > 0 && text.indexOf("Fishing: after release") > header);
    }
}
