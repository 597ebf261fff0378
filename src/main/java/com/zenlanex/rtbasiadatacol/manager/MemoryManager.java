/*
 * Reports RAM sizes read from /proc/meminfo and storage sizes read through StatFs on the data and
 * external directories, all as longs in bytes. Each public getter carries a DataCollection key
 * that names its entry in the collected map. Both RAM getters share one line-scanning reader, and
 * each call reads the sources afresh.
 */
package com.zenlanex.rtbasiadatacol.manager;

import android.os.Environment;
import android.os.StatFs;

import com.zenlanex.rtbasiadatacol.DataCollection;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Static getters for memory and storage sizes, all in bytes. getStatusBean reads them with a null
 * target, so each one must stay static.
 */
public class MemoryManager {

    //机身总内存
    @DataCollection(key = "totalMemory")
    public static long getTotalMemory() {
        // The colon is part of the prefix, so only the line whose label is exactly MemTotal
        // matches.
        return readMemInfo("MemTotal:");
    }

    //机身可用内存
    @DataCollection(key = "availMemory")
    public static long getAvailMemory() {
        return readMemInfo("MemAvailable:");
    }

    //内置ROM总大小
    @DataCollection(key = "romMemroy")
    public static long getRomMemory() {
        // StatFs gives total blocks times block size; with 1000 blocks registered, the result is
        // 1000 times the block size.
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    //SD卡总大小，未挂载时为0
    @DataCollection(key = "SDCardMemory")
    public static long getSDCardMemory() {
        // Any state other than mounted, including mounted read-only, gives 0 without touching
        // StatFs.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();
    }

    /**
     * The value of the named /proc/meminfo line, given there in kB, as bytes. 0 when the line or
     * the file is missing.
     */
    private static long readMemInfo(String name) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith(name)) {
                    // A line such as "MemTotal:  3951620 kB" splits on runs of whitespace into
                    // label, number and unit, so index 1 is 3951620, and 3951620 * 1024 =
                    // 4046458880.
                    return Long.parseLong(line.split("\\s+")[1]) * 1024;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
