// Stand-in for Minecraft 1.7.10's CrashReport: a description, its cause and named detail sections.
package net.minecraft.crash;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String description;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<>();

    private CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
    }

    /** makeCrashReport */
    public static CrashReport func_85055_a(Throwable cause, String description) {
        return new CrashReport(description, cause);
    }

    /** makeCategory */
    public CrashReportCategory func_85058_a(String name) {
        // Only the name is stored; Minecraft's makeCategory also records a trimmed stack trace in
        // the category.
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return description + ": " + cause + " " + categories;
    }
}
