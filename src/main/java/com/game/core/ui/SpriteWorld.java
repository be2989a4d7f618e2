package com.game.core.ui;

import com.badlogic.gdx.d.b.b.b_2;
import com.badlogic.gdx.d.c_2;
import com.badlogic.gdx.d.f;
import com.badlogic.gdx.f.a.b.d_2;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.graphics.k;

public final class SpriteWorld extends d_2 {

	private c_2 graph;
	private k batch;
	private b_2 sprite;
	private int[] frameIds;

	public SpriteWorld(k batch, com.badlogic.gdx.d.b.b_2 model, int type, a_2 bodyRegion) {

		int[] ids = new int[1];
		ids[0] = type;

		// graph may be null, and getPath then returns null.
		graph = model.a.a(type);
		this.batch = batch;
		this.frameIds = ids;
		sprite = new b_2(model, bodyRegion);
	}

	@Override
	public final void a(a_2 sprites, float delta) {
		sprites.b();

		// The drawing batch is set before the frame ids are rendered, all between the begin and
		// end of sprites.
		sprite.a(batch);
		sprite.a(frameIds);

		sprites.a();

	}

	public final f getPath(){
		if (graph == null) return null;
		f path = graph.d;
		// An empty path also returns null, so callers only check for null.
		if (path.a.b == 0) return null;

		return path;
	}

}
