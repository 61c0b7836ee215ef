/*
 * Times a named section with a Guava Stopwatch; begin must run first, because elapsed, end and
 * toString read a stopwatch that only begin creates.
 */
package tv.melsatra.xycraft.core.utils.profiler;

import com.google.common.base.Stopwatch;

import java.time.Duration;

public class ProfileMarker {
    private Stopwatch stopwatch;
    private final String profilerName;

    public ProfileMarker(String profilerName) {
        this.profilerName = profilerName;
    }

    public void begin(){
        stopwatch = Stopwatch.createStarted();
    }

    public Duration elapsed(){
        return stopwatch.elapsed();
    }

    public void end() {
        stopwatch.stop();
    }

    @Override
    public String toString() {
        var elapsed = elapsed();
        // Whole milliseconds plus the microseconds within them: 1,234,567 ns prints as "name:
        // 1.234ms".
        return "%s: %d.%03dms".formatted(profilerName, elapsed.toMillis(), elapsed.toNanosPart() / 1000 % 1000);
    }
}
