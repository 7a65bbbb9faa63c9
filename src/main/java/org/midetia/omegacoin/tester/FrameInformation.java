/*
 * Captures a frame's id when it begins and, at its end, libGDX's last delta time and frames per
 * second, printed as one tab-separated row.
 */
package org.midetia.omegacoin.tester;

import com.badlogic.gdx.Gdx;

import java.util.Locale;

public class FrameInformation
{
    int frame_id;
    float fps;
    float delta;

    public void start(int frame_id)
    {
        this.frame_id = frame_id;
    }

    public void end()
    {
        delta = Gdx.graphics.getDeltaTime();
        fps = Gdx.graphics.getFramesPerSecond();
    }

    @Override
    public String toString()
    {
        return String.format(Locale.ENGLISH, "%d\t%.1f\t%.3f", frame_id, fps, delta);
    }
}
