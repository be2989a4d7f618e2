/*
 * A helmet enemy with a masked helmet image, where fruit does a fifth of the damage.
 */
package com.game.core.app.actor.enemy;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.screens.GameScreen;
import com.game.actor.Level;

public final class MaskedHelmetEnemy extends HelmetEnemy {
	@Override
	protected final Image createHelmet() {
		return new Image(GameScreen.atlas.findRegion("helmet_mask"));
	}
	
	@Override
	protected final float scaleFruitDamage(float damage) {
		return damage / 5.0F;
	}
	
	public MaskedHelmetEnemy(Level level) {
		super(level);
		// HelmetEnemy already placed the helmet at 14, so the lower -20 offset applies from the
		// next onFrame.
		this.helmetOffsetY = -20.0F;
	}
}
