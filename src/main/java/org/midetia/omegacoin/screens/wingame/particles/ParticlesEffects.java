/*
 * Pooled particle emitter. The constructor preallocates a fixed number of Particle objects that
 * all receive one shared Color. StartNewCreation or StartNewCreationRect opens an emission window
 * of creation_time seconds around a centre with half-extents. During that window, each update
 * revives dead particles with randomized position, life, angle and speed, then advances every
 * particle. Each particle blends its velocity from start to end values as its life runs out,
 * fades, and frees its slot when the timer expires or it leaves the visible area. updatePoints and
 * redraw act only on live particles.
 */
package org.midetia.omegacoin.screens.wingame.particles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractGameObject;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class ParticlesEffects {
    /**
     * A pool slot: isALife marks whether the slot is in use, so particles are reused rather than
     * allocated.
     */
    public static class Particle extends AbstractGameObject {
        public boolean isALife = false;
        private float life, lifeTimer = 0;
        private float dlife;
        private Vector2 dr;
        /**
         * dAngle and dSpeed hold start minus end, so the current value is the end value plus the
         * difference times the remaining-life fraction.
         */
        protected float dAngle, endAngle, endSpeed, dSpeed;

        public Particle(float x, float y, WinGame winGame, Color color, int TEXTURE_ID) {
            super(x, y, winGame);
            sprite.setRegion(winGame.main.ot_pack[TEXTURE_ID]);
            // Starts as a nonzero vector, because setting the length of a zero vector leaves it
            // zero; length and angle are overwritten on every update.
            dr = new Vector2(1, 1);
            sprite.setAlpha(1);
            isALife = false;
            sprite.setColor(color);
        }

        public void setNewLife(float x, float y, float life, float startAngle, float endAngle,
                               float startSpeed, float endSpeed) {
            point.setX(x);
            point.setY(y);
            isALife = true;
            this.life = life;
            lifeTimer = life;
            this.endAngle = endAngle;
            this.endSpeed = endSpeed;
            dAngle = startAngle - endAngle;
            dSpeed = startSpeed - endSpeed;
            sprite.setAlpha(1);
            // Same sprite offset as update, so a revived particle appears at its spawn point
            // before its first step.
            sprite.setX(point.getSpriteX(wg) - C.sh_bw2 * wg.cw);
            sprite.setY(point.getSpriteY(wg) - C.sh_bh * wg.ch);
        }

        public void resize(float r) {
            sprite.setSize(r, r);
        }

        @Override
        public void resize() {
            sprite.setSize(wg.r3, wg.r3);
        }

        @Override
        public void update(float delta) {
            if (!isALife)
                return;

            lifeTimer -= delta;
            // Expiry is checked before dlife is computed, so dlife stays within 0..1.
            if (lifeTimer < 0) {
                isALife = false;
                return;
            }
            dlife = lifeTimer / life;
            // Example: startSpeed 10, endSpeed 2, dlife 0.25 gives length 2 + 8 * 0.25 = 4, i.e. a
            // move of 4 * delta this frame. The angle follows the same blend, in degrees.
            dr.setLength(endSpeed + dSpeed * dlife);
            dr.setAngle(endAngle + dAngle * dlife);
            point.setX(point.getX() + dr.x * delta);
            point.setY(point.getY() + dr.y * delta);
            sprite.setAlpha(dlife);

            sprite.setX(point.getSpriteX(wg) - C.sh_bw2 * wg.cw);
            sprite.setY(point.getSpriteY(wg) - C.sh_bh * wg.ch);
            updateVisibleState();
            // Particles that leave the visible area free their slot early for reuse.
            if (!isVisible)
                isALife = false;
        }

        public void redraw(SpriteBatch batch) {
            if (!isALife)
                return;
            super.redraw(batch);
        }
    }

    /**
     * Seconds left in the current emission window; emission runs only while this is positive.
     */
    private float creation_timer;
    private float creation_life_time;
    private float creation_time;
    /**
     * Half-width and half-height of the spawn rectangle around creation_x and creation_y.
     */
    private float creation_dx, creation_dy;
    private float creation_x, creation_y;
    private int need_to_create;
    private float creation_speed;
    private float startAngle, dAngle, endAngle, endSpeed, dSpeed, startSpeed, dAngleE;
    private Color color;
    String name;
    Particle[] parts;
    public boolean need_change_opengl = false;
    /**
     * Shared across all effects, so each effect gets a distinct hex-suffixed name starting at "eff
     * a".
     */
    private static int name_id = 10;

    /**
     * Простая инициализация параметров
     *
     * @param number_of_particles макимальное кол-во одновременно существующих частиц
     * @param creation_speed      количество частиц в секунду создаваемое при запуске эффекта
     * @param creation_time       время создания частиц при запуске  эффекта
     * @param life_time           максимальное время жизни каждой частицы
     * @param endAngle            конечный угол разлета
     * @param dAngleE             вариабельность конечного угла разлета
     * @param startAngle          начальный угол разлета
     * @param dAngle              вариабельность начального угла разлета
     * @param endSpeed            конечная скорость разлета
     * @param startSpeed          начальная скорость разлета
     * @param dSpeed              вариабельность скорости разлета
     * @param color               цвет по умолчанию
     * @param Texture_id          id текстуры
     */

    public ParticlesEffects(WinGame winGame,
                            int number_of_particles,
                            float creation_speed,
                            float creation_time,
                            float life_time,
                            float endAngle,
                            float dAngleE,
                            float startAngle,
                            float dAngle,
                            float endSpeed,
                            float startSpeed,
                            float dSpeed,
                            int color,
                            int Texture_id) {
        name = "eff " + Integer.toHexString(name_id);
        name_id++;
        this.color = new Color(color);
        // The pool size is fixed here, so at most number_of_particles particles are ever alive at
        // once.
        parts = new Particle[number_of_particles];
        for (int i = 0, n = parts.length; i < n; ++i)
            parts[i] = new Particle(0, 0, winGame, this.color, Texture_id);
        this.creation_speed = creation_speed;
        this.creation_time = creation_time;
        this.creation_life_time = life_time;
        this.endAngle = endAngle;
        this.endSpeed = endSpeed;
        this.startAngle = startAngle;
        this.dAngle = dAngle;
        this.dAngleE = dAngleE;
        this.startSpeed = startSpeed;
        this.dSpeed = dSpeed;
    }

    /**
     * Запуск новой итерации эффекта
     */
    public void StartNewCreation(float x, float y, float dx, float dy) {
        creation_x = x;
        creation_y = y;
        creation_dx = dx;
        creation_dy = dy;
        // Restarting moves the centre and resets the window; particles already alive keep flying.
        creation_timer = creation_time;
    }

    public void StartNewCreationRect(float x, float y, float w, float h) {
        // Converts the rectangle to centre and half-extents, e.g. x 0, y 0, w 4, h 2 gives centre
        // (2, 1) with dx 2 and dy 1.
        creation_dx = w * 0.5f;
        creation_dy = h * 0.5f;
        creation_x = x + creation_dx;
        creation_y = y + creation_dy;
        creation_timer = creation_time;
    }

    public void update(float delta) {
        if (creation_timer > 0) {
            creation_timer -= delta;

            // The count is truncated, e.g. 100 per second at delta 0.016 gives 1.6, which becomes
            // 1. The minimum of one per frame means a low creation_speed still emits each frame.
            need_to_create = (int) (creation_speed * delta);
            if (need_to_create <= 0)
                need_to_create = 1;

            // Scans the pool for dead slots only. When the pool is full, fewer particles spawn and
            // no live particle is replaced.
            for (int i = 0, n = parts.length, j = need_to_create; (i < n) && (j > 0); i++) {
                if (!parts[i].isALife) {
                    // Position is uniform within ±dx/±dy of the centre, and life lies between half
                    // and all of life_time. Angles and start speed vary by ± their spread, while
                    // end speed is fixed.
                    parts[i].setNewLife(
                            creation_x + creation_dx * (2 * MathUtils.random() - 1),
                            creation_y + creation_dy * (2 * MathUtils.random() - 1),
                            creation_life_time * (0.5f + 0.5f * MathUtils.random()),
                            startAngle + dAngle * (2 * MathUtils.random() - 1),
                            endAngle + dAngleE * (2 * MathUtils.random() - 1),
                            startSpeed + dSpeed * (2 * MathUtils.random() - 1),
                            endSpeed);
                    j--;
                }
            }
        }
        // Every particle is advanced even after the window closes, so the last ones finish fading.
        for (int i = 0, n = parts.length; i < n; ++i)
            parts[i].update(delta);
    }

    public void updatePoints(RadiusPointManager manager) {
        if (creation_timer > 0) {
            // The centre takes the manager's offsets only while emission is running; live particle
            // points are passed to manager.updatePoint.
            creation_x += manager.getX();
            creation_y += manager.getY();
        }
        for (int i = 0, n = parts.length; i < n; ++i)
            if (parts[i].isALife)
                manager.updatePoint(parts[i].point);
    }

    public void resize(float r) {
        // Sets every particle to size r, overriding the wg.r3 size that Particle.resize() applies.
        for (int i = 0, n = parts.length; i < n; ++i)
            parts[i].resize(r);
    }

    public void redraw(SpriteBatch batch, AbstractNDScreen ndGameScreen) {
        // Dead slots are passed as well; Particle.redraw returns early for them.
        for (int i = 0, n = parts.length; i < n; ++i)
            parts[i].redraw(batch);
    }
}
