/*
 * Holds one section's figure for one frame: nanoseconds summed over start/end pairs, or a raw
 * value set by write.
 */
package org.midetia.omegacoin.tester;

import java.util.Locale;

public class TimePart
{
    public int time_id;
    //on ns
    public long delta_time;
    long start_time;

    public void write(int time, int code)
    {
        delta_time = code;
        time_id = time;
    }

    public void start(int time_id)
    {
        start_time = System.nanoTime();
        this.time_id = time_id;
    }

    public void end()
    {
        long end_time = System.nanoTime();
        // Adding rather than assigning lets repeated pairs within a frame accumulate.
        delta_time += end_time - start_time;
    }

    @Override
    public String toString()
    {
        return String.format(Locale.ENGLISH, "%d", delta_time);
    }
}
