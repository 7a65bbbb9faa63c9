/*
 * Writes one group's summary block to a shared builder. The group's own time comes from the part
 * named like the group. Each member listed at creation then gets a line with its mean per recorded
 * frame in microseconds, its total in nanoseconds and its share of the group total. A NONE line
 * holds what the members leave unaccounted.
 */
package org.midetia.omegacoin.tester;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Locale;

public class TimeSaveGroup
{
    public Array<String> members;
    public String group_name;

    public TimeSaveGroup(String name)
    {
        members = new Array<String>();
        group_name = name;
    }

    public void addMember(String part_name)
    {
        members.add(part_name);
    }

    public void writeGroup(com.badlogic.gdx.utils.StringBuilder data, HashMap<String, TimeSave> parts, Array<FrameInformation> frames)
    {
        data.append("GROUP:\n");
        data.append(group_name);
        data.append("\t");
        TimeSave group_save = parts.get(group_name);

        double group_total_time = 0;
        long total_time = 0;
        long last_part_time = 0;
        int found = 0;
        for (int i = 0; i < frames.size; i++)
        {
            FrameInformation frame = frames.get(i);
            TimePart timePart = group_save.get(frame.frame_id);
            if (timePart == null) continue;
            found++;
            last_part_time = timePart.delta_time;
            total_time += last_part_time;
        }
        group_total_time = total_time;
        // Nanoseconds divided by found*1000 give microseconds per recorded frame: 3 frames
        // totalling 4,500,000 ns give 1500.0 us.
        double group_one_time = group_total_time / (found * 1000.0);
        data.append(String.format(Locale.ENGLISH, "%.1f us\t%.1f",  group_one_time,
                group_total_time));
        data.append("\n");

        long memb_total = 0;
        long memb_total_time = 0;
        double memb_one_time_total = 0;
        for (int k = 0; k < members.size; k++)
        {
            data.append(members.get(k));
            data.append("\t");

            TimeSave memb_save = parts.get(members.get(k));

            // found and memb_total are reset so each member counts only its own frames.
            found = 0;
            memb_total = 0;
            for (int i = 0; i < frames.size; i++)
            {
                FrameInformation frame = frames.get(i);

                TimePart timePart = memb_save.get(frame.frame_id);
                if (timePart == null) continue;
                found++;
                last_part_time = timePart.delta_time;
                memb_total += last_part_time;
            }
            double memb_one_time_mc = (memb_total / (found * 1000.0));

            // A member totalling 1,200,000 ns in a 4,500,000 ns group shows 26.7%.
            double memb_perc = 100.0 * memb_total / group_total_time;
            data.append(String.format(Locale.ENGLISH, "%.1f us\t%.1f\t%.1f%%", memb_one_time_mc,
                    (double) memb_total, memb_perc));
            data.append("\n");
            memb_total_time += memb_total;
            // A member with no record in these frames has no average to add.
            if (found > 0) memb_one_time_total += memb_one_time_mc;
        }
        // Members of 1,200,000 and 2,000,000 ns in a 4,500,000 ns group leave 1,300,000 ns, or
        // 28.9%; the per-frame figure is the group mean minus the sum of the member means.
        double total_none = total_time - memb_total_time;
        double perc_none = 100.0 * total_none / group_total_time;
        data.append("NONE");
        data.append("\t");
        data.append(String.format(Locale.ENGLISH, "%.1f us\t%.1f\t%.1f%%", group_one_time - memb_one_time_total,
                total_none, perc_none));
        data.append("\n");

        // A blank line separates this block from the next group's.
        data.append("\n");
    }
}
