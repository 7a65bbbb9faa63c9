/*
 * Draws a board of 24 coin buttons in a 4-column, 6-row grid and routes per-frame updates, drawing
 * and pointer input only to coins the player has unlocked in data.coins, plus the coin at
 * data.shadeID even when it is locked. resize must run before the other calls, because it computes
 * the board's rectangle and places every coin through setSize. Locked-but-shown coins are kept
 * pressed and not clickable, so they are visible but ignore clicks. The Anim_* methods drive the
 * board's fade alpha together with each shown coin's own appear or disappear scaling.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.AbstractNDScreen;

/**
 * Набор монеток, ассоциированных с игроком
 */
public class NDCoinBoard {
	/**
	 * Bottom-left corner of the board; w and h are its size, r is one grid cell, rC the coin size
	 * and r2 half a cell.
	 */
	float x, y;
    float w, h, r, rC, r2;
    NDCoinButton[] coin;
    PlayerData data;
    private float alpha = 1f;

    /**
     * The coin array must hold at least 24 buttons, since every loop indexes 0..23.
     */
    public NDCoinBoard(NDCoinButton[] coin, PlayerData data) {
        this.coin = coin;
        this.data = data;
        
        for (NDCoinButton ndCoinButton : this.coin) {
        	ndCoinButton.is_shade = false;
        }
    }

    public void redraw(SpriteBatch batch, AbstractNDScreen agS, NDPanel panel) {
    	/* настраиваем прозрачность */
        batch.setColor(1.0f, 1.0f, 1.0f, alpha);
        
        /* рисуем доску */
        batch.draw(agS.main.dk_pack[1], x, y, w, h);
        /* рамка */
        final float shadowWidth = 5f;
        // Four 5-unit strips along the left, right, bottom and top edges form the frame.
        batch.draw(panel.darkboard_bo, x, y, shadowWidth, h);
        batch.draw(panel.darkboard_bo, x + w - shadowWidth, y, shadowWidth, h);
        batch.draw(panel.darkboard_bo, x, y, w, shadowWidth);
        batch.draw(panel.darkboard_bo, x, y + h - shadowWidth, w, shadowWidth);

        agS.timerTestFont.setColor(Color.WHITE);
        
        /* рисуем разблокированные монетки и монетку shadeID */
        for (int i = 0; i < 24; i++) {
        	if (data.coins[i] || data.shadeID == i) {
                coin[i].redraw(batch, agS.main);
            }
        }

        // Restores opaque white so later draws on this batch are not faded by this board's alpha.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public void resize(AbstractNDScreen ags, NDPanel panel) {
        r = panel.r;
        // With r = 100 the board is 400 wide and 600 tall (six rows of r), and it is centred on
        // ags.w6 and ags.h2.
        w = 4f * r;
        h = 2f * r + w;
        y = ags.h2 - r * 3f;
        
        x = ags.w6 - 2f * r;
        r2 = r * 0.5f;
        rC = r * 0.75f;
        
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 4; j++) {
            	// Shift binds looser than subtraction, so the index is (5 - i) * 4 + j: the bottom
            	// row i = 0 gets coins 20..23 and the top row gets 0..3, putting coin 0 top-left;
            	// each centre sits half a cell into its cell.
            	coin[(5 - i << 2) + j].setSize(
            		x + (float) j * r + r2, 
            		y + (float) i * r + r2, 
            		rC, 
            		panel.sh);
            	
            }
        }
    }

    public void update(float dt) {
    	/* обновляем разблокированные монетки и монетку shadeID */
        for (int i = 0; i < 24; i++) {
            if (data.coins[i] || data.shadeID == i) {
                coin[i].update(dt);
                // A shown but locked coin (the shadeID one) stays drawn pressed and cannot be
                // clicked; unlocked coins are the reverse.
                coin[i].is_press = !data.coins[i];
                coin[i].is_clickable = data.coins[i];
            }
        }
    }

    /**
     * Stops at the first coin whose isClick accepts the point, so only one coin reacts and plays
     * the click sound.
     */
    public void Click(float x1, float y1) {
        for (int i = 0; i < 24; i++) {
            if (data.coins[i] || data.shadeID == i) {
                if (coin[i].isClick(x1, y1)) {
                    return;
                }
            }
        }
    }

    /**
     * Only a coin in the ready state can accept a hover, and the first one that does ends the
     * scan.
     */
    public void Move(float x1, float y1) {
        for (int i = 0; i < 24; i++) {
            if (data.coins[i] || data.shadeID == i) {
                if (coin[i].isMove(x1, y1)) {
                    return;
                }
            }
        }
    }

    public void Anim_App(float alpha) {
        // Board alpha follows k directly, while each coin scales by k squared.
        this.alpha = alpha; // for board
        for (int i = 0; i < 24; i++) {
            if (data.coins[i] || data.shadeID == i) {
                coin[i].Anim_App(alpha);
                coin[i].is_press = !data.coins[i];
                coin[i].is_clickable = data.coins[i];
            }
        }
    }

    public void Anim_VIS() {
        this.alpha = 1.0f;
        for (int i = 0; i < 24; i++) {
            if (data.coins[i] || data.shadeID == i) {
                coin[i].Anim_VIS();
                coin[i].is_press = !data.coins[i];
                coin[i].is_clickable = data.coins[i];
            }
        }
    }

    public void Anim_Dis(float alpha) {
        // Board alpha is the complement, so alpha = 0.25 gives a board opacity of 0.75.
        this.alpha = 1.0f - alpha; // for board
        for (int i = 0; i < 24; i++) {
            if (data.coins[i] || data.shadeID == i) {
                coin[i].Anim_Dis(alpha);
                coin[i].is_press = !data.coins[i];
                coin[i].is_clickable = data.coins[i];
            }
        }
    }
}
