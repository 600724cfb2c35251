// Stand-in for Minecraft 1.7.10's ReportedException: a crash report thrown as an unchecked exception.
package net.minecraft.util;

import net.minecraft.crash.CrashReport;

public class ReportedException extends RuntimeException {
    public ReportedException(CrashReport report) {
        super(report.toString(), report.getCause());
    }
}
