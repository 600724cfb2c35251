// Stand-in for Minecraft 1.7.10's CrashReportCategory: a named list of details in a crash report.
package net.minecraft.crash;

import java.util.LinkedHashMap;
import java.util.Map;

public class CrashReportCategory {
    private final String name;
    private final Map<String, Object> details = new LinkedHashMap<>();

    CrashReportCategory(String name) {
        this.name = name;
    }

    /** addCrashSection */
    public void func_71507_a(String key, Object value) {
        details.put(key, value);
    }

    @Override
    public String toString() {
        return name + details;
    }
}
