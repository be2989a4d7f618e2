/*
 * Tests CoinAnimation, which cuts a texture strip into fixed-size frames and plays a chosen frame
 * order at a frame rate. Listeners are told of each frame change and of the end of a play that
 * does not loop. The static scale shrinks the size at which frames are cut.
 */
package com.game.core;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.IntArray;
import com.game.GdxTestSupport;
import org.junit.Test;

public class CoinAnimationTest {
	@Test
	public void stepsThroughItsFramesAtItsRateAndReportsTheEnd() {
		GdxTestSupport.start();
		Texture strip = new Texture(new Pixmap(64, 16, Pixmap.Format.RGBA8888));
		CoinAnimation animation = new CoinAnimation(new TextureRegion(strip), 16, 16);
		IntArray frames = new IntArray();
		int[] finished = {0};
		animation.addListener(new CoinAnimation.Listener() {
			@Override
			public void onFrame(int frame) {
				frames.add(frame);
			}

			@Override
			public void onFinish() {
				finished[0]++;
			}
		});
		animation.setFrameRate(8);
		// At 8 frames per second each frame lasts 0.125 s, and this sequence of four frames plays
		// once because looping is off.
		animation.play(new int[] {2, 0, 3, 1}, false);

		// Half a frame (1/16 s) per step: each frame shows for two steps.
		Batch batch = mock(Batch.class);
		IntArray shown = new IntArray();
		for (int i = 0; i < 5; i++) {
			animation.render(batch, 1 / 16f);
			shown.add(animation.currentFrame);
		}
		// The five steps run to 0.3125 s: frame 2, then 0 for two steps, then 3 for two steps.
		// Only three frames have been reported and the play has not finished.
		assertEquals(IntArray.with(2, 0, 0, 3, 3), shown);
		assertEquals(IntArray.with(2, 0, 3), frames);
		assertEquals(0, finished[0]);

		animation.render(batch, 1 / 16f);
		animation.render(batch, 1 / 16f);
		// Two more steps bring the last frame, 1. By then onFinish has fired exactly once and the
		// region stays on frame 1.
		assertEquals(1, finished[0]);
		assertEquals(animation.getFrame(1), animation.currentRegion);
	}

	@Test
	public void aScaleCutsFramesOfTheScaledSize() {
		GdxTestSupport.start();
		Texture strip = new Texture(new Pixmap(64, 16, Pixmap.Format.RGBA8888));
		CoinAnimation.scale = 0.5f;
		try {
			CoinAnimation animation = new CoinAnimation(new TextureRegion(strip), 32, 32);
			// With scale 0.5, a requested 32×32 frame is cut at 16×16, so frame 3 starts at x 3 ×
			// 16 = 48 in the 64-pixel strip.
			assertEquals(48, animation.getFrame(3).getRegionX());
			assertEquals(16, animation.getFrame(3).getRegionWidth());
			assertEquals(16, animation.getFrame(3).getRegionHeight());
		} finally {
			// scale is static, so it is restored in finally; otherwise later tests would cut
			// frames at half size.
			CoinAnimation.scale = 1;
		}
	}
}
