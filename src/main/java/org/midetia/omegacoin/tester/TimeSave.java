/*
 * Keeps the per-frame TimePart records of one named section. start reuses the current part while
 * the frame id stays the same, end stops it and lists it once, write always lists a fresh part,
 * and get and doMath read the list.
 */
package org.midetia.omegacoin.tester;

import com.badlogic.gdx.utils.Array;

public class TimeSave
{
    String name;
    TimePart last_one;
    Array<TimePart> parts;
    double total_time;
    double max_time;
    double min_time;

    public TimeSave(String name)
    {
        this.name = name;
        this.parts = new Array<TimePart>();
    }


    public void start(int time_id)
    {
        // a part restarted within the same frame keeps accumulating time
        if (last_one == null || last_one.time_id != time_id)
            last_one = new TimePart();
        last_one.start(time_id);
    }

    public void write(int time_id, int code)
    {
        last_one = new TimePart();
        last_one.write(time_id, code);
        parts.add(last_one);
    }

    public void end()
    {
        last_one.end();
        // A part restarted within its frame is already listed.
        if (parts.size == 0 || parts.peek() != last_one) parts.add(last_one);
    }

    public void doMath()
    {
        total_time = 0;
        // -1 marks that no part has been seen yet; an empty list leaves total at 0 and max and min
        // at -1.
        max_time = -1;
        min_time = -1;

        for (TimePart part : parts)
        {
            total_time += part.delta_time;
            if (max_time == -1)
            {
                max_time = part.delta_time;
                min_time = part.delta_time;
            }
            else
            {
                if (part.delta_time > max_time) max_time = part.delta_time;
                if (part.delta_time < min_time) min_time = part.delta_time;
            }
        }
    }

    public TimePart get(int frame_id)
    {
        // Linear search that returns the first part with that frame id, or null if there is none.
        for (TimePart part : parts)
            if (part.time_id == frame_id)
                return part;
        return null;
    }

}
