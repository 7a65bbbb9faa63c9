/*
 * Collects per-frame timings of named code sections and writes them as tab-separated text.
 * startNewFrame closes the current FrameInformation and opens the next; start/end pairs, or write,
 * record a section in the current frame through a TimeSave per name, and start with a group name
 * also lists the part in a TimeSaveGroup. Nothing is recorded while not working, and section calls
 * are ignored during the freeze window. Save writes one row per frame, SaveAvg one block per
 * group, and both stop recording first.
 */
package org.midetia.omegacoin.tester;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.HashMap;

public class TimeCodsSaver
{
    int current_frame = 0;
    int freeze_frame = 0;
    boolean freeze = false;
    Array<FrameInformation> frames;
    HashMap<String, TimeSave> parts;
    HashMap<String, TimeSaveGroup> groups;
    TimeSave last_timeSave;
    FrameInformation last_frame;
    boolean isWorking = false;

    public boolean isWorking()
    {
        return isWorking;
    }

    public void setWorking(boolean working)
    {
        // skip the first frames after (re)starting so measurements settle
        if (working)
        {
            // With current_frame at 10, freeze_frame becomes 15 and startNewFrame clears freeze
            // once the count reaches 16, so sections in frames 10 to 15 are skipped.
            freeze_frame = current_frame + 5;
            freeze = true;
        }
        isWorking = working;
    }

    public TimeCodsSaver()
    {

        frames = new Array<FrameInformation>();
        parts = new HashMap<String, TimeSave>();
        groups = new HashMap<String, TimeSaveGroup>();
        // Frame 0 opens at construction, so the first startNewFrame closes a real frame rather
        // than an empty placeholder.
        last_frame = new FrameInformation();
        last_frame.start(current_frame);
    }


    public void startNewFrame()
    {
        // Not gated by freeze, so frozen frames still become rows in Save, just with empty section
        // cells.
        if (isWorking == false) return;
        last_frame.end();
        frames.add(last_frame);
        current_frame++;
        if (freeze)
            if (current_frame > freeze_frame)
                freeze = false;
        last_frame = new FrameInformation();
        last_frame.start(current_frame);
    }

    public void start(String part_name)
    {
        if (isWorking == false) return;
        if (freeze) return;
        if (parts.containsKey(part_name))
            parts.get(part_name).start(current_frame);
        else
        {
            last_timeSave = new TimeSave(part_name);
            last_timeSave.start(current_frame);
            parts.put(part_name, last_timeSave);
        }
    }

    public void write(String part_name, int value)
    {
        if (isWorking == false) return;
        if (freeze) return;
        if (parts.containsKey(part_name))
            parts.get(part_name).write(current_frame, value);
        else
        {
            last_timeSave = new TimeSave(part_name);
            last_timeSave.write(current_frame, value);
            parts.put(part_name, last_timeSave);
        }
    }

    /**
     * Group membership is set only when the part is first created; later calls under another group
     * name leave it where it is.
     */
    public void start(String part_name, String group_name)
    {
        if (isWorking == false) return;
        if (freeze) return;
        if (parts.containsKey(part_name))
            parts.get(part_name).start(current_frame);
        else
        {
            last_timeSave = new TimeSave(part_name);
            last_timeSave.start(current_frame);
            parts.put(part_name, last_timeSave);
            if (!groups.containsKey(group_name))
                groups.put(group_name, new TimeSaveGroup(group_name));
            groups.get(group_name).addMember(part_name);
        }
    }


    /**
     * An unknown name is ignored; a known one has its current frame's part stopped and stored.
     */
    public void end(String part_name)
    {
        if (isWorking == false) return;
        if (freeze) return;
        if (parts.containsKey(part_name))
            parts.get(part_name).end();
    }

    public void SaveAvg(FileHandle handle)
    {
        setWorking(false);
        com.badlogic.gdx.utils.StringBuilder data = new com.badlogic.gdx.utils.StringBuilder();
        // Groups are written in HashMap key order, which is not their insertion order.
        String[] group_names = groups.keySet().toArray(new String[groups.keySet().size()]);
        System.out.println(group_names.length);
        for (int i = 0; i < group_names.length; i++)
            groups.get(group_names[i]).writeGroup(data, parts, frames);
        try
        {
            // Overwrites the file, since append is false, using the platform default charset; any
            // failure is rethrown unchecked with the handle in the message.
            handle.writeBytes(data.toString().getBytes(), false);
            System.out.print("TimeSaver has been saved");
        }
        catch (Exception e)
        {
            throw new GdxRuntimeException("Couldn't save file: " + handle, e);
        }
    }

    public void Save(FileHandle handle)
    {
        setWorking(false);
        com.badlogic.gdx.utils.StringBuilder data = new com.badlogic.gdx.utils.StringBuilder();
        // One key array fixes the column order for both the header and every row.
        String[] part_names = parts.keySet().toArray(new String[parts.keySet().size()]);
        //head
        data.append("Frame\t");
        data.append("FPS\t");
        data.append("delta\t");
        for (int i = 0; i < part_names.length; i++)
        {
            data.append(part_names[i]);
            data.append("\t");
        }
        data.append("\n");
        // Only frames closed by startNewFrame are in frames, so the frame in progress when saving
        // gets no row.
        for (int i = 0; i < frames.size; i++)
        {
            FrameInformation frame = frames.get(i);
            data.append(frame.toString());
            data.append("\t");
            for (int j = 0; j < part_names.length; j++)
            {
                // A null result means the section was not recorded in that frame; the tab is still
                // appended so later columns stay aligned.
                TimePart timePart = parts.get(part_names[j]).get(frame.frame_id);
                if (timePart != null)
                    data.append(timePart.toString());
                data.append("\t");
            }
            data.append("\n");
        }

        try
        {
            handle.writeBytes(data.toString().getBytes(), false);
            System.out.print("TimeSaver has been saved");
        }
        catch (Exception e)
        {
            throw new GdxRuntimeException("Couldn't save file: " + handle, e);
        }
    }
}
